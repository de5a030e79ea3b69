/*
 * Runs the main screen under Robolectric on a tall screen and checks the classify and new tabs.
 * setUp swaps RxJava's IO scheduler for the immediate one before the activity is built, so asset
 * reads finish inside the same call. The tab helper clicks a bottom button, drains the main looper
 * and returns the licai_rv list of the fragment added last. The classify test walks all fifteen
 * grid cells, checking their column positions and the ListActivity each one opens. The new-tab
 * test compares its row titles with home5.json.
 */
package com.lm.zk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.ui.activity.HandleMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The classify and new tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClassifyAndNewTest {

    private HandleMainActivity main;

    @Before
    public void setUp() {
        // The asset files are read at once, so the lists are ready when a tab shows.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Set before buildActivity so the value is already in place when setup() runs the
        // activity's lifecycle.
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // RxJavaHooks is global and static, so the immediate scheduler would otherwise carry over
        // into later tests in the same JVM.
        RxJavaHooks.reset();
    }

    private RecyclerView tab(int button) {
        main.findViewById(button).performClick();
        // Drains queued main-thread work so the fragment switch started by the click has committed
        // and its view exists before it is looked up.
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the tab just shown, which depends on
        // that tab being added after the others.
        return fragments.get(fragments.size() - 1).getView().findViewById(R.id.licai_rv);
    }

    @Test
    public void classifyShowsFifteenCategoriesInFourColumnsThatOpenNewFiles() throws Exception {
        RecyclerView categories = tab(R.id.btn2);
        assertEquals("调研|促销|派单|礼仪|导购|销售|家教|安保|服务员|临时工|校内|模特|演出|客服|翻译|", Ui.texts(categories));
        // Ui.texts ends every entry with '|', and split drops the trailing empty string, so this
        // yields exactly the fifteen names.
        String[] names = Ui.texts(categories).split("\\|");
        assertEquals(15, categories.getChildCount());
        for (int i = 0; i < 15; i++) {
            View item = categories.getChildAt(i);
            // Item i shares a left edge with item i % 4 of the first row. For example, item 9
            // lines up with item 1. The next check requires each later item in a row to sit
            // further right, which together fixes four columns.
            assertEquals(categories.getChildAt(i % 4).getLeft(), item.getLeft());
            assertTrue(i % 4 == 0 || item.getLeft() > categories.getChildAt(i - 1).getLeft());
            item.performClick();
            // Category i opens asset new<i>.json. For example, the sixth name, at index 5, must
            // open new5.json with that name as the title.
            HomePageFragmentTest.assertOpensList(main, names[i], "new" + i + ".json");
        }
    }

    @Test
    public void newTabShowsRowsOfHome5() throws Exception {
        RecyclerView rows = tab(R.id.btn3);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Keeps only the first text of each row, its title, to build the same "A|B|" form that
            // fileTitles returns.
            titles.append(Ui.texts(rows.getChildAt(i)).split("\\|")[0]).append('|');
        }
        assertEquals(HomePageFragmentTest.fileTitles("home5.json"), titles.toString());
        assertEquals("长期快递分拣员|4500元/月|广州市白云区太和镇物流园|20人|2026年03月02日|", Ui.texts(rows.getChildAt(0)));
    }
}
