// Stand-in for the analytics SDK's TCAgent (an analytics service, not served): records and sends
// nothing, it only logs the calls.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init channel=" + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.d(TAG, "reportUncaughtExceptions=" + report);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}
