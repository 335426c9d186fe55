/*
 * Unchecked exception whose message names the unregistered permission, or gives a general message
 * when the permission argument is null.
 */
package com.lorrilia.helper.permission;

/**
 * 清单文件中未注册权限时抛出的异常
 */

final class ManifestRegisterException extends RuntimeException {


    ManifestRegisterException(String permission) {
        super(permission == null
                ? "No permissions are registered in the manifest file"
                : permission + ": Permissions are not registered in the manifest file");
    }
}
