/*
 * Starts the Getui push SDK with the application context, setting GetuiPushService as its push
 * service and GTPushIntentService as the receiver of its message callbacks.
 */
package com.dranonex.erosplugingt.manager;

import android.content.Context;

import com.dranonex.erosplugingt.GTPushIntentService;
import com.dranonex.erosplugingt.GetuiPushService;
import com.igexin.sdk.PushManager;

public class GetuiManager {

    public static void pushInit(Context mContext) {
        PushManager.getInstance().initialize(mContext.getApplicationContext(), GetuiPushService.class); // 初始化
        PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(), GTPushIntentService.class); // 注册服务
    }
}
