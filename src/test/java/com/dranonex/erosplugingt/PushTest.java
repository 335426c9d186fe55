/*
 * Robolectric tests for the push flow. One checks that push setup starts the push service and that
 * a message sent to the app starts the message service. One checks that the message is shown as a
 * notification and that a tap turns it into an EVENT_PUSHMANAGER event on the page. The others
 * check that, when the app is not on top, a tap launches the main activity and the event follows
 * after a 5000 ms delay, and that a broadcast with no notification bean does nothing. events is
 * filled only by the listener that startPage adds.
 */
package com.dranonex.erosplugingt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dranonex.erosplugingt.manager.GetuiManager;
import com.dranonex.erosplugingt.manager.ToActivityBroadcastReceiver;
import com.dranonex.erosplugingt.model.NotificationBean;
import com.lorrilia.helper.activity.AppMainActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    /**
     * Each entry is a two-element list holding the event type and its params, in the order the
     * events were fired.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before any activity in the test
        // starts.
        app.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).edit().putBoolean("privacy_policy_allow", true).commit();
    }

    private AppMainActivity startPage() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The listener is added after setup, so events fired while the activity was starting are
        // not recorded.
        activity.getWXSDkInstance().addOnEventListener((component, type, params) -> events.add(List.of(type, params)));
        return activity;
    }

    private void setTopPackage(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        // The running-task list then reports this package as the top task, so the code under test
        // sees the app as being in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @Test
    public void pushInitStartsThePushServiceAndRegistersTheMessageService() {
        // The activity is only built here and its lifecycle is not run.
        GetuiManager.pushInit(Robolectric.buildActivity(AppMainActivity.class).get());
        assertEquals(new ComponentName(app, GetuiPushService.class), shadowOf(app).getNextStartedService().getComponent());
        // A minimal JSON payload is enough to make the push manager start the message service
        // next.
        assertTrue(PushManager.getInstance().transmit(app, new byte[]{'{', '}'}));
        assertEquals(new ComponentName(app, GTPushIntentService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void tappedMessageReachesThePageAsGlobalEvent() throws Exception {
        startPage();
        // Clears the services started during startup, so the next started service is the one that
        // transmit starts.
        shadowOf(app).clearStartedServices();
        setTopPackage(app.getPackageName());
        PushManager.getInstance().transmit(app, "{\"title\":\"新消息\",\"content\":\"你好\",\"url\":\"page/1\"}".getBytes(StandardCharsets.UTF_8));
        // Runs the started intent in a real service instance, with start flags 0 and start id 1.
        Robolectric.buildService(GTPushIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新消息", shadowOf(shown.get(0)).getContentTitle().toString());
        shown.get(0).contentIntent.send();
        // Sending the tap's pending intent queues work on the main looper; idling runs it before
        // the checks.
        ShadowLooper.idleMainLooper();

        // A tap is expected to remove the notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, events.size());
        List<?> event = (List<?>) events.get(0);
        assertEquals("EVENT_PUSHMANAGER", event.get(0));
        Map<?, ?> data = (Map<?, ?>) event.get(1);
        assertEquals("你好", data.get("content"));
        // isClick tells a tapped message apart from one that only arrived.
        assertEquals(true, data.get("isClick"));
        assertTrue(data.get("payload").toString().contains("page/1"));
    }

    @Test
    public void appNotRunningIsLaunchedFirstAndThePageOpensAfterTheDelay() {
        NotificationBean bean = new NotificationBean();
        bean.title = "新消息";
        // No top package is set here, so the app counts as not running when the broadcast arrives.
        app.sendBroadcast(new Intent(app, ToActivityBroadcastReceiver.class).putExtra("id", 7).putExtra("data", bean));
        ShadowLooper.idleMainLooper();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, AppMainActivity.class), launch.getComponent());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));

        startPage();
        // Worked delay: 4900 ms of looper time gives no event, and 100 ms more, 5000 in all,
        // delivers it.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), events);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("EVENT_PUSHMANAGER", ((List<?>) events.get(0)).get(0));
    }

    @Test
    public void missingDataOrDataOfAnotherTypeDispatchesNothing() {
        startPage();
        setTopPackage(app.getPackageName());
        // The first broadcast has no data extra; the next carries a String instead of a
        // NotificationBean.
        app.sendBroadcast(new Intent(app, ToActivityBroadcastReceiver.class).putExtra("id", 7));
        app.sendBroadcast(new Intent(app, ToActivityBroadcastReceiver.class).putExtra("id", 8).putExtra("data", "{}"));
        // Six seconds is past the 5000 ms delay, so a late dispatch would also be caught.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(List.of(), events);
        // Nothing is launched either.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
