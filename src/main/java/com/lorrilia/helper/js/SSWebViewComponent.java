/*
 * Weex component that hosts an SSwebView and turns its activity into Weex events.
 * initComponentHostView builds the view, exposes an AndroidTools object to page script under the
 * name AndroidTools, and routes the view's error and page callbacks into fireEvent, mostly only
 * when the DOM declares a matching listener. The src property and the action and JS methods then
 * drive the view through getWebView, which returns the same SSwebView typed as XIWebView, so
 * initComponentHostView must have run before any of them.
 */
package com.lorrilia.helper.js;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.lorrilia.helper.jsbridge.CscJSBridge;
import com.lorrilia.helper.jsbridge.SSwebView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SSWebViewComponent extends WXComponent {


    /**
     * Created in initComponentHostView; every navigation method goes through it, so it is null
     * until the host view exists.
     */
    private SSwebView mWebView;

    /**
     * Action names matched by the two setAction overloads; only JSLOAD takes a resource argument.
     */
    public static final String JSLOAD = "loadjs";

    public static final String GO_BACK = "goBack";
    public static final String GO_FORWARD = "goForward";
    public static final String RELOAD = "reload";

    private CscJSBridge bridge;

    public SSWebViewComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        mWebView = new SSwebView(context);
        mWebView.getWebView().addJavascriptInterface(new AndroidTools(this), "AndroidTools");
        // Errors from the view go through fireErrorEvent, which drops them unless an error
        // listener is declared.
        mWebView.setOnErrorListener(new XIWebView.OnErrorListener() {
            @Override
            public void onError(String type, Object message) {
                fireErrorEvent(type,message);
            }
        });
        mWebView.setOnPageListener(new XIWebView.OnPageListener() {
            @Override
            public void onReceivedJS(JSONObject js) {
                HashMap<String,Object> eventData = new HashMap<>();
                // The message event still fires when the payload has no data key or reading it
                // throws; the map is then empty.
                if(getDomObject().getEvents().contains("message")){
                    if(js.has("data")){
                        try {
                            eventData.put("data",js.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fireEvent("message",eventData);
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if(getDomObject().getEvents().contains("receivedtitle")){
                    Map<String,Object> params = new HashMap<>();
                    params.put("title",title);
                    fireEvent("receivedtitle",params);
                }
            }

            @Override
            public void onPageStart(String url) {
                if(getDomObject().getEvents().contains("pagestart")){
                    Map<String,Object> params = new HashMap<>();
                    params.put("url",url);
                    fireEvent("pagestart",params);
                }
            }

            @Override
            public void onPageFinish(String url, boolean canGoBack, boolean canGoForward) {
                if(getDomObject().getEvents().contains("pagefinish")){
                    Map<String,Object> params = new HashMap<>();
                    params.put("url",url);
                    params.put("canGoBack",canGoBack);
                    params.put("canGoForward",canGoForward);
                    fireEvent("pagefinish",params);
                }
            }

            // Unlike the other callbacks, this forwards any event type without checking the
            // declared events.
            @Override
            public void onFireEvent(String type, Map<String, Object> params) {
                fireEvent(type,params);
            }
        });
        return mWebView.getView();
    }


    @Override
    protected boolean setProperty(String key, Object param) {
        switch (key) {
            case "src":
                // A null or missing value becomes an empty string before loading; the key is then
                // also passed on to the superclass.
                String url = WXUtils.getString(param, "");
                setUrl(url);
                break;
            default:
                break;
        }
        return super.setProperty(key, param);
    }

    /**
     * 设置src属性链接
     */
    @WXComponentProp(name = "src")
    public void setUrl(String src) {
        loadUrl(src);
    }

    /**
     * js方法调用
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void getDuration(JSCallback callback) {
        // Script gets nothing back when no callback is given; otherwise the callback always
        // receives the fixed map {result: value}.
        if (callback == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>(1);
        map.put("result", "value");
        callback.invoke(map);
    }

    public void setAction(String action) {
        // Null or empty actions, and any name other than the three constants, are ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(GO_BACK)) {
            goBack();
        } else if (action.equals(GO_FORWARD)) {
            goForward();
        } else if (action.equals(RELOAD)) {
            reload();
        }
    }

    public void setAction(String action, String res) {
        // Only the loadjs action has an effect; res is handed to the view's reloadjs.
        if (action.equals(JSLOAD)) {
            loadjs(res);
        }
    }

    public void fireErrorEvent(String type,Object message){
        // The type and message are sent under the keys type and errorMsg.
        if(getDomObject().getEvents().contains("error")){
            Map<String,Object> params = new HashMap<>();
            params.put("type",type);
            params.put("errorMsg",message);
            fireEvent("error",params);
        }
    }

    /**
     * 加载url链接
     *
     * @param url
     */
    private void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    /**
     * 重新加载页面
     *
     */
    private void reload() {
        getWebView().reload();
    }

    /**
     * 加载js
     *
     */
    private void loadjs(String res) {
        getWebView().reloadjs(res);
    }

    /**
     * 向前浏览页面
     *
     */
    private void goForward() {
        getWebView().goForward();
    }

    /**
     * 返回上一页面，如果不可返回，则触发close事件
     *
     */
    @JSMethod
    public void goBack() {
        // When there is no history to go back to, a close event with close set to 1 is fired
        // instead, without checking for a declared listener.
        if (mWebView.getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            Map<String,Object> params = new HashMap<>();
            params.put("close",1);
            fireEvent("close",params);
        }
    }

    /**
     * 获取webview
     */
    private XIWebView getWebView() {
        return mWebView;
    }

}
