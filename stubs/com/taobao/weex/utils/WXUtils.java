/*
 * Stand-in for the Weex SDK's value helpers (the Weex SDK is served by no registry here).
 */
package com.taobao.weex.utils;

public class WXUtils {

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }
}
