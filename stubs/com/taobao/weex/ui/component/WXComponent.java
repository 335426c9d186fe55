/*
 * Stand-in for the Weex SDK's component (the Weex SDK is served by no registry here). The host's
 * part (createView, updateProperties) lets a caller drive a component the way the engine would:
 * create its host view, then apply the page's properties. Fired events go to the instance.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObject;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        mInstance = instance;
        mDomObject = dom;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    public void createView() {
        mHost = initComponentHostView(mInstance.getContext());
        onHostViewInitialized(mHost);
    }

    public void updateProperties(Map<String, Object> properties) {
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            setProperty(property.getKey(), property.getValue());
        }
    }

    /** Returns false for a key that the component does not handle. */
    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public T getHostView() {
        return mHost;
    }

    public WXDomObject getDomObject() {
        return mDomObject;
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mInstance.fireEvent(this, type, params);
    }
}
