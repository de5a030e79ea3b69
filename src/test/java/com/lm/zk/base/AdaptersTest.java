/*
 * Robolectric tests that attach the app's list and pager adapters to a real RecyclerView or
 * ViewPager in a bare Activity, then check what each row shows, which positions click listeners
 * receive and which change events the adapters send. Most tests build an adapter, attach it,
 * change its data and compare the string from rows(), where each child of the list becomes its
 * visible texts in brackets. setUp puts RxJava's computation work on a TestScheduler, so the click
 * throttle reopens only when a test advances it, and tearDown removes that hook. The nested Names,
 * Group and Groups types supply small data sets and bindings for the widget base adapters, and
 * Events records notifications.
 */
package com.lm.zk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.Ui;
import com.google.gson.Gson;
import com.lm.zk.adapter.ArticleListAdapter;
import com.lm.zk.adapter.DataListAdapter;
import com.lm.zk.adapter.HomeImageAdapter;
import com.lm.zk.databinding.ItemLayoutActicleBinding;
import com.lm.zk.databinding.ItemLayoutHomeImageBinding;
import com.lm.zk.model.Classcify;
import com.lm.zk.model.RedPacket;
import com.lm.zk.widget.recyclerview.RecyclerPagerHolder;
import com.lm.zk.widget.recyclerview.TwoLevelExpandableAdapter;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /** The other BaseDataBoundAdapter, showing category names. */
    static class Names extends com.lm.zk.widget.recyclerview.BaseDataBoundAdapter<Classcify, ItemLayoutActicleBinding> {
        /**
         * Every data row uses the same layout, so all item rows share one view type, while the
         * header and footer get types 1 and 2, as widgetPositionsWithHeaderAndFooter checks.
         */
        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_layout_acticle;
        }

        @Override
        protected void convert(ItemLayoutActicleBinding binding, Classcify data) {
            // The row text is the category name, so a Names row for "A" shows as "[A|]".
            binding.setData(data);
        }
    }

    /**
     * A top-level group whose row data is its name and whose children are the rows shown under it
     * while it is open.
     */
    static class Group implements TwoLevelExpandableAdapter.DataSet<String, String> {
        final String name;
        final List<String> children;

        Group(String name, String... children) {
            this.name = name;
            // The children are copied into an ArrayList, which, unlike the fixed-size list from
            // Arrays.asList, allows a child to be removed.
            this.children = new ArrayList<>(Arrays.asList(children));
        }

        @Override
        public String getData() {
            return name;
        }

        @Override
        public List<String> getChildren() {
            return children;
        }
    }

    /** Groups show "+" when closed and "-" when open, rebound on each toggle; children are indented. */
    static class Groups extends TwoLevelExpandableAdapter<Group, ItemLayoutActicleBinding, ItemLayoutActicleBinding> {
        /**
         * Each toggle appends "position:expand" in call order, so opening g2 at row 3 and then
         * closing g1 at row 0 gives ["3:true", "0:false"].
         */
        final List<String> toggles = new ArrayList<>();

        @Override
        public int getTopLevelLayouId() {
            return R.layout.item_layout_acticle;
        }

        @Override
        public int getTwoLevelLayouId() {
            return R.layout.item_layout_acticle;
        }

        @Override
        public void expandOrCollapse(int position, boolean expand) {
            toggles.add(position + ":" + expand);
            // The position is the group's place in the flattened list, counting open children
            // above it; g2 sits at 3 while g1 is open with two children.
            notifyItemChanged(position);
        }

        @Override
        public void convertTopLevel(ItemLayoutActicleBinding binding, Object data, boolean isExpand) {
            // The data is the group name from Group.getData, so g2 shows "g2+" while closed.
            binding.setData(new Classcify(data + (isExpand ? "-" : "+")));
        }

        @Override
        public void convertTwoLevel(ItemLayoutActicleBinding binding, Object data) {
            // The leading space marks a child row, so child "a" shows as " a".
            binding.setData(new Classcify(" " + data));
        }
    }

    /** What an adapter tells its RecyclerView: "+3x2" inserts two rows at 3, "~0x1" changes row 0. */
    static class Events extends RecyclerView.AdapterDataObserver {
        /**
         * Entries are kept in call order; removals and moves are not overridden, so they leave no
         * entry.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int start, int count) {
            seen.add("~" + start + "x" + count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            seen.add("+" + start + "x" + count);
        }
    }

    /**
     * A TestScheduler moves only when advanceTimeBy is called, so a throttle window opened by a
     * click stays open until a test advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Activity activity;
    private RecyclerView list;

    /**
     * The hook is installed before each test builds its adapters, so no adapter is created while
     * the default computation scheduler is still in effect.
     */
    @Before
    public void setUp() {
        // The throttle of item clicks runs on this clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // setup() takes the activity through create, start and resume, so the list set as content
        // view is measured and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        // A vertical LinearLayoutManager lays children out in adapter order, so child index i is
        // adapter position i while every row fits on screen, which the short data sets keep true.
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        // Clears every RxJava hook and puts the default computation scheduler back for later tests
        // in the same process.
        RxJavaHooks.reset();
    }

    private View row() {
        // The list is passed only for layout params, and the view is not attached; its text views
        // are empty, so a header or footer made from it shows as "[]".
        return LayoutInflater.from(activity).inflate(R.layout.item_layout_acticle, list, false);
    }

    private String rows() {
        // Idling first lets pending layout passes and adapter notifications run before the
        // children are read; an adapter with no rows gives "".
        ShadowLooper.idleMainLooper();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append('[').append(Ui.texts(list.getChildAt(i))).append(']');
        }
        return sb.toString();
    }

    /** A real adapter with a header and a footer; item clicks give data positions, throttled. */
    @Test
    public void rowsHeaderFooterAndThrottledClicks() {
        ArticleListAdapter adapter = new ArticleListAdapter(activity);
        // The adapter starts with fifteen built-in entries, and clearing indexes 3 to 14 leaves
        // the first three, so the whole list fits on screen.
        adapter.getDatas().subList(3, 15).clear();
        adapter.setHeaderView(row());
        adapter.setFooterView(row());
        List<Integer> clicks = new ArrayList<>();
        // The listener gets data positions, not adapter positions: the row at adapter position 2
        // reports 1 because the header takes position 0.
        adapter.setOnItemClickListener((parent, view, position) -> clicks.add(position));
        list.setAdapter(adapter);
        assertEquals("[][调研|][促销|][派单|][]", rows());

        // Two clicks on row 2 in a row record one click, since the second falls inside the
        // throttle window; clicks on the header at 0 and the footer at 4 record nothing.
        list.getChildAt(2).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        list.getChildAt(4).performClick();
        assertEquals(Arrays.asList(1), clicks);
        // After one second of test time, row 2 records a click again, and row 3, never clicked
        // before, records 2 with no further advance, so the throttle is kept per row and not
        // across the list.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList(1, 1, 2), clicks);
    }

    @Test
    public void basePositionsWithHeaderAndFooter() {
        ArticleListAdapter adapter = new ArticleListAdapter(activity);
        adapter.getDatas().subList(3, 15).clear();
        adapter.setHeaderView(row());
        adapter.setFooterView(row());
        list.setAdapter(adapter);
        // Five positions: the header, three items and the footer.
        assertEquals(5, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        // Item rows use their layout id as view type, between header type 1 and footer type 2.
        assertEquals(R.layout.item_layout_acticle, adapter.getItemViewType(3));
        assertEquals(2, adapter.getItemViewType(4));
        // getRealPosition subtracts the header, so adapter position 3 is data index 2, "派单".
        assertEquals(2, adapter.getRealPosition(3));
        assertTrue(adapter.isHeader(0) && adapter.isFooter(4) && !adapter.isFooter(3));

        // addData appends after the last item but before the footer row.
        adapter.addData(new Classcify("X"));
        assertEquals("[][调研|][促销|][派单|][X|][]", rows());
        // Index 1 is a data index, so Y lands after "调研", at adapter position 2.
        adapter.addData(1, new Classcify("Y"));
        assertEquals("[][调研|][Y|][促销|][派单|][X|][]", rows());
        // removeData(0) removes the first data item, "调研", not the header row at position 0.
        adapter.removeData(0);
        adapter.removeFooter();
        assertEquals("[][Y|][促销|][派单|][X|]", rows());
        adapter.removeHeader();
        // Without a header or footer, the count equals the four data items.
        assertEquals(4, adapter.getItemCount());
        assertEquals("[Y|][促销|][派单|][X|]", rows());
    }

    @Test
    public void widgetPositionsWithHeaderAndFooter() {
        Names adapter = new Names();
        adapter.setDatas(new ArrayList<>(Arrays.asList(new Classcify("A"), new Classcify("B"))));
        adapter.setHeaderView(row());
        adapter.setFooterView(row());
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((parent, view, position) -> clicks.add(position));
        list.setAdapter(adapter);
        assertEquals("[][A|][B|][]", rows());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(3));
        // Row 2 is data index 1 ("B"), and the footer at row 3 records nothing, which leaves [1].
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList(1), clicks);

        adapter.addData(new Classcify("C"));
        assertEquals("[][A|][B|][C|][]", rows());
        adapter.addData(1, new Classcify("D"));
        // After D is inserted the data reads A, D, B, C, so index 2 is B, and it becomes BB.
        adapter.changeData(new Classcify("BB"), 2);
        assertEquals("[][A|][D|][BB|][C|][]", rows());
        adapter.removeData(0);
        assertEquals("[][D|][BB|][C|][]", rows());
    }

    /** Adds a footer to two rows, a header, a new header, two rows and a new footer. */
    private String headerAndFooterEvents(RecyclerView.Adapter<?> adapter, Consumer<View> header,
                                         Consumer<View> footer, Runnable addTwo) {
        Events events = new Events();
        // The observer is registered before the adapter is attached, so it sees every notification
        // from then on.
        adapter.registerAdapterDataObserver(events);
        list.setAdapter(adapter);
        // The list is laid out once before any change, so the later notifications reach laid-out
        // rows.
        rows();
        footer.accept(row());
        header.accept(row());
        header.accept(row());
        addTwo.run();
        footer.accept(row());
        // The event list's toString, such as "[+2x1]", comes first, followed by the final rows.
        return events.seen + rows();
    }

    @Test
    public void headerAndFooterChangesNotifyTheirOwnRows() {
        // Traced: a footer after two rows inserts at 2, the first header inserts at 0, a second
        // header replaces it as a change at 0, two rows go in after the header and two items at 3,
        // and the new footer, now at 5, is a change.
        String expected = "[+2x1, +0x1, ~0x1, +3x2, ~5x1][][调研|][促销|][X|][Y|][]";
        ArticleListAdapter base = new ArticleListAdapter(activity);
        // Two entries are kept, so both adapters start from the same two names.
        base.getDatas().subList(2, 15).clear();
        // Both base adapters must give the same events and the same rows.
        assertEquals(expected, headerAndFooterEvents(base, base::setHeaderView, base::setFooterView,
                () -> base.addDatas(Arrays.asList(new Classcify("X"), new Classcify("Y")))));

        Names widget = new Names();
        widget.setDatas(new ArrayList<>(Arrays.asList(new Classcify("调研"), new Classcify("促销"))));
        assertEquals(expected, headerAndFooterEvents(widget, widget::setHeaderView, widget::setFooterView,
                () -> widget.addDatas(Arrays.asList(new Classcify("X"), new Classcify("Y")))));
    }

    @Test
    public void setDatasKeepsTheCallersListAndNullEmptiesTheRows() {
        ArticleListAdapter base = new ArticleListAdapter(activity);
        // first is the adapter's own list, held so the test can later check that replacing the
        // data leaves it alone.
        List<Classcify> first = base.getDatas();
        first.subList(2, 15).clear();
        list.setAdapter(base);
        // Passing back the list the adapter already holds keeps its rows.
        base.setDatas(base.getDatas());
        assertEquals("[调研|][促销|]", rows());
        base.setDatas(new ArrayList<>(Arrays.asList(new Classcify("X"))));
        assertEquals("[X|]", rows());
        // Replacing the data neither clears nor alters the earlier list, which still has its two
        // entries.
        assertEquals(2, first.size());
        // null empties the list: there are no children, so rows() gives "".
        base.setDatas(null);
        assertEquals("", rows());

        Names widget = new Names();
        // The widget adapter gets the list the base adapter left behind, which still has two
        // entries.
        widget.setDatas(first);
        list.setAdapter(widget);
        widget.setDatas(widget.getDatas());
        assertEquals("[调研|][促销|]", rows());
        widget.setDatas(new ArrayList<>(Arrays.asList(new Classcify("X"))));
        assertEquals(2, first.size());
        widget.setDatas(null);
        assertEquals("", rows());
    }

    /** A reused home row shows its own date, reformatted, or none when it is missing or does not parse. */
    @Test
    public void reusedRowShowsItsOwnDate() {
        DataListAdapter adapter = new DataListAdapter();
        list.setAdapter(adapter);
        Gson gson = new Gson();
        // Gson reads the unquoted names and values leniently; B has no date, and C's date is in
        // another form.
        String[] rows = {"{title:A,date:'2017-03-05'}", "{title:B}", "{title:C,date:'5 March'}"};
        // "2017-03-05" is shown as "2017年03月05日", and both the missing date and the unparsed one
        // show no date text.
        String[] shown = {"[A|2017年03月05日|]", "[B|]", "[C|]"};
        // Each pass replaces the data with one row, so the same row view is rebound each time and
        // must drop the date bound for the previous row.
        for (int i = 0; i < rows.length; i++) {
            adapter.setDatas(new ArrayList<>(Arrays.asList(gson.fromJson(rows[i], RedPacket.class))));
            assertEquals(shown[i], rows());
        }
    }

    @Test
    public void twoLevelExpandCollapseAndRemove() {
        Groups adapter = new Groups();
        adapter.setDataList(new ArrayList<>(Arrays.asList(
                new Group("g1", "a", "b"), new Group("g2", "c"), new Group("g3", "d", "e"))));
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((parent, view, position) -> clicks.add(position));
        list.setAdapter(adapter);
        // Only the first group starts open, with a and b under it; g2 and g3 start closed.
        assertEquals("[g1-|][ a|][ b|][g2+|][g3+|]", rows());

        // Clicking g2 at row 3 opens it, puts " c" at row 4 and calls expandOrCollapse(3, true).
        list.getChildAt(3).performClick();
        assertEquals("[g1-|][ a|][ b|][g2-|][ c|][g3+|]", rows());
        // Closing g1 removes its two children, which moves g2 up to row 1 and " c" to row 2.
        list.getChildAt(0).performClick();
        assertEquals("[g1+|][g2-|][ c|][g3+|]", rows());
        assertEquals(Arrays.asList("3:true", "0:false"), adapter.toggles);
        list.getChildAt(2).performClick();
        // Only the child row reaches the item click listener, with its flattened position 2; the
        // two group clicks opened and closed groups without recording anything.
        assertEquals(Arrays.asList(2), clicks);

        // The last child of a group takes its group with it.
        adapter.removeDataByPosition(2);
        // Row 2 was " c", the only child of g2.
        assertEquals("[g1+|][g3+|]", rows());
        // Test time is advanced so that any throttle window opened by earlier clicks has passed
        // before the row at 1, now g3, is clicked.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        list.getChildAt(1).performClick();
        assertEquals("[g1+|][g3-|][ d|][ e|]", rows());
        // Row 2 is now " d"; g3 keeps " e" and stays open.
        adapter.removeDataByPosition(2);
        assertEquals("[g1+|][g3-|][ e|]", rows());
        adapter.removeDataByPosition(2);
        assertEquals("[g1+|]", rows());
    }

    @Test
    public void homeImagesReuseDestroyedPagesForTheirNewPosition() throws Exception {
        // The downloader runs on Picasso's worker threads while the test reads the list, so a
        // thread-safe list is used.
        List<String> loaded = new CopyOnWriteArrayList<>();
        // Picasso.setSingletonInstance throws once a singleton exists, so the static field is
        // cleared by reflection first.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // The downloader records each requested URI and answers with a 4x2 bitmap, so no network
        // is used.
        Picasso.setSingletonInstance(new Picasso.Builder(activity).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) {
                loaded.add(uri.toString());
                return new Response(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), false);
            }

            @Override
            public void shutdown() {
            }
        }).build());

        ViewPager pager = new ViewPager(activity);
        HomeImageAdapter adapter = new HomeImageAdapter();
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((parent, view, position) -> clicks.add(position));
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        ShadowLooper.idleMainLooper();
        // The built-in data has seven pages.
        assertEquals(7, adapter.getCount());
        RecyclerPagerHolder first = adapter.getViewHolder(0);
        ItemLayoutHomeImageBinding binding = (ItemLayoutHomeImageBinding) first.getBinding();
        assertEquals(adapter.getDatas().get(0).getNote() + "|", Ui.texts(first.itemView));
        // The dot bar's background is black at alpha 140.
        assertEquals(Color.argb(140, 0, 0, 0), ((ColorDrawable) binding.dotContainer.getBackground()).getColor());
        // Waits up to about 5 s; each pass idles the looper over 100 ms of clock so Picasso's
        // delivery to the main thread can run.
        for (int i = 0; i < 250 && binding.bannerImag.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(loaded.contains(adapter.getDatas().get(0).getPicture()));
        assertNotNull(binding.bannerImag.getDrawable());
        first.itemView.performClick();

        // With ViewPager's default offscreen limit of one, moving to page 2 keeps pages 1 to 3 and
        // destroys page 0, so its holder is gone.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertNull(adapter.getViewHolder(0));
        // Moving to page 3 creates page 4, which takes the holder destroyed with page 0 and
        // rebinds it to item 4's note, so a click on that view now reports 4.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertSame(first, adapter.getViewHolder(4));
        assertEquals(adapter.getDatas().get(4).getNote() + "|", Ui.texts(first.itemView));
        first.itemView.performClick();
        assertEquals(Arrays.asList(0, 4), clicks);

        // Passing the adapter its own list keeps all seven pages, and null removes every page from
        // the pager.
        adapter.setDatas(adapter.getDatas());
        ShadowLooper.idleMainLooper();
        assertEquals(7, adapter.getCount());
        adapter.setDatas(null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getChildCount());
    }
}
