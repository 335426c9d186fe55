/*
 * Exercises util helpers against Robolectric's fake Android system. The areas are how the device
 * id is derived and kept, package info read from the manifest, background detection from the
 * running-process list, the login rule for pinksns links, and whether an activity is still alive.
 * setUp resets two statics that outlive a single test, the cached device id and
 * PackageUtils.versionName. Each test therefore meets first calls the way a new process would.
 */
package com.lorrilia.helper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.lorrilia.helper.util.common.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        forgetCachedUuid();
        PackageUtils.versionName = "";
    }

    /** What a new process starts with: no id in memory. */
    private static void forgetCachedUuid() throws Exception {
        // Clears the static uuid field through reflection; null is passed as the target because
        // the field is static. Without this, an id cached in memory would hide what the stored
        // copy returns.
        Field uuid = DeviceUuidFactory.class.getDeclaredField("uuid");
        uuid.setAccessible(true);
        uuid.set(null, null);
    }

    @Test
    public void deviceIdIsStableAndRestoredFromItsStoredCopy() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String id = DeviceUuidFactory.getUUID(app);
        // The expected id is the name-based UUID of the ANDROID_ID's UTF-8 bytes, in upper case. A
        // second call returns the same string.
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3d4e5f60718".getBytes("utf8")).toString().toUpperCase(), id);
        assertEquals(id, DeviceUuidFactory.getUUID(app));

        // After the ANDROID_ID changes and the memory cache is cleared, the first id still comes
        // back. So a stored copy written by the first call takes precedence over the new
        // ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f0f0f0f0f0f0f0f");
        forgetCachedUuid();
        assertEquals(id, DeviceUuidFactory.getUUID(app));
    }

    @Test
    public void sharedOrMissingAndroidIdIsNotUsedForTheDeviceId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String id = DeviceUuidFactory.getUUID(app);
        // For this ANDROID_ID the result must differ from its name-based UUID. It still has 36
        // characters, the length of a UUID's hyphenated form.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes("utf8")).toString().toUpperCase(), id);
        assertEquals(36, id.length());

        forgetCachedUuid();
        // Removes both stored copies, the sp_uuid preferences and the file_uuid file, so the id
        // cannot come from the call above. A null ANDROID_ID must then still give a 36-character
        // id.
        app.getSharedPreferences("sp_uuid", 0).edit().clear().commit();
        new File(app.getFilesDir(), "file_uuid").delete();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals(36, DeviceUuidFactory.getUUID(app).length());
    }

    @Test
    public void packageInfoComesFromTheManifest() {
        assertEquals("1.0.0", PackageUtils.getVersionName(app));
        assertEquals(1, PackageUtils.getVersionCode(app));
        assertEquals("Lorrilia Helper", PackageUtils.getAppName(app));
        assertEquals("official", PackageUtils.GetChannel(app));
        assertEquals("official_umeng", PackageUtils.getUmengChannel(app));
        assertEquals("lorrilia", PackageUtils.getAppProductName(app));

        // With labelRes at 0 there is no string resource, so the label falls back to
        // nonLocalizedLabel. The expected "Helper" shows that getAppName reads the current label
        // on each call.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.labelRes = 0;
        info.nonLocalizedLabel = "Helper";
        assertEquals("Helper", PackageUtils.getAppName(app));
    }

    @Test
    public void appIsInBackgroundWhenItsOwnProcessIsNotInFront() throws Exception {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // Sets ShadowProcess's pid to the JVM's real one and names the process entry from
        // /proc/<pid>/cmdline. trim strips the trailing NUL and whitespace from that command line.
        int pid = (int) ProcessHandle.current().pid();
        ShadowProcess.setPid(pid);
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.processName = Files.readString(Path.of("/proc/" + pid + "/cmdline")).trim();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivityManager processes = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));

        // With its own process at cached importance the app counts as in the background. The same
        // entry at foreground importance makes it count as in front.
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        processes.setProcesses(List.of(own));
        assertTrue(Util.appIsRunningInBackGroudNew(activity));
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        processes.setProcesses(List.of(own));
        assertFalse(Util.appIsRunningInBackGroudNew(activity));
    }

    @Test
    public void schemesNeedLoginUnlessListedWithoutTheirQuery() {
        // Listed links skip login with or without a query, so the query is dropped before the
        // lookup. A trailing slash, an unlisted path and the empty string all need login.
        assertFalse(Util.cheekNeedLoginActivity("pinksns://diary/write"));
        assertFalse(Util.cheekNeedLoginActivity("pinksns://diary/info?id=3"));
        assertTrue(Util.cheekNeedLoginActivity("pinksns://diary/write/"));
        assertTrue(Util.cheekNeedLoginActivity("pinksns://wallet/index?id=3"));
        assertTrue(Util.cheekNeedLoginActivity(""));
    }

    @Test
    public void onlyALiveActivityIsActive() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // An activity counts as active only while it is live; after destroy, and for null, the
        // answer is false.
        assertTrue(Util.activityIsActive(controller.get()));
        controller.pause().stop().destroy();
        assertFalse(Util.activityIsActive(controller.get()));
        assertFalse(Util.activityIsActive(null));
    }
}
