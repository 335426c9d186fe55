/*
 * Stand-in for the Weex SDK's callback to the page (the Weex SDK is served by no registry here).
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
