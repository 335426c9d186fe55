/*
 * Stand-in for the Weex SDK's page instance (the Weex SDK is served by no registry here): it holds
 * the page's context and hands the events that components and the app fire to the listeners that
 * the page's side registers. No JavaScript engine, no layout, no rendering of bundles.
 */
package com.taobao.weex;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.ui.component.WXComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {

    /** The page's side: receives each event, with the component that fired it (null for a global event). */
    public interface OnEventListener {
        void onEvent(WXComponent component, String type, Map<String, Object> params);
    }

    private final Context mContext;
    private final List<OnEventListener> mListeners = new ArrayList<>();

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addOnEventListener(OnEventListener listener) {
        mListeners.add(listener);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        fireEvent(null, eventName, params);
    }

    public void fireEvent(WXComponent component, String type, Map<String, Object> params) {
        Log.d("WXSDKInstance", "event " + type + " " + params);
        for (OnEventListener listener : new ArrayList<>(mListeners)) {
            listener.onEvent(component, type, params);
        }
    }
}
