/*
 * Turns each transmitted push message into a system notification. The payload bytes are decoded as
 * UTF-8 and parsed into a NotificationBean, which also keeps the raw text. Tapping the
 * notification sends a broadcast to ToActivityBroadcastReceiver carrying the bean and the
 * notification's id. On Android O and later the "push" channel is registered before each post.
 */
package com.dranonex.erosplugingt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.dranonex.erosplugingt.manager.ToActivityBroadcastReceiver;
import com.dranonex.erosplugingt.model.NotificationBean;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorrilia.helper.R;

import java.nio.charset.Charset;

/**
 * Receives the push messages: each becomes a notification whose tap is handed to
 * ToActivityBroadcastReceiver with the notification's id and the message.
 */
public class GTPushIntentService extends GTIntentService {
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String payload = new String(msg.getPayload(), Charset.forName("UTF-8"));
        NotificationBean bean = JSON.parseObject(payload, NotificationBean.class);
        bean.payload = payload;

        // The clock, cut to int, is both the notification id and the PendingIntent request code,
        // so messages arriving in different milliseconds get their own notification and their own
        // intent instead of replacing each other.
        int id = (int) System.currentTimeMillis();
        Intent tap = new Intent(context, ToActivityBroadcastReceiver.class)
                .putExtra("id", id)
                .putExtra("data", bean);
        // FLAG_UPDATE_CURRENT makes a matching pending intent carry these new extras;
        // FLAG_IMMUTABLE keeps whoever fires it from changing them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one whose id already exists does not
        // fail, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification from the shade once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.title)
                .setContentText(bean.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
