/*
 * Opens the mine tab of the main screen and clicks each of its rows in turn, checking the result
 * of each click. Toasts are read with ShadowToast and started activities with
 * getNextStartedActivity. The cache label is read before and after clearing.
 */
package com.lm.zk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.ui.activity.CrossTalkActivity;
import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabRowsDoTheirWork() {
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        main.findViewById(R.id.btn4).performClick();
        // Drains the main looper so the tab switch has run and the rows are laid out before
        // isShown is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.lin_about).isShown());

        // Whatever its id suggests, this row is expected to answer with the toast text below
        // rather than open a screen.
        main.findViewById(R.id.lin_collection).performClick();
        assertEquals("目前已是最新版本", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.lin_publish).performClick();
        assertEquals(PublishWorkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.lin_suggestion).performClick();
        assertEquals(CrossTalkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TextView cleanNum = main.findViewById(R.id.clean_num);
        // The label starts at 12.5MB. After the clean row is clicked it reads 0MB and a toast
        // reports success.
        assertEquals("12.5MB", cleanNum.getText().toString());
        main.findViewById(R.id.lin_clean).performClick();
        assertEquals("0MB", cleanNum.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.lin_about).performClick();
        assertEquals("QQ:123456789", ShadowToast.getTextOfLatestToast());
    }
}
