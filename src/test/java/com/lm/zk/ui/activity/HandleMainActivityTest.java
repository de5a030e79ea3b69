/*
 * Robolectric tests for the main screen's bottom tabs and for its update check, which requests
 * JSON from the URL in the "update.url" system property. setUp points that property at a
 * MockWebServer and installs a package named NEWER, so an answer that names it finds it installed;
 * tearDown shuts the server down. Each test queues the answers in the order the activity sends its
 * requests, then builds the activity and inspects dialogs, fragments and started intents.
 */
package com.lm.zk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentManager;

import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HandleMainActivityTest {

    /**
     * This package is installed in setUp, so answers that name it take the uninstall-prompt path.
     */
    private static final String NEWER = "com.lm.handzb";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // This must be set before the activity is built, because the first update check is sent
        // during setup.
        System.setProperty("update.url", server.url("/api_name.php").toString());
        PackageInfo newer = new PackageInfo();
        newer.packageName = NEWER;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(newer);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void tabsShowTheirFragmentAndOneShownBeforeIsShownAgain() {
        // A 404 answer keeps the startup update check from opening any dialog over the tabs.
        server.enqueue(new MockResponse().setResponseCode(404));
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        // The tabs are visited in the order 2, 3, 4, 1 and then 2 again; each entry in heads is
        // the expected start of the main_fragment text after the matching click.
        int[] tabs = {R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn1, R.id.btn2};
        String[] heads = {"分类|调研|", "全国|最新兼职|", "全国|我的|", "全国|闲时兼职|", "分类|调研|"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions run on the main looper, so it is drained before the view is
            // read.
            ShadowLooper.idleMainLooper();
            String shown = Ui.texts(main.findViewById(R.id.main_fragment));
            assertTrue(shown, shown.startsWith(heads[i]));
        }
        // Five clicks give four fragments, one per distinct tab, so the second visit to btn2
        // reuses its earlier fragment.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void installedPacknameGivesUninstallPromptWhoseButtonUninstalls() throws Exception {
        answer("{\"packname\":\"" + NEWER + "\",\"state\":1,\"url\":\"http://localhost:1/a.apk\",\"name\":\"新版\"}");
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        // The check adds a fixed code query parameter to the URL set in setUp.
        assertEquals("/api_name.php?code=wkjz_yyb", server.takeRequest().getPath());
        // The home tab's loading dialog shows first.
        Ui.waitFor(() -> !Ui.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).startsWith("正在加载"));
        // Only one fragment exists, so the prompt is a plain AlertDialog and not an UpdateDialog
        // fragment.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示|当前App已升级成新版, 请卸载当前App!|立即卸载|", Ui.texts(prompt.getWindow().getDecorView()));
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall intent targets the app's own package, not the package named in the answer.
        assertEquals("package:com.lm.wkjz", uninstall.getDataString());
    }

    @Test
    public void stateOneOpensUpdateDialogWhileErrorsAndOtherAnswersChangeNothing() throws Exception {
        // The answers are queued in request order: a 500 status whose body names NEWER, an HTML
        // body, state 0, and finally state 1 for a package that is not installed.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"packname\":\"" + NEWER + "\",\"state\":1}"));
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        // Each takeRequest waits for the previous request before the next answer is queued, which
        // keeps every answer paired with its own checkUpdate call.
        server.takeRequest();
        answer("<html>busy</html>");
        main.checkUpdate();
        server.takeRequest();
        answer("{\"packname\":\"com.other\",\"state\":0}");
        main.checkUpdate();
        server.takeRequest();
        answer("{\"packname\":\"com.other\",\"state\":1,\"url\":\"http://localhost:1/a.apk\",\"name\":\"新版\"}");
        // Only this last answer, state 1 for an uninstalled package, is expected to act.
        main.checkUpdate();

        FragmentManager fm = main.getSupportFragmentManager();
        // The answer is handled asynchronously, so the test waits for a second fragment and then
        // drains the looper before checking its type.
        Ui.waitFor(() -> fm.getFragments().size() == 2);
        ShadowLooper.idleMainLooper();
        assertTrue(fm.getFragments().get(1) instanceof UpdateDialog);
        // Exactly two fragments, the home tab and UpdateDialog, show that the three earlier
        // answers added nothing.
        assertEquals(2, fm.getFragments().size());
        // No shown dialog carries the uninstall prompt's title, so the 500 body that names NEWER
        // was ignored even though its package matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(Ui.texts(dialog.getWindow().getDecorView()).contains("温馨提示"));
        }
    }
}
