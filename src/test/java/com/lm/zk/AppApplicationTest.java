/*
 * Robolectric test of application start-up. It checks the download path and that it exists as a
 * directory, the two broadcast action constants and the first analytics log line. It then checks
 * that a second onCreate removes an outdated file from the download tree but keeps newer files and
 * the folders.
 */
package com.lm.zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startSetsPathsStartsAnalyticsAndPrunesPastDueDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getExternalCacheDir() + "/download/", GlobalConfig.DOWNLOAD_PATH);
        assertTrue(new File(GlobalConfig.DOWNLOAD_PATH).isDirectory());
        assertEquals("com.lm.wkjz.install_apk", GlobalConfig.BC_INSTASLL_APK);
        assertEquals("com.lm.wkjz.cancel_notifi", GlobalConfig.BC_CANCEL_NOTIFICATION);
        // The first TCAgent log line must name the channel.
        assertEquals("init channel=wkjz_yyb", ShadowLog.getLogsForTag("TCAgent").get(0).msg);

        File old = new File(GlobalConfig.DOWNLOAD_PATH, "sub/old.apk");
        File fresh = new File(GlobalConfig.DOWNLOAD_PATH, "fresh.apk");
        assertTrue(old.getParentFile().mkdirs() && old.createNewFile() && fresh.createNewFile());
        // One file is one minute in the past and the other one minute ahead, so a cutoff at the
        // current time falls between them.
        old.setLastModified(System.currentTimeMillis() - 60_000);
        fresh.setLastModified(System.currentTimeMillis() + 60_000);
        app.onCreate();
        assertFalse(old.exists());
        // Only the old file is removed; its folder stays.
        assertTrue(fresh.exists() && old.getParentFile().isDirectory());
    }
}
