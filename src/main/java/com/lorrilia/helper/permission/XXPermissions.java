package com.lorrilia.helper.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限请求入口: asks the system for the permissions given (or, with none given, all that the
 * manifest declares) and reports through OnPermission.
 */
public final class XXPermissions {

    private final Activity mActivity;
    private List<String> mPermissions;
    private boolean mConstant;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * 被拒绝后继续申请: a denial that is not permanent is asked once more before it is reported.
     */
    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        if (mPermissions == null) {
            mPermissions = new ArrayList<>();
        }
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            permission(group);
        }
        return this;
    }

    /**
     * Throws ManifestRegisterException for a permission that the manifest does not declare, or
     * with null when it declares none.
     */
    public void request(OnPermission call) {
        List<String> manifest = PermissionUtils.getManifestPermissions(mActivity);
        if (manifest.isEmpty()) {
            throw new ManifestRegisterException(null);
        }
        List<String> permissions = mPermissions == null ? manifest : mPermissions;
        for (String permission : permissions) {
            if (!manifest.contains(permission)) {
                throw new ManifestRegisterException(permission);
            }
        }
        if (PermissionUtils.getDeniedPermissions(mActivity, permissions).isEmpty()) {
            call.hasPermission(permissions, true);
            return;
        }
        PermissionFragment.request(mActivity, new ArrayList<>(permissions), mConstant, call);
    }
}
