/*
 * Runs one runtime permission request for an activity and reports how it ended. request adds a
 * retained fragment with no view that carries the list, the retry flag and the callback. onAttach
 * asks the system for the whole list. onRequestPermissionsResult sorts the answer, may ask once
 * more, then removes the fragment and calls back. The fields are set before the add is committed
 * because onAttach reads mPermissions.
 */
package com.lorrilia.helper.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment that asks the system for the permissions and receives its answer.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5050;

    private ArrayList<String> mPermissions;
    private boolean mConstant;
    private OnPermission mCall;

    static void request(Activity activity, ArrayList<String> permissions, boolean constant, OnPermission call) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mConstant = constant;
        fragment.mCall = call;
        // Keeps this instance when the activity is recreated, so the fields, which are held
        // nowhere else, stay set.
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Becomes true if any denied permission is permanently denied; it blocks the retry and is
        // passed to noPermission.
        boolean quick = false;
        for (String permission : denied) {
            quick |= PermissionUtils.checkSinglePermissionPermanentDenied(getActivity(), permission);
        }
        // Example: the flag is on and one permission is denied while its rationale would still
        // show, so quick is false. The flag is cleared and the same full list is asked again, so a
        // second denial is reported.
        if (mConstant && !denied.isEmpty() && !quick) {
            mConstant = false;
            requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // A mixed answer calls both callbacks, hasPermission first with isAll false. An answer
        // with every permission denied calls only noPermission.
        if (!granted.isEmpty()) {
            mCall.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            mCall.noPermission(denied, quick);
        }
    }
}
