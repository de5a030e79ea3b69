package com.lm.zk.utils;

import android.util.Log;

/**
 * 日志: writes debug logs only while isDebug is set.
 */
public class L {

    private static final String TAG = "zk";

    public static boolean isDebug = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
