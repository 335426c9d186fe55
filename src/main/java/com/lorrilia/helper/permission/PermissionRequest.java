/*
 * Wraps XXPermissions calls behind a lazily created shared instance and turns their OnPermission
 * callbacks into simpler results. A request goes out with no permission list, a flat list, or
 * several arrays, with constantRequest() set first when asked. On refusal,
 * chackPermissionIsDeniedPermanent asks PermissionUtils about each denied permission, and
 * userSelectNoTipDialog opens the app's system settings page if any is permanently denied.
 * getPermisssionText picks a single Chinese label for a set of permissions.
 */
package com.lorrilia.helper.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

/**
 * 权限申请帮助类
 */

public class PermissionRequest {

    private String[] logoPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };

    private PermissionRequest() {
    }

    private static PermissionRequest instance = null;

    /**
     * 获取单例对象
     */
    public static PermissionRequest getInstance() {
        // Created on the first getInstance call; every later call returns that same object.
        if (instance == null) {
            instance = new PermissionRequest();
        }

        return instance;
    }

    /**
     * 一次申请全部权限
     *
     * @param activity
     * @param callBack
     */
    public void requestAllPermission(Activity activity, final PermissionCallBack callBack) {

        XXPermissions.with(activity).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // Only isAll is passed on; the granted list is not forwarded. A partial grant is
                // reported once, by noPermission.
                if (isAll) {
                    callBack.isAllPermissionAllow(true);
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // Any denial reports false, whether or not quick is set.
                callBack.isAllPermissionAllow(false);
            }
        });

    }

// @formatter:off
    /**
     * 申请权限
     * @param activity
     * @param onPermission
     * @param permission
     */
     public void requestPermission(Activity activity, boolean isConstantRequest, OnPermission onPermission, String... permission) {

         XXPermissions xxPermissions = XXPermissions.with(activity);

         // constantRequest() is set on the builder before the permissions are added and the
         // request is sent; false leaves the builder as with() returned it.
         if (isConstantRequest){

             xxPermissions.constantRequest();

         }
         xxPermissions.permission(permission).request(onPermission);

    }
// @formatter:on

    // @formatter:off
    /**
     * 申请权限(多组)
     *
     * @param activity
     * @param permission eg : new String[]{permission.CAMERA,permission.WRITE,permission.READ},new String[]{permission.CALL_PHONE}
     */
    public void requestPermissionGroup(Activity activity, boolean isConstantRequest, OnPermission onPermission, String[]... permission) {


        XXPermissions xxPermissions = XXPermissions.with(activity);

        if (isConstantRequest){

            xxPermissions.constantRequest();

        }

        // The String[]... varargs is handed on as one array of arrays, so the caller's grouping
        // reaches XXPermissions as given.
        xxPermissions.permission(permission).request(onPermission);

    }
// @formatter:on

    /**
     * 跳转用户权限设置界面
     *
     * @param context
     * @param permission
     * @param permissionName
     */
    public void userSelectNoTipDialog(Activity context, List<String> permission, String... permissionName) {

        // The settings page opens only when at least one permission in the list is reported
        // permanently denied; otherwise the method does nothing.
        if (getInstance().chackPermissionIsDeniedPermanent(context, permission)) {

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI carrying the app's own package name makes
            // ACTION_APPLICATION_DETAILS_SETTINGS show this app's details page.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }

    }

    /**
     * 获取权限的描述
     */
    public String getPermisssionText(String... permissions) {

        // Checks run in a fixed order and the first match wins, so [READ_PHONE_STATE, CAMERA]
        // yields the phone-information text, not the camera text.
        List<String> permissionList = Arrays.asList(permissions);
        if (permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return "读写手机存储权限";
        if (permissionList.contains(Manifest.permission.READ_PHONE_STATE))
            return "获取手机信息权限";
        if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
            return "定位权限";
        if (permissionList.contains(Manifest.permission.CAMERA) && permissionList.contains(Manifest.permission.RECORD_AUDIO))
            return "相机权限和录音权限";
        if (permissionList.contains(Manifest.permission.CAMERA) && !permissionList.contains(Manifest.permission.RECORD_AUDIO))
            return "相机权限";

            // Any list matching none of the checks above, including an empty list or RECORD_AUDIO
            // alone, gets the recording text.
            return "录音权限";
    }

    /**
     * 检查权限是否被双拒
     */
    public boolean chackPermissionIsDeniedPermanent(Activity context, List<String> permission) {

        boolean result = false;
        // Every entry is checked even after a hit; the result is true if any one is permanently
        // denied, so an empty list gives false.
        for (int i = 0; i < permission.size(); i++) {

            if (PermissionUtils.checkSinglePermissionPermanentDenied(context, permission.get(i)))
                result = true;
        }

        return result;

    }


    /**
     * 申请读取手机状态权限
     * @param mActivity
     * @param mCallback
     */
    public void requestPhonePermission(final Activity mActivity, final PermissionCallback mCallback) {

        // Only READ_PHONE_STATE is requested, with constantRequest enabled.
        PermissionRequest.getInstance().requestPermission(mActivity, true, new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    mCallback.success();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {

                // Refusals are split: a permanent denial leads to permanentRefused and the
                // settings page, and an ordinary denial leads to failure.
                if (PermissionRequest.this.chackPermissionIsDeniedPermanent(mActivity, denied)) {

                    mCallback.permanentRefused();

                    // permanentRefused runs first; userSelectNoTipDialog then rechecks the same
                    // denied list before opening settings.
                    PermissionRequest.this.userSelectNoTipDialog(mActivity, denied, "");

                } else {

                    mCallback.failure();

                }

            }
        }, Manifest.permission.READ_PHONE_STATE);

    }



    /**
     * The three outcomes of requestPhonePermission: full grant, permanent denial, or ordinary
     * denial.
     */
    public interface PermissionCallback {


        void success();

        void permanentRefused();

        void failure();

    }

}
