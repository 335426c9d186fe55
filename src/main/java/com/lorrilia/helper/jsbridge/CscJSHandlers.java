package com.lorrilia.helper.jsbridge;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * The handlers that the page calls through CscJSBridge by name; each is public static, as the
 * bridge looks them up.
 */
public class CscJSHandlers {

    /** Answers the page the error that the bridge gives. */
    public static void callError(WebView webView, JSONObject data, JsResponseCallback callback) {
        if (callback != null) {
            callback.apply(data);
        }
    }

    /** Authorises the listed handlers for the page's host, and answers the result. */
    public static void verifyJSAPI(WebView webView, JSONObject data, JsResponseCallback callback) {
        JSONObject result = ((SSwebView) webView.getTag()).bridge.verifyJSAPI(data);
        if (callback != null) {
            callback.apply(result);
        }
    }

    /** Hands the page's message to the component. */
    public static void postMessage(WebView webView, JSONObject data, JsResponseCallback callback) {
        SSwebView ssWebView = (SSwebView) webView.getTag();
        if (ssWebView.onPageListener != null) {
            ssWebView.onPageListener.onReceivedJS(data);
        }
    }
}
