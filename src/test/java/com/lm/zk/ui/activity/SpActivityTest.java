/*
 * Robolectric tests for the splash screen: its full-screen window, the 8-second countdown in the
 * jump label, the gender and role choices stored in the "text" shared preferences, and a single
 * start of HandleMainActivity. Time moves only when the main looper is advanced, so the
 * countdown's posted ticks run in step with the seconds the tests assert. The last two tests check
 * that the main screen opens once, whichever of skip, begin or the countdown comes first, and that
 * nothing opens after back ends the splash.
 */
package com.lm.zk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lm.zk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SpActivityTest {

    @Test
    public void splashIsFullScreenAndCountsDown() {
        SpActivity splash = Robolectric.buildActivity(SpActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView jump = splash.findViewById(R.id.jump);
        // The label counts down one per second: 8 at the start, 5 after three seconds.
        assertEquals("8s 跳过", jump.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("5s 跳过", jump.getText().toString());
    }

    @Test
    public void eachTapSelectsOneOfItsPairAndStoresTheChoice() {
        SpActivity splash = Robolectric.buildActivity(SpActivity.class).setup().get();
        // Choices are saved in the "text" preferences file under the "isSelected" key.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("text", Context.MODE_PRIVATE);
        View boy = splash.findViewById(R.id.boy);
        View girl = splash.findViewById(R.id.girl);
        View stu = splash.findViewById(R.id.stu);
        View worker = splash.findViewById(R.id.worker);
        assertFalse(prefs.getBoolean("isSelected", false));

        // Boy and girl form one pair and student and worker another; a tap selects its view and
        // clears its partner, so worker replaces stu.
        boy.performClick();
        stu.performClick();
        worker.performClick();
        assertTrue(boy.isSelected() && !girl.isSelected() && !stu.isSelected() && worker.isSelected());
        girl.performClick();
        assertTrue(!boy.isSelected() && girl.isSelected());
        // A choice sets isSelected to true in the preferences.
        assertTrue(prefs.getBoolean("isSelected", false));
    }

    @Test
    public void mainScreenOpensOnceWhicheverOfJumpBeginAndCountdownComesFirst() {
        // Zero means that nothing is clicked and the countdown is left to run out.
        for (int first : new int[] {R.id.jump, R.id.begin, 0}) {
            SpActivity splash = Robolectric.buildActivity(SpActivity.class).setup().get();
            if (first == 0) {
                // At 7 seconds nothing has started; the eighth second ends the countdown and opens
                // the main screen.
                ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
                assertNull(shadowOf(splash).getNextStartedActivity());
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            } else {
                splash.findViewById(first).performClick();
            }
            assertEquals(HandleMainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // After the first start, further taps and the rest of the countdown must start nothing
            // more.
            splash.findViewById(R.id.jump).performClick();
            splash.findViewById(R.id.begin).performClick();
            ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void backBeforeTheCountdownEndsOpensNothingLater() {
        // Back is pressed at 2 seconds and the lifecycle is then taken through destroy, while the
        // countdown still has 6 seconds left.
        ActivityController<SpActivity> splash = Robolectric.buildActivity(SpActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Nine seconds covers the rest of the countdown, so a timer still running would start the
        // main screen here.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
