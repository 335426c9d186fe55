/*
 * Reports whether requestAllPermission saw every requested permission granted.
 */
package com.lorrilia.helper.permission;

public interface PermissionCallBack {

    /**
     * 是否全部权限允许
     */
    void isAllPermissionAllow(boolean isAllPermissionAllow);
}
