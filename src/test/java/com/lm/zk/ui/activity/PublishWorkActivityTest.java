/*
 * Robolectric tests for the job publishing form. FIELDS lists every input the form clears after a
 * successful submit. The first test blanks one required field at a time and submits, then fills
 * them all, submits, and checks the clearing, the dialog and the return button. The second test
 * types into the phone field through the keyboard-like type() helper from CrossTalkActivityTest.
 */
package com.lm.zk.ui.activity;

import static com.lm.zk.ui.activity.CrossTalkActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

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
public class PublishWorkActivityTest {

    private static final int[] FIELDS = {R.id.title, R.id.salary, R.id.time, R.id.address, R.id.popNum,
            R.id.companyName, R.id.contacts, R.id.tel, R.id.content};

    @Test
    public void publishRefusesMissingRequiredElseClearsAndShowsDialog() {
        PublishWorkActivity activity = Robolectric.buildActivity(PublishWorkActivity.class).setup().get();
        // Title, contacts and tel are the required fields; each is left empty in turn while every
        // other field holds "12".
        for (int missing : new int[] {R.id.title, R.id.contacts, R.id.tel}) {
            for (int id : FIELDS) {
                ((EditText) activity.findViewById(id)).setText(id == missing ? "" : "12");
            }
            // The toast record is reset so each round checks its own toast and not one left from
            // the round before.
            ShadowToast.reset();
            activity.findViewById(R.id.submit).performClick();
            assertEquals("标题、联系人及电话不能为空", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }

        ((EditText) activity.findViewById(R.id.tel)).setText("13812345678");
        activity.findViewById(R.id.submit).performClick();
        for (int id : FIELDS) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        }
        // The length counter is back to "0" once the fields are cleared.
        assertEquals("0", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发布成功|您的兼职信息已提交，审核通过后将会展示。|", Ui.texts(dialog.getWindow().getDecorView()));
        // This dialog has the same 4000 ms auto-dismiss as the feedback dialog: still open at 3900
        // ms, closed at 4000 ms.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.ivReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneDropsTypedSpaces() {
        PublishWorkActivity activity = Robolectric.buildActivity(PublishWorkActivity.class).setup().get();
        EditText tel = activity.findViewById(R.id.tel);
        // Each space, typed one at a time, is refused, including the doubled and trailing ones, so
        // only the digits remain.
        type(tel, "138 1234  5678 ");
        assertEquals("13812345678", tel.getText().toString());
    }
}
