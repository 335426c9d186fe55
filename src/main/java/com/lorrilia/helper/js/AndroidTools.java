/*
 * Object exposed to page JavaScript: postMessage arrives on a WebView binder thread, is posted to
 * the main looper, and there fires a Weex "message" event on the owning component with the text as
 * data.
 */
package com.lorrilia.helper.js;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class AndroidTools {

    private final SSWebViewComponent mComponent;

    public AndroidTools(SSWebViewComponent component) {
        mComponent = component;
    }

    //主线程的handler
    private Handler handler = new Handler(Looper.getMainLooper());

    //供JS调用，把消息转到主线程处理
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void postMessage(String message, String id) {
        handler.post(new MyThread(message));
    }

    //在主线程中触发 message 事件
    class MyThread implements Runnable {

        private String message;

        public MyThread(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // The event fires only when the component's DOM declares a message listener; otherwise
            // the text is dropped.
            if (mComponent.getDomObject().getEvents().contains("message")) {
                Map<String,Object> params = new HashMap<>();
                params.put("data",message);
                mComponent.fireEvent("message",params);
            }
        }
    }

}
