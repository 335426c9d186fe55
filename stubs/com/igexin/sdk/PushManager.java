/*
 * Stand-in for the Getui push SDK's entry point (the push SDK is served by no registry here). It
 * starts the app's push service and remembers the app's message service; transmit hands a message
 * to that service the way the SDK would on a message from its server. No server, no network.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> mIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        mIntentService = intentService;
    }

    /** Hands a transmitted message to the registered service; false when none is registered. */
    public boolean transmit(Context context, byte[] payload) {
        if (mIntentService == null) {
            return false;
        }
        context.startService(new Intent(context, mIntentService).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }
}
