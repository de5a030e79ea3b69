/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.lm.zk.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * 屏幕宽度, in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
