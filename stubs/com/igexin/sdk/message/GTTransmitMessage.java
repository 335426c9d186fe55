/*
 * Stand-in for the Getui push SDK's transmitted message (the push SDK is served by no registry
 * here): the message's bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
