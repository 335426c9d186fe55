package com.lorrilia.helper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Finds what the screen shows, the way a user sees it: only views that are shown count. */
public final class Screen {

    /** The shown text views below root, in layout order. */
    private static List<TextView> shownTexts(View root, List<TextView> out) {
        if (root instanceof TextView && root.isShown()) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shownTexts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    public static View findShown(View root, String text) {
        for (TextView view : shownTexts(root, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the shown text on the latest dialog, once its bindings have run. */
    public static void tapOnDialog(String text) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = findShown(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts that are shown below root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView view : shownTexts(root, new ArrayList<>())) {
            if (view.getText().length() > 0) {
                out.append(view.getText()).append('\n');
            }
        }
        return out.toString();
    }
}
