/*
 * Checks the consent flow on first start. A dialog shows and no service starts until 同意 is tapped;
 * the tap closes the dialog and starts the push service. A second start shows no dialog and starts
 * push at once.
 */
package com.lorrilia.helper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranonex.erosplugingt.GetuiPushService;
import com.lorrilia.helper.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    @Test
    public void firstStartAsksForConsentAndAgreeingStartsPush() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppMainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing may start before the user agrees.
        assertEquals(null, shadowOf(app).getNextStartedService());

        Screen.tapOnDialog("同意");
        // tapOnDialog has already idled the looper, so the dismissal can be checked at once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(GetuiPushService.class.getName(), push.getComponent().getClassName());

        // a second start asks no more and starts push at once
        Robolectric.buildActivity(AppMainActivity.class).setup();
        // The count covers every dialog shown so far in the test, so 1 means the second start
        // showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(GetuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
