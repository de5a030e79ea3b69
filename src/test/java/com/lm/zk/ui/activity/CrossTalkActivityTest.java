/*
 * Robolectric tests for the feedback screen and for the character counter that the feedback and
 * publish screens share, driven through clicks and edits on their views. The type helper inserts
 * text one character at a time at the cursor, and repeat builds fixed-length strings that reach
 * the 300-character limit exactly. Each test builds fresh activities with
 * Robolectric.buildActivity(...).setup() and reads the results from toasts, dialogs and the
 * counter views. Dialog timing is checked by advancing the main looper's clock in steps.
 */
package com.lm.zk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrossTalkActivityTest {

    /** Types text at the cursor, one character at a time, as the keyboard does. */
    static void type(EditText field, String text) {
        // Each insert goes at getSelectionEnd(), and the cursor moves past what was inserted, so
        // every character lands after the one before it.
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /**
     * Builds n copies of c by filling a zeroed char array and replacing each '\0'; repeat('x', 3)
     * gives "xxx", and a negative n throws NegativeArraySizeException.
     */
    static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void feedbackRefusesEmptyTextElseShowsDialogFor4s() {
        // The first screen submits with nothing typed, so it should show only a toast and open no
        // dialog.
        CrossTalkActivity empty = Robolectric.buildActivity(CrossTalkActivity.class).setup().get();
        ActionBar bar = empty.getSupportActionBar();
        assertEquals("意见反馈", bar.getTitle());
        // The home-as-up bit is masked out of the display options because other flags may be set
        // alongside it.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        empty.findViewById(R.id.action_submit).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A new screen: submit takes one click a second (real time).
        CrossTalkActivity filled = Robolectric.buildActivity(CrossTalkActivity.class).setup().get();
        // The text goes in through type() and not setText, the same way the counter test feeds
        // text.
        type(filled.findViewById(R.id.content), "工资按时发");
        filled.findViewById(R.id.action_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提交成功|感谢您的反馈，我们会认真处理！|", Ui.texts(dialog.getWindow().getDecorView()));
        // At 3900 ms the dialog is still open and 100 ms later it is closed, which pins its
        // auto-dismiss to 4000 ms after the click.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countersShowLengthAndCutAt300() {
        // Both screens use the same ids for the input (content), the running count (editText) and
        // the limit (numSum), so one loop checks both.
        for (Class<? extends Activity> screen : new Class[] {CrossTalkActivity.class, PublishWorkActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            EditText content = activity.findViewById(R.id.content);
            TextView count = activity.findViewById(R.id.editText);
            TextView sum = activity.findViewById(R.id.numSum);
            // Before any typing, the count and sum views together read "0/300".
            assertEquals("0/300", count.getText() + "" + sum.getText());
            type(content, "abc");
            assertEquals("3/300", count.getText() + "" + sum.getText());
            // 3 + 296 = 299 characters, one under the limit.
            type(content, repeat('x', 296));
            assertEquals("299", count.getText().toString());
            // Two more would make 301, so the second is refused: the text ends with y and has no
            // z, at exactly 300.
            type(content, "yz");
            assertEquals("abc" + repeat('x', 296) + "y", content.getText().toString());
            assertEquals("300", count.getText().toString());
            // A paste past the limit
            content.getText().insert(300, repeat('p', 20));
            // A 20-character insert at the end of a full field leaves the length and the counter
            // at 300, so the limit holds for bulk edits and not only for single keystrokes.
            assertEquals(300, content.length());
            assertEquals("300", count.getText().toString());
        }
    }
}
