/*
 * Robolectric tests for SSWebViewComponent. setUp builds the component with the pagestart,
 * pagefinish and message events registered, and makes the shadowed web view report a successful
 * load for each URL. The tests cover loading src and its page events, going back, running a
 * script, the AndroidTools message interface, and the JS bridge. call and prompt send the bridge's
 * base64 queue through onJsPrompt and read the reply from the last loaded URL.
 */
package com.lorrilia.helper.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SSWebViewComponentTest {
    /**
     * Each entry is the event type followed by its params, in the order they were fired.
     */
    private final List<List<Object>> events = new ArrayList<>();
    private SSWebViewComponent component;
    private WebView x5;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);
        instance.addOnEventListener((c, type, params) -> events.add(List.of(type, params)));
        WXDomObject dom = new WXDomObject();
        // Only these three names are registered, matching the events the tests expect to receive.
        dom.getEvents().addAll(List.of("pagestart", "pagefinish", "message"));
        component = new SSWebViewComponent(instance, dom, null);
        component.createView();
        x5 = (WebView) component.getHostView();
        // getView gives the underlying platform WebView, which is the object Robolectric shadows.
        shadow = shadowOf((android.webkit.WebView) x5.getView());
        // From here on, each loadUrl runs the page-started and page-finished client callbacks as
        // if the load had succeeded.
        shadow.performSuccessfulPageLoadClientCallbacks();
    }

    private void open(String url) {
        component.updateProperties(Map.of("src", url));
        // Runs work posted by the property update, such as the load and its callbacks.
        ShadowLooper.idleMainLooper();
    }

    /** The page's bridge sends one call through prompt; returns the last script that the page got. */
    private String call(String handler, String callbackId, String data) {
        // Example: call("getIMSI", "c2", "{}") builds
        // [{"handlerName":"getIMSI","callbackId":"c2","data":{}}]. data goes in unquoted, so it
        // must already be JSON. The queue is base64-encoded with no line breaks.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}]";
        return prompt(Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
    }

    private String prompt(String payload) {
        // The JsPromptResult does nothing, since the reply is read from the web view, not from the
        // prompt result.
        x5.getWebChromeClient().onJsPrompt(x5, x5.getUrl(), "", "csc://private/setresult/SCENE_FETCHQUEUE&" + payload, new JsPromptResult() {
            public void confirm(String result) {
            }

            public void confirm() {
            }

            public void cancel() {
            }
        });
        // The reply arrives as a javascript: URL loaded into the page, so the last loaded URL
        // holds it.
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void srcLoadsThePageAndItsStartAndFinishReachThePage() {
        open("https://m.example.com/a");
        assertEquals("https://m.example.com/a", shadow.getLastLoadedUrl());
        assertEquals(List.of(
                List.of("pagestart", Map.of("url", "https://m.example.com/a")),
                List.of("pagefinish", Map.of("url", "https://m.example.com/a", "canGoBack", false, "canGoForward", false))), events);

        events.clear();
        component.goBack();
        // With no history to go back to, goBack is expected to fire close with close 1 rather than
        // navigate.
        assertEquals(List.of(List.of("close", Map.of("close", 1))), events);
        shadow.setCanGoBack(true);
        component.setAction(SSWebViewComponent.GO_BACK);
        assertEquals(1, shadow.getGoBackInvocations());
        component.setAction(SSWebViewComponent.JSLOAD, "show()");
        assertEquals("show()", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void androidToolsPostMessageFiresMessageOnTheMainThread() {
        AndroidTools tools = (AndroidTools) shadow.getJavascriptInterface("AndroidTools");
        tools.postMessage("hello", "1");
        // postMessage fires nothing by itself; the event comes only once the main looper runs.
        assertEquals(List.of(), events);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(List.of("message", Map.of("data", "hello"))), events);
    }

    @Test
    public void bridgeRunsPublicHandlersAndOthersOnlyOnceVerifiedForTheHost() {
        open("https://m.example.com/a");
        // Before verification, callError is denied and an unknown handler gets "failed_function
        // not exist".
        assertTrue(call("callError", "c1", "{\"msg\":\"mine\"}").contains("failed_access denied"));
        String refused = call("getIMSI", "c2", "{}");
        assertTrue(refused.contains("failed_function not exist"));
        // An undecodable payload is expected to leave the last loaded reply equal to the previous
        // refusal.
        assertEquals(refused, prompt("not base64!"));
        // postMessage runs without any verification and fires a message event.
        call("postMessage", "c3", "{\"data\":\"hi\"}");
        assertEquals(List.of("message", Map.of("data", "hi")), events.get(events.size() - 1));

        open("https://m.example.com/a");
        // verifyJSAPI lists callError as allowed; its reply carries callback id c4, result success
        // and the page's host.
        String verified = call("verifyJSAPI", "c4", "{\"appId\":\"a1\",\"timestamp\":\"1\",\"signature\":\"s\",\"jsApiList\":[\"callError\"]}");
        assertTrue(verified, verified.startsWith("javascript:PinkJSBridge._handleMessageFromPink({\"responseId\":\"c4\"")
                && verified.contains("\"result\":\"success\"") && verified.contains("\"host\":\"m.example.com\""));
        assertTrue(call("callError", "c5", "{\"msg\":\"mine\"}").contains("\"msg\":\"mine\""));

        // After a move to another host, the earlier verification no longer applies.
        open("https://other.example.org/");
        assertTrue(call("callError", "c6", "{\"msg\":\"mine\"}").contains("failed_access denied"));
    }
}
