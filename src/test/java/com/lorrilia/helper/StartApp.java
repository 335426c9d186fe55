/*
 * Starts the app's main activity and prints the texts shown on its screen, then those of the
 * latest dialog if one is still showing. It asserts nothing, so it passes whatever the screen
 * shows.
 */
package com.lorrilia.helper;

import android.app.Activity;
import android.app.Dialog;

import com.lorrilia.helper.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app's launcher activity on the stand-in device and prints what its screen shows (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Runs work posted during startup, such as showing a dialog, before the screen is read.
        ShadowLooper.idleMainLooper();
        System.out.println("=== screen of " + activity.getLocalClassName());
        System.out.print(Screen.texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is null when none was ever created, and it may already have been
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog on top");
            System.out.print(Screen.texts(dialog.getWindow().getDecorView()));
        }
    }
}
