/*
 * Drives the home tab of the main screen under Robolectric. start() builds the activity and waits
 * until home_rv has rows. fileTitles and titles reduce an asset file or a row list to a '|'-joined
 * title string, and assertOpensList compares the next started ListActivity against an asset with
 * them. CityGeocoder replaces Geocoder lookups with a single fixed city, held back until its latch
 * opens. Both of its fields are static and shared between the shadow and the test, so a test sets
 * them before starting the screen. The tests cover the row list, carousel, shortcuts and cards,
 * location label and the first-launch guide.
 */
package com.lm.zk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.DetailsActivity;
import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.widget.GuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The home tab, on a screen tall enough for all four rows of home0.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomePageFragmentTest {

    /** Geocoder that places every position in city, once gate opens. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static because Robolectric creates the shadow instances itself, so the test can only
         * reach them through class state. It must be set before start().
         */
        static String city;
        /**
         * A count of zero lets await return at once. The destroy scenario replaces it with a
         * count-one latch to hold a lookup until countDown.
         */
        static CountDownLatch gate = new CountDownLatch(0);

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
                throws InterruptedException {
            // Blocks whichever thread called the lookup until the gate opens, which lets a test
            // decide when the city arrives.
            gate.await();
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    private HandleMainActivity main;

    /** Starts the main screen and waits for the home rows. */
    private RecyclerView start() throws InterruptedException {
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.home_rv);
        // No scheduler hook is set in these tests, so rows may arrive after setup returns. The
        // wait ends once at least one row is laid out.
        Ui.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * Appends '|' after every title, so two rows A and B give "A|B|" and an empty list gives "".
     * This matches the Ui.texts format used elsewhere.
     */
    static String titles(List<RedPacket> rows) {
        StringBuilder sb = new StringBuilder();
        for (RedPacket row : rows) {
            sb.append(row.getTitle()).append('|');
        }
        return sb.toString();
    }

    /** Titles of the rows of an asset file. */
    static String fileTitles(String file) throws IOException {
        // Reads the asset as UTF-8 from the Robolectric application. The try-with-resources block
        // closes the reader even when Gson throws.
        try (Reader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(file), "utf-8")) {
            return titles(new Gson().fromJson(in, InfoList.class).list);
        }
    }

    /** The next started activity is ListActivity with title and the rows of file. */
    @SuppressWarnings("unchecked")
    static void assertOpensList(Activity from, String title, String file) throws IOException {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call consumes
        // exactly one start. Callers must click once before each check.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        // Only the order and text of titles are compared, not the row objects themselves.
        assertEquals(fileTitles(file), titles((List<RedPacket>) next.getSerializableExtra("data")));
    }

    @Test
    public void homeListShowsHome0AndRowTapOpensThatRow() throws Exception {
        RecyclerView rows = start();
        // The count of titles in home0.json must equal the rows laid out, which relies on the
        // h1200dp screen fitting them all.
        assertEquals(fileTitles("home0.json").split("\\|").length, rows.getChildCount());
        assertEquals("小学生作业辅导|60元/时|杭州市滨江区江南大道1800号|2人|2026年03月16日|", Ui.texts(rows.getChildAt(3)));

        // The third row must hand its own entry to DetailsActivity as the serializable "data"
        // extra.
        rows.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("展会签到引导员", ((RedPacket) next.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void carouselAdvancesEveryTwoSecondsAndBannerOpensItsList() throws Exception {
        start();
        ViewPager pager = main.findViewById(R.id.mCarouselView);
        LinearLayout dots = main.findViewById(R.id.pointLayout);
        int[] banners = {R.mipmap.banner01, R.mipmap.banner02, R.mipmap.banner03, R.mipmap.banner04};
        String[] titles = {"周末兼职", "在家兼职", "岗位精选", "实习专场"};
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        StringBuilder shown = new StringBuilder();
        // Seven ticks of two seconds. Each tick records the shown page, checks the dots, clicks
        // the banner on that page, checks the list it opened, then advances the clock.
        for (int t = 0; t < 7; t++) {
            int item = pager.getCurrentItem();
            shown.append(item);
            for (int i = 0; i < 4; i++) {
                // Only the dot at the current index uses icon_01, and every other dot uses
                // icon_12.
                assertEquals(i == item ? R.drawable.icon_01 : R.drawable.icon_12,
                        shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
            }
            // The pager keeps neighbouring pages as children too, so the shown banner is found by
            // its drawable's resource id, not by child index.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = (ImageView) pager.getChildAt(i);
                if (shadowOf(page.getDrawable()).getCreatedFromResId() == banners[item]) {
                    page.performClick();
                }
            }
            // Banner item opens home<item+1>.json under titles[item]. For example, item 2 opens
            // home3.json.
            assertOpensList(main, titles[item], "home" + (item + 1) + ".json");
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        // The pages run 0,1,2,3 and then back 3→2→1→0, so the carousel reverses at each end
        // instead of wrapping to the start.
        assertEquals("0123210", shown.toString());

        // A recreated view has the same four banners and dots.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // Detach then attach tears down and rebuilds the fragment's view. commitNow applies each
        // step at once, so the lookups below see the new view.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // Still four after the rebuild, so building the view again does not add a second set of
        // banners or dots.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mCarouselView)).getAdapter().getCount());
        assertEquals(4, ((LinearLayout) main.findViewById(R.id.pointLayout)).getChildCount());
    }

    @Test
    public void cardTappedBeforeItsFileIsReadOpensAnEmptyList() throws Exception {
        // A TestScheduler runs nothing until triggerActions, so any IO work the screen starts
        // stays pending while the card is tapped.
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> held);
        try {
            System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
            main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
            main.findViewById(R.id.cardWork).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("长期优岗", next.getStringExtra("title"));
            // Tapped before the asset is read, the card still passes a non-null list, only an
            // empty one. size() would throw on null.
            assertEquals(0, ((List<?>) next.getSerializableExtra("data")).size());
            // Releases the held IO work, then drains the main looper so results posted back there
            // are applied before the second tap.
            held.triggerActions();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.cardWork).performClick();
            assertOpensList(main, "长期优岗", "home5.json");
        } finally {
            // In finally so the held scheduler cannot leak into other tests when an assertion
            // fails.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void shortcutsAndCardsOpenTheirLists() throws Exception {
        start();
        RecyclerView shortcuts = main.findViewById(R.id.func_rv);
        String[] names = Ui.texts(shortcuts).split("\\|");
        assertEquals("线上兼职|日结兼职|周末兼职|日薪二百|", Ui.texts(shortcuts));
        for (int i = 0; i < 4; i++) {
            shortcuts.getChildAt(i).performClick();
            // Shortcut i opens home<i+1>.json under its own label. For example, the first shortcut
            // opens home1.json.
            assertOpensList(main, names[i], "home" + (i + 1) + ".json");
        }
        main.findViewById(R.id.cardWork).performClick();
        assertOpensList(main, "长期优岗", "home5.json");
        main.findViewById(R.id.cardStu).performClick();
        assertOpensList(main, "学生兼职", "home3.json");
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locationShowsTwoCharactersOfCityAndNoLocationKeepsLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission and gives the location manager a last known network position. The
        // city lookup then goes through the CityGeocoder shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location position = new Location(LocationManager.NETWORK_PROVIDER);
        position.setLatitude(30.27);
        position.setLongitude(120.15);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position);
        CityGeocoder.city = "杭州市";
        start();
        TextView label = main.findViewById(R.id.locationResult);
        // Waits until the label leaves its starting text. Only the first two characters of the
        // three-character city are kept.
        Ui.waitFor(() -> !"全国".equals(label.getText().toString()));
        assertEquals("杭州", label.getText().toString());

        // Located again with no position at all: the label stays.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // The first fragment in the manager is the home tab. The test adds its own listener to the
        // tab's location client.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().getFragments().get(0);
        boolean[] done = {false};
        // This listener only flags that a location result has been delivered, so the test knows
        // when to check that the label is unchanged.
        home.mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                done[0] = true;
            }

            @Override
            public void onConnectHotSpotMessage(String message, int type) {
            }
        });
        home.mLocationClient.start();
        Ui.waitFor(() -> done[0]);
        assertEquals("杭州", label.getText().toString());

        // The city found after the screen has gone is dropped.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position);
        // A count-one latch holds the lookup while a second main screen is built and destroyed, so
        // its city can only arrive after that screen is gone.
        CityGeocoder.gate = new CountDownLatch(1);
        Robolectric.buildActivity(HandleMainActivity.class).setup().pause().stop().destroy();
        CityGeocoder.gate.countDown();
        // The sleep gives the released lookup time to finish, and idling runs anything it posted.
        // No assertion follows, so the test passes when that late delivery raises nothing.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scans only the direct children of the content frame and returns null when no GuideView is
     * attached.
     */
    private static GuideView guide(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GuideView) {
                return (GuideView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static View target(GuideView guide) throws ReflectiveOperationException {
        // setAccessible lets the test read the guide's target view whatever the field's declared
        // access.
        Field field = GuideView.class.getDeclaredField("mTargetView");
        field.setAccessible(true);
        return (View) field.get(guide);
    }

    @Test
    public void firstLaunchGuideStepsOverShortcutsThenFirstRowOnlyOnce() throws Exception {
        RecyclerView rows = start();
        RecyclerView shortcuts = main.findViewById(R.id.func_rv);
        // Right after start a dialog is showing and no guide is attached yet. The guide appears
        // only after one more second on the main looper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(guide(main));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each click moves the guide on to the next shortcut, so four clicks step through all four
        // shortcut cells in order.
        for (int i = 0; i < 4; i++) {
            assertSame(shortcuts.getChildAt(i), target(guide(main)));
            guide(main).performClick();
        }
        GuideView last = guide(main);
        assertSame(rows.getChildAt(0), target(last));
        // The guide on the first row also acts as a tap on that row, opening DetailsActivity with
        // the first entry of home0.json.
        last.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("超市周末理货员", ((RedPacket) next.getSerializableExtra("data")).getTitle());
        assertNull(guide(main));
        // Four more seconds on the clock, after which the dialog must have closed.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second start within the same test shows no guide after the same one-second wait, so
        // the guide appears only on the first launch.
        start();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(guide(main));
    }
}
