/*
 * Static helpers for the permission flow: one lists the permissions the app's manifest requests,
 * one filters a list down to those not yet granted, and one tells whether a single permission is
 * denied with no rationale to show.
 */
package com.lorrilia.helper.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限工具
 */
public final class PermissionUtils {

    /**
     * The permissions that the manifest declares; empty when it declares none.
     */
    static List<String> getManifestPermissions(Context context) {
        // A failed package lookup is printed and falls through to the empty list, which callers
        // treat as a manifest that declares nothing.
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                // Arrays.asList gives a fixed-size view of the array, so callers must not add to
                // or remove from the result.
                return Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Keeps the given order and any duplicates; an empty result means every permission is granted.
     */
    static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 是否被永久拒绝: denied, and the system would not show the rationale any more.
     */
    public static boolean checkSinglePermissionPermanentDenied(Activity activity, String permission) {
        // Before any request has been made the rationale check is also false, so a permission that
        // was never asked for also counts as permanent here.
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
