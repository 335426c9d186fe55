/*
 * Message bridge between page script and static Java handlers. The constructor indexes the public
 * static methods of an injected class by name and fixes a set of public API names.
 * promptOnJsPrompt decodes batches of script messages from a prompt value and passes each to call,
 * which picks the handler and requires that it is public or that verifyJSAPI has authorised it for
 * the current host. resetJSAPI withdraws that authorisation when the page moves to another host,
 * and dispatchMessage and flushMessageQueue send script back by loading javascript: URLs.
 */
package com.lorrilia.helper.jsbridge;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CscJSBridge {

    private final String TAG = "PinkJSBridge";
    private WebView mWebView;

    /**
     * While non-null, queueMessage buffers messages here; while null, it sends them straight to
     * dispatchMessage.
     */
    private List<JSONObject> startupMessageQueue = null;
    private static final String CALLBACK_JS_FORMAT = "javascript:PinkJSBridge._handleMessageFromPink(%s);";

    public static final int RESULT_CODE_JSDATA = 100;
    public static final String RESULT_CODE_JSDATA_INTENT = "result";

    /**
     * Handler name to reflected method; call invokes entries statically with the arguments
     * (WebView, JSONObject data, JsResponseCallback).
     */
    private HashMap<String, Method> mMethodsMap;

    private String appId = "";
    private String appHost = "";
    /**
     * Set by verifyJSAPI and cleared by resetJSAPI on a host change; together with appJsApis it
     * gates every handler outside pubApis.
     */
    private boolean appAuthed = false;
    /**
     * Names granted by verifyJSAPI; entries are only ever added, so a later verification keeps
     * earlier grants.
     */
    private HashSet<String> appJsApis = new HashSet<>();
    private HashSet<String> pubApis = new HashSet<>();

    public CscJSBridge(WebView webview, Class<?> injectedCls) {
        mWebView = webview;
        try {
            mMethodsMap = new HashMap<String, Method>();
            Method[] methods = injectedCls.getDeclaredMethods();
            for (Method method : methods) {
                // The modifiers must equal public|static exactly, so a public static final or
                // synchronized method is skipped. Keys are method names, so of two overloads only
                // the last one seen is kept.
                if (method.getModifiers() != (Modifier.STATIC | Modifier.PUBLIC))
                    continue;

                String sign = genJavaMethodSign(method);
                if (sign != null)
                    mMethodsMap.put(sign, method);
            }
        } catch (Exception e) {
            Log.e(TAG, "init js error:" + e.getMessage());
        }

        pubApis.add("appJsApis");
        pubApis.add("checkJsApi");
        pubApis.add("verifyJSAPI");
        pubApis.add("getAppInfo");
        pubApis.add("openWindow");
        pubApis.add("getUserInfo");
        pubApis.add("alert");

        pubApis.add("appJump");
        pubApis.add("goBack");
        pubApis.add("onShow");
        pubApis.add("onHide");
        pubApis.add("getData");
        pubApis.add("setData");
        pubApis.add("offShow");
        pubApis.add("offHide");

        pubApis.add("vibrateLong");
        pubApis.add("vibrateShort");
        pubApis.add("setCallbackResult");

        pubApis.add("getNetworkType");
        pubApis.add("postMessage");
    }

    private String genJavaMethodSign(Method method) {
        return method.getName();
    }

    public String promptOnJsPrompt(String origin, String message,
                                   String defaultValue) {
        if (defaultValue != null && defaultValue.length() > 4) {
            String url = defaultValue;
            if (url.startsWith("csc://private/setresult/")) {
                url = url.replace("csc://private/setresult/", "");
                Log.d(TAG, "shouldOverrideUrlLoading2222:url=" + defaultValue);
                String strarray[] = url.split("&");
                if (strarray.length == 2) {
                    String name = strarray[0];
                    byte[] result;
                    try {
                        result = Base64.decode(strarray[1], Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, e.toString());
                        // A bad Base64 payload ends processing; the prompt result is the empty
                        // string on every path.
                        return "";
                    }
                    String messageQueueString = new String(result);
                    Log.d(TAG, "messageQueueString,name=" + name);
                    Log.d(TAG, "messageQueueString=" + messageQueueString);

                    JSONArray messages;
                    try {
                        messages = new JSONArray(messageQueueString);
                        if (messages != null && messages.length() > 0) {
                            for (int i = 0; i < messages.length(); i++) {
                                // Each element must be an object; a cast or JSON failure stops the
                                // rest of the batch, while messages already handled stay handled.
                                JSONObject msg = (JSONObject) messages.get(i);
                                Log.d(TAG, "mPinkJSBridge.call:" + msg.toString());
                                call(mWebView, msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            } else if (url.startsWith("csc://dispatch_message/")) {
                // Only triggers the page-side fetch; nothing is decoded from this value.
                flushMessageQueue();
            }
        }

        return "";
    }

    public void call(WebView webView, JSONObject message) {
        if (message != null) {
            JsResponseCallback callback = null;
            String methodName = "";
            Method currMethod = null;
            // Handler arguments in fixed order: the WebView, the data object (empty when absent)
            // and the reply callback or null.
            Object[] values = new Object[3];
            try {
                // A responseId message gets no callback; only a non-empty callbackId creates one.
                if (message.has("responseId")) {
                    String responseId = message.getString("responseId");
                    if (!TextUtils.isEmpty(responseId)) {
                    }
                } else if (message.has("callbackId")) {
                    String callbackId = message.getString("callbackId");
                    if (!TextUtils.isEmpty(callbackId)) {
                        callback = new JsResponseCallback(this, callbackId);
                    }
                }
                methodName = message.getString("handlerName");
                JSONObject data = message.has("data") ? message.getJSONObject("data") : new JSONObject();

                currMethod = mMethodsMap.get(methodName);
                values[0] = webView;
                values[1] = data;
                values[2] = callback;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject err = new JSONObject();
            // Unknown handler names are answered through the injected callError method with msg
            // failed_function not exist; failures there are swallowed.
            if (currMethod == null) {
                try {
                    err.put("msg", "failed_function not exist");
                    currMethod = mMethodsMap.get("callError");
                    values[1] = err;
                    currMethod.invoke(null, values);
                } catch (Exception e) {
                }
            } else if (!pubApis.contains(methodName)
                    && (!appAuthed || !appJsApis.contains(methodName))) {
                try {
                    if (!appAuthed) {
                        err.put("msg", "failed_access denied");
                    } else if (!appJsApis.contains(methodName)) {
                        err.put("msg", "failed_no permission to execute method:"
                                + methodName);
                    }
                    values[1] = err;
                    currMethod = mMethodsMap.get("callError");
                    currMethod.invoke(null, values);
                } catch (Exception e) {
                }
            } else {
                Object ret = null;
                try {
                    // Handlers are invoked statically with a null target; exceptions are printed
                    // and the return value is only logged.
                    ret = currMethod.invoke(null, values);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if (ret != null) {
                    Log.d(TAG, "callback:data=" + ret.toString());
                }
            }
        }
    }

    public void queueMessage(JSONObject message) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    public void dispatchMessage(JSONObject message) {
        // Embeds the message JSON as the argument of PinkJSBridge._handleMessageFromPink and runs
        // it by loading the javascript: URL, so it must be called on the thread that may use the
        // WebView.
        String execJs = String
                .format(CALLBACK_JS_FORMAT, message.toString());
        Log.d("dispatchMessage", execJs);
        mWebView.loadUrl(execJs);
    }

    public void flushMessageQueue() {
        Log.d(TAG, "flushMessageQueue");
        // The page-side fetch is wrapped in try/catch, so a page without the bridge only logs to
        // its console.
        mWebView.loadUrl("javascript:try{PinkJSBridge._fetchQueue();}catch(e){console.log('exception _fetchQueue from native');}");
    }

    public void onActivityResult(JSONObject message) {
        Log.d(TAG, "onActivityResult");
    }

    public void resetJSAPI(String url) {
        Log.d(TAG, "try resetJSAPI:" + url + ", current host:" + appHost);
        String host = "";
        try {
            // A malformed URL leaves host empty, which differs from any non-empty verified host
            // and so clears authorisation; for example, verified on host a, a navigation to host b
            // sets appAuthed false while appJsApis keeps its names.
            URL parsedUrl = new URL(url);
            host = parsedUrl.getHost();
        } catch (Exception e) {
        }
        if (!host.equals(appHost)) {
            appAuthed = false;
        }
    }

    public JSONObject verifyJSAPI(JSONObject message) {
        JSONObject ret = new JSONObject();
        try {
            // All four fields are required; a missing one, or a current page URL that cannot be
            // parsed, yields result fail with mag failed_verify error.
            String appId = message.getString("appId");
            String timestamp = message.getString("timestamp");
            String signature = message.getString("signature");
            JSONArray jsApiList = message.getJSONArray("jsApiList");
            String url = mWebView.getUrl();
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();

            // On success the request fields are echoed back together with the current page host.
            ret.put("result", "success");
            ret.put("mag", "");
            ret.put("host", host);
            ret.put("appId", appId);
            ret.put("timestamp", timestamp);
            ret.put("signature", signature);
            ret.put("jsApiList", jsApiList);
            this.appId = appId;
            appHost = host;
            // Authorisation is bound to the current page's host, which resetJSAPI compares on
            // later navigations; getIMSI is granted in addition to every non-empty listed name.
            appAuthed = true;
            appJsApis.add("getIMSI");
            for (int i = 0; i < jsApiList.length(); i++) {
                String m = jsApiList.getString(i);
                if (!"".equals(m)) {
                    appJsApis.add(m);
                }
            }
        } catch (Exception e) {
            try {
                ret.put("result", "fail");
                ret.put("mag", "failed_verify error");
            } catch (Exception e1) {
            }
        }
        return ret;
    }
}
