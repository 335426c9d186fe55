/*
 * Shows or hides the soft keyboard for a given view through the system input-method service.
 */
package com.lorrilia.helper.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard through the input-method manager.
 */
public class KeyBoardUtils {

    public static void openKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user; the view needs input
        // focus for the keyboard to appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the view's window token, so the view must be attached to a window; flag 0
        // sets no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
