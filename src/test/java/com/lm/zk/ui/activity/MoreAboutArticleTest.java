/*
 * Robolectric tests for the more, about and article-list screens. The about test swaps in
 * InjectedKeys, a shadow of the hidden InputManagerGlobal that records each injected key event in
 * a static list, so the return icon's key injection can be seen. tap() sends a real down/up touch
 * pair and drains the main looper, which exercises the touch handling of the switch and the dialog
 * buttons. The article list is measured and laid out by hand at a fixed size, so all of its rows
 * are created and their spacing can be read.
 */
package com.lm.zk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.Ui;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAboutArticleTest {

    /** Keeps the key events injected into the input system (Robolectric drops them). */
    @Implements(className = "android.hardware.input.InputManagerGlobal", isInAndroidSdk = false)
    public static class InjectedKeys extends ShadowInputManagerGlobal {
        /**
         * The list is static so the test can read it after the activity injects keys, and
         * copy-on-write so writes from another thread are safe to read. Nothing in these tests
         * clears it, so its size counts every key injected since the class loaded.
         */
        static final List<String> KEYS = new CopyOnWriteArrayList<>();

        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            KeyEvent key = (KeyEvent) event;
            KEYS.add(key.getAction() + ":" + key.getKeyCode());
            return true;
        }
    }

    private static void tap(View view) {
        // The default tap lands at (10, 10) inside the view.
        tap(view, 10, 10);
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one downTime, with the up 50 ms later, a short press that views treat
        // as a click; the looper is then drained so posted click handlers run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void moreOpensFeedbackAndCleans() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("更多", activity.getSupportActionBar().getTitle());
        // The suggestion button opens CrossTalkActivity.
        activity.findViewById(R.id.btn_more_suggestion).performClick();
        assertEquals(CrossTalkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_more_clean).performClick();
        // After cleaning, the size text reads "0MB" and a toast confirms it.
        assertEquals("0MB", ((TextView) activity.findViewById(R.id.more_text)).getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = InjectedKeys.class)
    public void aboutSwitchConfirmsOffAndReturnSendsBack() throws Exception {
        // Two rounds: the first answers the confirm dialog with cancel, the second with OK.
        for (boolean ok : new boolean[] {false, true}) {
            AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
            SwitchButton push = activity.findViewById(R.id.switch_button);
            View message = activity.findViewById(R.id.message);
            assertFalse(push.isChecked());
            assertTrue(message.isShown());
            // Switching on needs no confirmation and hides the message view.
            tap(push);
            assertTrue(push.isChecked());
            assertFalse(message.isShown());

            // Switching off unchecks the switch at once and then asks; the answer decides whether
            // it stays off.
            tap(push);
            assertFalse(push.isChecked());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("提示|关闭消息推送后，您将无法第一时间收到新的兼职信息，确定关闭吗？|取消|确定|",
                    Ui.texts(dialog.getWindow().getDecorView()));
            View button = dialog.findViewById(ok ? R.id.btnOk : R.id.cancel);
            // The button needs a real size, because the tap is aimed at its centre in window
            // coordinates.
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Tapping the decor view at the button's centre sends the touch through the dialog's
            // own view hierarchy, as a finger would.
            tap(dialog.getWindow().getDecorView(),
                    at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
            assertFalse(dialog.isShowing());
            // Cancel turns the switch back on; OK leaves it off.
            assertEquals(!ok, push.isChecked());
        }

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.ivReturn).performClick();
        // The return icon injects a down and then an up of keycode 4, and the test waits until
        // both are recorded.
        Ui.waitFor(() -> InjectedKeys.KEYS.size() == 2);
        assertEquals("[0:4, 1:4]", InjectedKeys.KEYS.toString());
    }

    @Test
    public void articleListShowsFifteenCategories() {
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("咨询红包", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The screen's first content child is the RecyclerView itself.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Without a layout pass no rows would be created; 1080 by 5000 pixels is tall enough for
        // all fifteen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("调研|促销|派单|礼仪|导购|销售|家教|安保|服务员|临时工|校内|模特|演出|客服|翻译|", Ui.texts(list));
        int divider = activity.getResources().getDimensionPixelSize(R.dimen.margin_small);
        // The gap between the first two rows equals margin_small, the spacing added between items.
        assertEquals(divider, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }
}
