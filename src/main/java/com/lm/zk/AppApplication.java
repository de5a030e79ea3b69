/*
 * Records the running Application in a static field for get(). Fills GlobalConfig before anything
 * reads it, initialises TCAgent with uncaught-exception reporting off, then prunes old files from
 * the download folder.
 */
package com.lm.zk;

import android.app.Application;

import com.lm.zk.utils.AppUtils;
import com.lm.zk.utils.FileUtils;
import com.lm.zk.utils.L;
import com.tendcloud.tenddata.TCAgent;

public class AppApplication  extends Application {

    private static AppApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Must precede deletePastDueFile, because DOWNLOAD_PATH stays null until init sets it.
        GlobalConfig.init(this);
        L.isDebug = true;
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", AppUtils.getMetaData(this, "CHANNEL"));
        TCAgent.setReportUncaughtExceptions(false);
        FileUtils.deletePastDueFile(GlobalConfig.DOWNLOAD_PATH,2000L);
    }

    public static AppApplication get() {
        return mInstance;
    }

}
