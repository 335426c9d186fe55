/*
 * Contract a browser view must meet to be driven by SSWebViewComponent: navigation and
 * script-loading calls, a loading switch, and two listeners through which the view reports errors
 * and page events (script messages, title, start, finish with history state, arbitrary named
 * events).
 */
package com.lorrilia.helper.js;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

/**
 * 浏览器接口
 */
public interface XIWebView {

    View getView();

    void loadUrl(String url);

    void goBack();

    void reload();

    void reloadjs(String res);

    void goForward();

    void destroy();

    void setShowLoading(boolean showLoading);

    void setOnPageListener(OnPageListener onPageListener);

    void setOnErrorListener(OnErrorListener onErrorListener);

    interface OnErrorListener {
        void onError(String type, Object message);
    }

    interface OnPageListener {

        void onReceivedJS(JSONObject data);

        void onReceivedTitle(String title);

        void onPageStart(String url);

        void onPageFinish(String url,boolean canGoBack,boolean canGoForward);

        void onFireEvent(String event, Map<String, Object> params);
    }
}
