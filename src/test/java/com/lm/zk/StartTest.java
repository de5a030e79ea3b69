/*
 * Checks the launch path end to end. The splash shows an 8-second skip label and, after 8
 * simulated seconds, starts the main activity and finishes. The main screen's home list then shows
 * a first row with the expected texts.
 */
package com.lm.zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.SpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeTab() throws Exception {
        // Points the update URL at port 1 on the local host, so no outside server is contacted.
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        SpActivity splash = Robolectric.buildActivity(SpActivity.class).setup().get();
        assertEquals("8s 跳过", ((TextView) splash.findViewById(R.id.jump)).getText().toString());

        // Eight simulated seconds match the 8s in the label.
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HandleMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<HandleMainActivity> main = Robolectric.buildActivity(HandleMainActivity.class, next).setup();
        RecyclerView rows = main.get().findViewById(R.id.home_rv);
        // Rows appear asynchronously, so the test waits until at least one child is laid out.
        Ui.waitFor(() -> rows.getChildCount() > 0);
        // The expected string holds five texts, each ended by "|", in the row's order.
        assertEquals("超市周末理货员|120元/天|杭州市西湖区文三路88号|6人|2026年03月07日|", Ui.texts(rows.getChildAt(0)));
    }
}
