/*
 * Robolectric tests for PermissionRequest's flows. answer acts as the system: it takes the pending
 * permission intent, reads the names, grants or denies each one, sets its rationale flag and sends
 * back the result. The tests cover the phone permission ending in success, failure after one
 * retry, or a permanent refusal that opens the app settings. They also cover asking for every
 * manifest permission, group requests with mixed results, an undeclared permission, and the text
 * chosen for a set of permissions.
 */
package com.lorrilia.helper.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /**
     * The intent extra that carries the requested names, in both the request and the result.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Each callback appends a marker, so a test checks both what was reported and in what order.
     */
    private final List<Object> reports = new ArrayList<>();
    private final PermissionRequest.PermissionCallback phone = new PermissionRequest.PermissionCallback() {
        public void success() {
            reports.add("success");
        }

        public void permanentRefused() {
            reports.add("permanentRefused");
        }

        public void failure() {
            reports.add("failure");
        }
    };
    private final OnPermission onPermission = new OnPermission() {
        public void hasPermission(List<String> granted, boolean isAll) {
            reports.add(List.of("granted", granted, isAll));
        }

        public void noPermission(List<String> denied, boolean quick) {
            reports.add(List.of("denied", denied, quick));
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Answers the pending request as the system does: grants those given, denies the others. */
    private String[] answer(boolean rationale, String... grant) {
        // The fragment is added by an asynchronous commit; idling runs it, and its onAttach starts
        // the request read below.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Example: answer(true, READ_EXTERNAL_STORAGE, READ_PHONE_STATE) over three names
            // grants those two and denies the third with its rationale still showing.
            boolean granted = Arrays.asList(grant).contains(names[i]);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                // The grant is recorded so that later checks of this permission find it granted.
                shadowOf(app).grantPermissions(names[i]);
            }
            // A denial with rationale false is what checkSinglePermissionPermanentDenied treats as
            // permanent.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], rationale && !granted);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the result callbacks queued by the delivered result.
        ShadowLooper.idleMainLooper();
        return names;
    }

    @Test
    public void phoneStateGranted() {
        PermissionRequest.getInstance().requestPhonePermission(activity, phone);
        answer(false, Manifest.permission.READ_PHONE_STATE);
        assertEquals(List.of("success"), reports);
    }

    @Test
    public void phoneStateDeniedIsAskedOnceMoreThenFails() {
        PermissionRequest.getInstance().requestPhonePermission(activity, phone);
        answer(true);
        // The first denial is not permanent, so it is expected to trigger a retry with nothing
        // reported yet.
        assertEquals(List.of(), reports);
        answer(true);
        assertEquals(List.of("failure"), reports);
    }

    @Test
    public void phoneStatePermanentlyDeniedOpensTheAppSettings() {
        PermissionRequest.getInstance().requestPhonePermission(activity, phone);
        // A denial with no rationale is permanent, so there is no retry.
        answer(false);
        assertEquals(List.of("permanentRefused"), reports);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }

    @Test
    public void requestsCoverTheManifestGroupsAndRefuseUndeclaredOnes() throws Exception {
        // Reads the manifest list the same way getManifestPermissions does, for comparison below.
        String[] manifest = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        PermissionRequest.getInstance().requestAllPermission(activity, reports::add);
        // Everything is denied with a rationale, so the callback gets false.
        answer(true);
        assertEquals(List.of(false), reports);
        reports.clear();
        PermissionRequest.getInstance().requestAllPermission(activity, reports::add);
        // The request is expected to cover exactly the manifest's permissions, in manifest order.
        assertArrayEquals(manifest, answer(false, manifest));
        assertEquals(List.of(true), reports);
        reports.clear();
        // All are now granted, so true is reported at once and no request is started.
        PermissionRequest.getInstance().requestAllPermission(activity, reports::add);
        assertEquals(List.of(true), reports);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        reports.clear();
        // Takes back two grants left by the previous step, so the group request below has
        // something to ask for.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionRequest.getInstance().requestPermissionGroup(activity, false, onPermission,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        // The still-granted storage permission is in the request too, because the full list goes
        // to the fragment once any permission is denied.
        answer(true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // With retry off, the mixed answer reports the granted pair with isAll false, then the
        // denied one with quick false because its rationale still shows.
        assertEquals(List.of(
                List.of("granted", List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE), false),
                List.of("denied", List.of(Manifest.permission.ACCESS_FINE_LOCATION), false)), reports);

        ManifestRegisterException undeclared = assertThrows(ManifestRegisterException.class, () ->
                PermissionRequest.getInstance().requestPermission(activity, true, onPermission, Manifest.permission.CAMERA));
        // The exception message starts with the permission that the manifest does not declare.
        assertEquals(Manifest.permission.CAMERA + ": Permissions are not registered in the manifest file", undeclared.getMessage());
    }

    @Test
    public void permissionTextFollowsTheFirstMatchingKind() {
        PermissionRequest request = PermissionRequest.getInstance();
        // Storage wins over camera, and phone state wins over location; two camera-and-audio kinds
        // give a joined text, and no argument gives the audio text.
        assertEquals("读写手机存储权限", request.getPermisssionText(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals("获取手机信息权限", request.getPermisssionText(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE));
        assertEquals("定位权限", request.getPermisssionText(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertEquals("相机权限和录音权限", request.getPermisssionText(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        assertEquals("相机权限", request.getPermisssionText(Manifest.permission.CAMERA));
        assertEquals("录音权限", request.getPermisssionText());
    }
}
