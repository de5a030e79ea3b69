/*
 * Builds platform toasts that show a white 18sp message on a custom TextView in place of the
 * default layout. Each makeText call rebuilds the shared static TextView through init and replaces
 * the static mToast, so only the newest toast is held. Callers must call show() on the returned
 * object.
 */
package com.lm.zk.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.utils.DensityUtils;

public class Toast {

    /**
     * These values only select a duration: makeText maps exactly LENGTH_SHORT to the platform
     * short length and any other value to long.
     */
    public static final int LENGTH_LONG =   5000;
    public static final int LENGTH_SHORT =   2000;

    private static android.widget.Toast mToast;
    private static TextView mMessageTextView;

    private static void init(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 10dp to pixels with rounding, e.g. density 3 gives 30; the TextView then gets
        // twice that on each side.
        int padding = (int) (10 * scale + 0.5f);
        mMessageTextView = new TextView(context);
        mMessageTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mMessageTextView.setFocusable(false);
        mMessageTextView.setClickable(false);
        mMessageTextView.setFocusableInTouchMode(false);
        mMessageTextView.setBackgroundResource(R.mipmap.logo);
        mMessageTextView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        mMessageTextView.setTextColor(Color.WHITE);
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    }

    public static android.widget.Toast makeText(Context context, String msg, int duration) {
        // The application context is used so the static TextView does not keep an Activity
        // reachable.
        init(context.getApplicationContext());
        mMessageTextView.setText(msg);
        // Empty text, because the message is shown by the view set below.
        mToast = android.widget.Toast.makeText(context, "", duration == LENGTH_SHORT ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(context, 80));
        mToast.setView(mMessageTextView);
        return mToast;
    }

    public static android.widget.Toast makeText(Context context, int resId, int duration) {
        init(context.getApplicationContext());
        mMessageTextView.setText(resId);
        mToast = android.widget.Toast.makeText(context, "", duration == LENGTH_SHORT ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(context, 80));
        mToast.setView(mMessageTextView);
        return mToast;
    }
}
