/*
 * Robolectric tests for SelectDialog, a dialog anchored to the bottom with the same countdown and
 * the same gender and role choices as the splash screen. The first test shows a new dialog on a
 * fresh host twice and expects a different layout on the first show, so that layout depends on
 * state that outlives a single dialog object. Each round leaves through jump or begin. The second
 * test checks that the countdown alone opens the main screen at zero, and that dismissing the
 * dialog stops it.
 */
package com.lm.zk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.ui.activity.HandleMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

    private static String label(SelectDialog dialog) {
        // Reads the countdown label, whose text has the form "Ns 跳过".
        return ((TextView) dialog.findViewById(R.id.jump)).getText().toString();
    }

    @Test
    public void firstShowSwapsInSplashLayoutAndJumpOrBeginOpensMainScreen() {
        String[] layouts = {"5s 跳过|闲时兼职|选择你的性别|男生|女生|选择你的身份|学生|上班族|立即体验|",
                "5s 跳过|选择你的性别和身份|男生|女生|学生|上班族|立即体验|"};
        int[] buttons = {R.id.jump, R.id.begin};
        for (int i = 0; i < 2; i++) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // A plain Activity hosts the dialog so that its started intent and its finishing can
            // be read.
            SelectDialog dialog = new SelectDialog(host, R.style.Dialog);
            dialog.show();
            assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
            assertEquals(layouts[i], Ui.texts(dialog.getWindow().getDecorView()));
            // The countdown starts at 5, so two seconds leave 3.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("3s 跳过", label(dialog));
            View boy = dialog.findViewById(R.id.boy);
            boy.performClick();
            dialog.findViewById(R.id.girl).performClick();
            assertTrue(!boy.isSelected() && dialog.findViewById(R.id.girl).isSelected());

            // Round one leaves through jump and round two through begin.
            dialog.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(HandleMainActivity.class.getName(), next.getComponent().getClassName());
            // The main screen receives isSelected set to true, since a choice was tapped.
            assertTrue(next.getBooleanExtra("isSelected", false));
            assertTrue(host.isFinishing());
            // The countdown must not start a second screen after the button already did.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals(null, shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void untouchedOpensMainScreenOnceWhenLabelReachesZeroUnlessDismissed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDialog dialog = new SelectDialog(host, R.style.Dialog);
        dialog.show();
        // Four seconds leave 1; the fifth reaches 0 and starts the main screen on that same tick.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("1s 跳过", label(dialog));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0s 跳过", label(dialog));
        assertEquals(HandleMainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        // This dialog is dismissed at 2 seconds, before its label reaches zero, so nothing starts
        // afterwards.
        SelectDialog dismissed = new SelectDialog(host, R.style.Dialog);
        dismissed.show();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dismissed.dismiss();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
