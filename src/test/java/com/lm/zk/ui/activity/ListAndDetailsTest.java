/*
 * Robolectric tests for the job list screen and the details screen it opens. list() launches
 * ListActivity the way its static startActivity does: it calls that method from a bare host with
 * the two ROWS entries parsed by Gson, then builds the activity from the captured intent. tap()
 * clicks one row and builds DetailsActivity from the intent the list started. The first test
 * instead reaches a list through the main screen's home card, using the rows the app supplies
 * itself.
 */
package com.lm.zk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListAndDetailsTest {

    /** Two rows; the second date is not yyyy-MM-dd. */
    private static final String ROWS = "{\"list\":["
            + "{\"title\":\"甲岗\",\"salary\":\"1元\",\"date\":\"2026-01-02\",\"popNum\":\"1人\",\"address\":\"甲地\","
            + "\"intro\":\"甲介绍\",\"tel\":\"111\",\"company\":\"甲司\"},"
            + "{\"title\":\"乙岗\",\"salary\":\"2元\",\"date\":\"2026/01/03\",\"popNum\":\"2人\",\"address\":\"乙地\","
            + "\"intro\":\"乙介绍\",\"tel\":\"222\",\"company\":\"乙司\"}]}";

    /** ListActivity as ListActivity.startActivity opens it, on ROWS. */
    private static ListActivity list() {
        // A plain Activity serves only as a context whose started intents can be captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListActivity.startActivity(host, "测试列表", new Gson().fromJson(ROWS, InfoList.class).list);
        // Building from the captured intent gives ListActivity its title and rows exactly as a
        // real launch would.
        return Robolectric.buildActivity(ListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static DetailsActivity tap(ListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(row).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The target is checked before building, so a click that opened some other screen fails
        // here.
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
    }

    @Test
    public void homeCardListShowsTitleAndRowsTapOpensThatRowAndBackCloses() throws Exception {
        // Nothing is expected to listen at this local address, so the update check fails and no
        // update dialog covers the home screen.
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_rv);
        // Home rows appear asynchronously, so the card is clicked only after the home list has
        // children.
        Ui.waitFor(() -> home.getChildCount() > 0);
        main.findViewById(R.id.cardWork).performClick();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("长期优岗", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv);
        // The work card's list lays out four rows.
        assertEquals(4, rows.getChildCount());
        // Row text runs title, salary, address, head count and then the reformatted date.
        assertEquals("长期外卖配送员|6000元/月|广州市海珠区新港中路397号|30人|2026年03月05日|", Ui.texts(rows.getChildAt(2)));

        rows.getChildAt(2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row travels as a Serializable RedPacket under the "data" extra.
        assertEquals("长期外卖配送员", ((RedPacket) next.getSerializableExtra("data")).getTitle());
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void datesAreReformattedAndRowTapShowsEveryFieldOfThatRow() {
        ListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rv);
        // A yyyy-MM-dd date is rewritten with year, month and day suffixes.
        assertEquals("甲岗|1元|甲地|1人|2026年01月02日|", Ui.texts(rows.getChildAt(0)));
        // An unparseable date leaves the date text as it was.
        assertEquals("乙岗|2元|乙地|2人|", Ui.texts(rows.getChildAt(1)));

        // The details screen shows the date string as given, unlike the list row, so the unparsed
        // date appears twice: once in the header and once after the publish-date label.
        DetailsActivity details = tap(list, 1);
        assertEquals("职位详情|乙岗|2026/01/03|2元|基本信息|发布日期：|2026/01/03|招聘人数：|2人|公司名称：|乙司|"
                + "工作地点：|乙地|职位描述|乙介绍|联系电话：|222|", Ui.texts(details.getWindow().getDecorView()));
    }

    @Test
    public void detailsPhoneIconCallsRowNumberOrToastsAndBackCloses() {
        DetailsActivity details = tap(list(), 0);
        // The phone icon dials the row's own number with ACTION_CALL and not through a dialer.
        details.findViewById(R.id.tel).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:111", call.getDataString());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());

        // No activity takes the call: the toast asks for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A fresh DetailsActivity built from the same intent shows the same row, but now the call
        // intent has no activity to resolve to.
        DetailsActivity again = Robolectric.buildActivity(DetailsActivity.class, details.getIntent()).setup().get();
        again.findViewById(R.id.tel).performClick();
        // When the call cannot resolve, nothing is recorded as started and the toast appears
        // instead.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("拨打电话失败， 请确认是否开启电话权限!", ShadowToast.getTextOfLatestToast());
    }
}
