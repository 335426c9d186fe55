package com.lorrilia.helper.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorrilia.helper.js.XIWebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 web view behind XIWebView: it reports the page's start, finish, title and errors to the
 * listeners, and answers the page's bridge prompts (csc://...) through its CscJSBridge.
 */
public class SSwebView implements XIWebView {
    private final WebView webView;
    private final ProgressBar loading;
    /**
     * Package-visible so CscJSHandlers can reach it through the web view's tag.
     */
    final CscJSBridge bridge;
    /**
     * Package-visible for CscJSHandlers.postMessage; null means page messages are dropped.
     */
    OnPageListener onPageListener;
    private OnErrorListener onErrorListener;
    private boolean showLoading;

    public SSwebView(Context context) {
        webView = new WebView(context);
        // Handlers receive only the WebView, so this tag is their way back to the wrapper; it is
        // set before any page can load.
        webView.setTag(this);
        webView.getSettings().setJavaScriptEnabled(true);
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        // The spinner sits centred inside the web view itself.
        webView.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The bridge looks handlers up by name on CscJSHandlers.
        bridge = new CscJSBridge(webView, CscJSHandlers.class);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // showLoading is read as each page starts, so setShowLoading takes effect from the
                // next load.
                loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
                // The bridge gets the new URL before the listener hears of the start.
                bridge.resetJSAPI(url);
                if (onPageListener != null) {
                    onPageListener.onPageStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
                if (onPageListener != null) {
                    onPageListener.onPageFinish(url, view.canGoBack(), view.canGoForward());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (onErrorListener != null) {
                    // The numeric error code is passed to the listener as a string.
                    onErrorListener.onError(String.valueOf(errorCode), description);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onPageListener != null) {
                    onPageListener.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (defaultValue == null || !defaultValue.startsWith("csc://")) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                // Confirming with the bridge's answer makes it the page's prompt() result, and
                // returning true suppresses the default dialog.
                result.confirm(bridge.promptOnJsPrompt(url, message, defaultValue));
                return true;
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void reloadjs(String res) {
        // Runs the script in the current page and ignores its result.
        webView.evaluateJavascript(res, null);
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        // Read at the next page start, not at once.
        this.showLoading = showLoading;
    }

    @Override
    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }
}
