/*
 * Handles the broadcast sent when a push notification is tapped and turns it into a page-open
 * event. onReceive first checks whether any running task of the hard-coded app package has that
 * package's Activity on top. If none does, it launches the package's launcher Activity and calls
 * openPage five seconds later; otherwise it calls openPage at once. openPage cancels the
 * notification, marks the NotificationBean from the intent as clicked, serializes it to JSON and
 * posts it on the framework's dispatch bus as an EVENT_PUSHMANAGER GlobalEvent.
 */
package com.dranonex.erosplugingt.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dranonex.erosplugingt.model.NotificationBean;
import com.dranonex.framework.adapter.router.RouterTracker;
import com.dranonex.framework.manager.ManagerFactory;
import com.dranonex.framework.manager.impl.ParseManager;
import com.dranonex.framework.manager.impl.dispatcher.DispatchEventManager;
import com.dranonex.framework.model.BaseEventBean;

import java.util.List;

public class ToActivityBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An empty result means no task among the first 20 listed has an Activity of this package
        // on top.
        String appTopClassName = isAppTopClassName(context, "com.lorrilia.helper");
        if (TextUtils.isEmpty(appTopClassName)) {
            Log.d("appTopClassName", " appTopClassName is " + appTopClassName);
            final String PACKAGE_NAME = "com.lorrilia.helper";
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);

            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the component is taken from the launch intent. The new-task flag is needed
            // because a receiver's context is not an Activity.
            mainIntent.setComponent(launchIntent.getComponent());

            context.startActivity(mainIntent);
            // 等待应用启动后再打开页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openPage(context, intent);
                }
            }, 5000);
        } else {
            openPage(context, intent);
        }


    }

    // 跳转界面
    private void openPage(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no "id" extra, id -1 is cancelled, which only clears a notification that was posted
        // with id -1.
        notificationManager.cancel(intent.getIntExtra("id", -1));
        Object data;
        try {
            data = intent.getSerializableExtra("data");
        } catch (RuntimeException e) {
            Log.d("openPage", "unreadable notification data", e);
            return;
        }
        // A missing "data" extra gives null, which also fails this check, so the method returns
        // after the notification has already been cancelled.
        if (!(data instanceof NotificationBean)) {
            return;
        }
        NotificationBean bean = (NotificationBean) data;
        bean.isClick=true;

        Activity activity = RouterTracker.peekActivity();
        BaseEventBean baseEventBean = new BaseEventBean();
        baseEventBean.context = activity;

        baseEventBean.type = "EVENT_PUSHMANAGER";
        baseEventBean.clazzName = "com.dranonex.framework.event.GlobalEvent";
        // isClick true and trigger false are written into the JSON param, so listeners receive the
        // values set here.
        bean.trigger = false;

        ParseManager parseManager =
                ManagerFactory.getManagerService(ParseManager.class);
        baseEventBean.param = parseManager.toJsonString(bean);

        ManagerFactory.getManagerService(DispatchEventManager.class)
                .getBus()
                .post(baseEventBean);


    }

    /**
     * 查找包名对应任务的顶部 Activity 类名
     *
     * @param packageName APP包名
     * @return 顶部 Activity 类名，未找到时返回空字符串
     */
    public static String isAppTopClassName(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 20 tasks returned are examined.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        // Returns the first task whose top Activity belongs to the package, checking the foremost
        // task first. The list is empty when none of the app's tasks runs.
        if (list.isEmpty() || !list.get(0).topActivity.getPackageName().equals(packageName)) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return info.topActivity.getClassName();
                }
            }
            return "";
        } else {
            // This is the fast path: the first task already has an Activity of the package on top.
            return list.get(0).topActivity.getClassName();
        }
    }
}
