package com.dranonex.erosplugingt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service, started by the push SDK, which runs its connection in it.
 */
public class GetuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
