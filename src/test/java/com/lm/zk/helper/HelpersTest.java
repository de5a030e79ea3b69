/*
 * Robolectric tests of small helpers: NotificationHelper ids, updates and cancel broadcast, the
 * app's Toast wrapper, PreferencesHelper's typed storage, the toast methods of BaseActivity and
 * BaseFragment, and CommonBinding's view setters. setUp swaps in a fresh NotificationHelper before
 * each test, so every test starts with a helper made under its own application. Notifications and
 * toasts are read through Robolectric shadows.
 */
package com.lm.zk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lm.zk.GlobalConfig;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.base.BaseFragment;
import com.lm.zk.binding.CommonBinding;
import com.lm.zk.widget.toast.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Public and static so Robolectric can build it by reflection; it adds nothing to
     * BaseActivity.
     */
    public static class Screen extends BaseActivity {
    }

    private Application app;
    private ShadowNotificationManager notifications;

    /**
     * NotificationHelper is a process-wide singleton; Robolectric gives each test a new
     * application, so the helper is made again for this one.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The constructor is made accessible by reflection, and the new instance goes into the
        // static mInstance field, replacing the one an earlier test made.
        Constructor<NotificationHelper> constructor = NotificationHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = NotificationHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** A download's notification as DownloadHelper drives it, the toasts, the preferences. */
    @Test
    public void helpersServeTheirCallers() {
        NotificationHelper helper = NotificationHelper.get();
        // Passing that id back updates the same notification instead of adding one, so only one
        // exists.
        int id = helper.show("闲时兼职", "下载进度:  0%", false);
        helper.show("闲时兼职", "下载进度: 40%", null, id);
        assertEquals(1, notifications.size());
        assertEquals("下载进度: 40%", notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        helper.remove(id);
        assertEquals(0, notifications.size());

        // 5000 ms is shown as a long platform toast.
        Toast.makeText(app, "升级文件下载失败，请点击重试!", 5000).show();
        assertEquals("升级文件下载失败，请点击重试!", toastText());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        PreferencesHelper prefs = PreferencesHelper.get(app);
        // set returns true once the value is stored.
        assertTrue(prefs.set("isSelected", true));
        assertTrue(prefs.getBoolean("isSelected"));
    }

    @Test
    public void preferencesByType() {
        PreferencesHelper prefs = PreferencesHelper.get(app);
        assertTrue(prefs.set("i", 3));
        assertTrue(prefs.set("s", "x"));
        assertTrue(prefs.set("f", 1.5f));
        assertTrue(prefs.set("l", 7L));
        assertEquals(3, (int) prefs.getInt("i"));
        assertEquals("x", prefs.getString("s"));
        assertEquals(1.5f, prefs.getFloat("f"), 0);
        assertEquals(7L, (long) prefs.getLong("l"));
        // A double is not stored: set returns false, and getString on that key gives "".
        assertFalse(prefs.set("d", 2.0));
        assertEquals("", prefs.getString("d"));
        assertTrue(prefs.remove("i"));
        // After remove, getInt reads 0.
        assertEquals(0, (int) prefs.getInt("i"));
        // A null key throws NullPointerException with the message "key == null".
        try {
            prefs.set(null, 1);
            throw new AssertionError("a null key was taken");
        } catch (NullPointerException e) {
            assertEquals("key == null", e.getMessage());
        }
    }

    @Test
    public void notificationIdsAndCancelBroadcast() {
        NotificationHelper helper = NotificationHelper.get();
        // Ids given without an explicit value go up by one from the first.
        int first = helper.show("a", "1");
        assertEquals(first + 1, helper.show("b", "2", false));
        // An explicit id is returned as given and reused for updates; it does not move the
        // counter, so the next automatic id is first + 2.
        assertEquals(77, helper.show("c", "3", null, 77));
        assertEquals(77, helper.show("c", "4", null, 77));
        // Three notifications remain: first, first + 1, and 77 updated in place.
        assertEquals(3, notifications.size());

        Intent cancel = new Intent(GlobalConfig.BC_CANCEL_NOTIFICATION);
        // show writes the new id into the cancel intent's "notification_id" extra.
        int id = helper.show("d", "5", cancel);
        assertEquals(first + 2, id);
        assertEquals(id, cancel.getIntExtra("notification_id", 0));
        assertNotNull(notifications.getNotification(id));
        // The broadcast is delivered when the looper idles and removes only that notification,
        // leaving three.
        app.sendBroadcast(cancel);
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(id));
        assertEquals(3, notifications.size());
    }

    @Test
    public void activityAndFragmentToasts() {
        // setup() runs create, start and resume.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showToastShort("短");
        assertEquals("短", toastText());
        assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // A string resource id works as well as a literal; app_name is "闲时兼职".
        screen.showToastLong(R.string.app_name);
        assertEquals("闲时兼职", toastText());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        BaseFragment fragment = new BaseFragment();
        // The fragment is added without a container and committed now, so it is attached before
        // its toast methods run.
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        fragment.showToastShort(R.string.text_task_completed);
        assertEquals("下载完成", toastText());
        assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        fragment.showToastLong("长");
        assertEquals("长", toastText());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void bindingAdaptersLeaveNoIdAlone() {
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
        view.setBackgroundColor(Color.RED);
        Drawable background = view.getBackground();
        // View.NO_ID as a resource or a size leaves the view as it was.
        CommonBinding.bindBackgroundRes(view, View.NO_ID);
        assertSame(background, view.getBackground());
        // size with one NO_ID argument changes neither dimension: the width stays 5 though 10 was
        // asked for.
        CommonBinding.size(view, 10, View.NO_ID);
        // WRAP_CONTENT passed to setHeight also leaves the height at 5.
        CommonBinding.setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
        CommonBinding.setPaddingTop(view, View.NO_ID);
        assertEquals(5, view.getLayoutParams().width);
        assertEquals(5, view.getLayoutParams().height);
        assertEquals(0, view.getPaddingTop());

        // A real resource replaces the background, and setSize then sets width and height to the
        // same value.
        CommonBinding.bindBackgroundRes(view, R.mipmap.logo);
        assertTrue(background != view.getBackground());
        CommonBinding.setSize(view, 20);
        CommonBinding.setPaddingTop(view, 4);
        assertEquals(20, view.getLayoutParams().width);
        assertEquals(20, view.getLayoutParams().height);
        assertEquals(4, view.getPaddingTop());
    }
}
