package com.lorrilia.helper.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers one call of the page: the answer goes back with the call's id as its responseId.
 */
public class JsResponseCallback {
    private final CscJSBridge bridge;
    private final String callbackId;

    public JsResponseCallback(CscJSBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public void apply(JSONObject responseData) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", responseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.queueMessage(message);
    }
}
