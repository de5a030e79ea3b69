/*
 * Drives the splash activity under Robolectric, advancing the main looper one simulated second at
 * a time. On each pass it prints the jump view's text, until the splash starts another activity.
 * It then builds that activity from the same intent and lets it run for about two seconds. Finally
 * it prints the main fragment's texts and those of any open dialog fragment.
 */
package com.lm.zk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.SpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command: starts the app from its launcher under Robolectric and prints what
 * each screen shows, from the splash to the main screen. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        SpActivity splash = Robolectric.buildActivity(SpActivity.class).setup().get();
        System.out.println("[splash] " + Ui.texts(splash.getWindow().getDecorView()));
        Intent next = null;
        while (next == null) {
            // Each pass advances the clock by one second, so one line is printed per simulated
            // second.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("[splash] " + ((TextView) splash.findViewById(R.id.jump)).getText());
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("[splash] opens " + next.getComponent().getShortClassName());

        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class, next).setup().get();
        for (int i = 0; i < 100; i++) {
            // The real sleeps give background work time to finish, and idling the looper delivers
            // what it posted; 100 passes of 20 ms come to about 2 s.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("[main] " + Ui.texts(main.findViewById(R.id.main_fragment)));
        // Dialog fragments are picked out of all the activity's fragments, and the texts of their
        // windows are printed.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                System.out.println("[dialog] " + fragment.getClass().getSimpleName() + ": "
                        + Ui.texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
            }
        }
    }
}
