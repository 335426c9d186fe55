package com.lorrilia.helper.permission;

import java.util.List;

/**
 * 权限请求回调
 */

public interface OnPermission {
    
    /**
     * 授予权限
     * @param grantedList       授予成功的权限
     * @param isAll             是否全部授予权限
     */
    void hasPermission(List<String> grantedList, boolean isAll);
    
    /**
     * 没有授予权限
     *
     * @param deniedList        没有被授予的权限
     * @param quick             是否有某些权限被勾选了“不再提示”
     */
    void noPermission(List<String> deniedList, boolean quick);
}
