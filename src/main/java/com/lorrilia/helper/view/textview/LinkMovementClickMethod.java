package com.lorrilia.helper.view.textview;

import android.text.method.LinkMovementMethod;

/**
 * The movement method that lets the clickable spans of a TextView take taps.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private static LinkMovementClickMethod sInstance;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
}
