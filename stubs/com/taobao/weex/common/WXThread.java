/*
 * Stand-in for the Weex SDK's thread helper (the Weex SDK is served by no registry here).
 */
package com.taobao.weex.common;

import android.util.Log;

public class WXThread {

    /** Wraps a task so that a throw inside it is logged, not raised. */
    public static Runnable secure(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    Log.e("WXThread", "task failed", e);
                }
            }
        };
    }
}
