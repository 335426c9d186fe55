/*
 * Reads and saves boolean values in the private SharedPreferences file named by form, reached
 * through the application's context.
 */
package com.lorrilia.helper.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrilia.helper.HelperApplication;

/**
 * Values kept in the SharedPreferences file named by form (see SpFormName and SPkeyName).
 */
public class SpUtils {

    public static boolean getFromSP(String form, String key, boolean defValue) {
        return getSP(form).getBoolean(key, defValue);
    }

    public static void saveToSP(String form, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read made straight after sees the new value.
        getSP(form).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences getSP(String form) {
        // Each call looks the file up again by name.
        return HelperApplication.getContext().getSharedPreferences(form, Context.MODE_PRIVATE);
    }
}
