/*
 * Checks the custom views and item decorations against a plain Activity under Robolectric.
 * Recorder is a Canvas that logs drawText and rectangle calls as strings, so draw and onDraw
 * output can be compared as lists. selections records every page a ViewPager selects, and the
 * tests advance the main looper's clock to drive the carousel and auto-scroll timers. The
 * remaining tests check measured sizes, decoration offsets and the guide overlay's placement.
 */
package com.lm.zk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.adapter.ArticleListAdapter;
import com.lm.zk.adapter.CarouselPagerAdapter;
import com.lm.zk.ui.CarouselViewPager;
import com.lm.zk.widget.taskbtn.TaskControlButton;
import com.lm.zk.widget.taskbtn.TaskStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Records the texts and rectangles drawn on it. */
    private static class Recorder extends Canvas {
        /**
         * One entry per call, in call order. Texts are logged as-is and rectangles as
         * "[left,top][right,bottom]".
         */
        final List<String> drawn = new ArrayList<>();

        Recorder() {
            // A real 400×400 bitmap backs the canvas, so draw calls that are not overridden still
            // have somewhere to draw.
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn.add(text);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            drawn.add(rect.toShortString());
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            drawn.add(rect.toShortString());
        }
    }

    private static List<String> draw(View view) {
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas.drawn;
    }

    /** Pages that are plain views. */
    private static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key object, so a view matches only the object instantiateItem
            // returned for it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listener must be added before scrolling starts so the first change is caught. The
     * returned list fills as the looper runs.
     */
    private static List<Integer> selections(ViewPager pager) {
        List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        return selected;
    }

    /** The update button as UpdateDialog drives it through a download. */
    @Test
    public void taskButtonShowsStateAndProgress() {
        TaskControlButton button = new TaskControlButton(activity);
        activity.setContentView(button, new ViewGroup.LayoutParams(200, 40));
        ShadowLooper.idleMainLooper();

        button.setTaskState(TaskStatus.NORMAL);
        // In NORMAL state the frame is inset 1 px inside the 200×40 bounds, followed by the label.
        assertEquals(Arrays.asList("[1.0,1.0][199.0,39.0]", "立即升级"), draw(button));
        button.setProgress(0);
        // Even at 0% a fill rectangle is drawn, so the progress text is the third recorded call.
        assertEquals("下载进度: 0%", draw(button).get(2));
        button.setProgress(40);
        // The fill's right edge is 79.2, which is 40% of 198, the width between the frame's edges
        // at 1 and 199.
        assertEquals(Arrays.asList("[1.0,1.0][199.0,39.0]", "[1.0,1.0][79.2,39.0]", "下载进度: 40%"), draw(button));
        button.setTaskState(TaskStatus.FINISH);
        assertEquals(Arrays.asList("[1.0,1.0][199.0,39.0]", "下载完成"), draw(button));
        button.setTaskState(TaskStatus.DOWNLOADING);
        assertEquals("正在下载…", draw(button).get(2));
        button.setTaskState(TaskStatus.APPLAY_FAIL);
        // A failed state goes back to the label drawn in NORMAL, with no fill.
        assertEquals("立即升级", draw(button).get(1));
    }

    @Test
    public void carouselSizesByRatioAndPlaysBackAndForth() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.fragment2_layout, null);
        CarouselViewPager carousel = layout.findViewById(R.id.mCarouselView);
        // An exact width of 1052 with no height limit gives 400, so the pager keeps a 1052:400
        // ratio.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1052, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(400, carousel.getMeasuredHeight());
        // The ratio also runs the other way: an exact height of 400 under a 2000 cap gives width
        // 1052.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(1052, carousel.getMeasuredWidth());

        activity.setContentView(layout);
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            images.add(new ImageView(activity));
        }
        carousel.setAdapter(new CarouselPagerAdapter(images));
        List<Integer> selected = selections(carousel);
        carousel.setDisplayTime(2000);
        carousel.start();
        // At 2000 ms per page, 15 seconds allow seven moves. They bounce 1,2,3 then 2,1,0 then 1
        // instead of wrapping.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(1, 2, 3, 2, 1, 0, 1), selected);
        carousel.stop();
        // After stop, ten more seconds add no selections.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(7, selected.size());
    }

    @Test
    public void autoViewPagerWrapsPausesAndResumes() {
        AutoViewPager pager = new AutoViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new Pages());
        List<Integer> selected = selections(pager);
        pager.startAutoScroll(1000);
        // Idles one second at a time until three pages have been selected, giving up after thirty
        // tries.
        for (int i = 0; i < 30 && selected.size() < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // With three pages the scroll wraps from 2 back to 0.
        assertEquals(Arrays.asList(1, 2, 0), selected);

        long now = SystemClock.uptimeMillis();
        // A held touch pauses scrolling: thirty seconds pass with no new page.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(3, selected.size());
        // Lifting the touch restarts it, and one more page follows within eight seconds.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(4, selected.size());

        // onPause halts scrolling like a held touch, and onResume restarts it.
        pager.onPause();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(4, selected.size());
        pager.onResume();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(5, selected.size());
        pager.stopAutoScroll();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(5, selected.size());
    }

    @Test
    public void spaceItemDecorationOffsets() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        ArticleListAdapter adapter = new ArticleListAdapter(activity);
        // Clears entries 5 to 14 so the first five items fill one row of three and start a second
        // row.
        adapter.getDatas().subList(5, 15).clear();
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        ShadowLooper.idleMainLooper();

        SpaceItemDecoration space = new SpaceItemDecoration(30, 3, false, true);
        // The spacing of 30 over three columns gives each item 20 px of side offsets in total.
        // Left offsets step 0, 10, 20 while right offsets step 20, 10, 0. Items in the second row
        // also get a top offset of 30.
        String[] expected = {"[0,0][20,0]", "[10,0][10,0]", "[20,0][0,0]", "[0,30][20,0]", "[10,30][10,30]"};
        for (int i = 0; i < 5; i++) {
            Rect offsets = new Rect();
            space.getItemOffsets(offsets, grid.getChildAt(i), grid, null);
            assertEquals(expected[i], offsets.toShortString());
        }
    }

    @Test
    public void itemDividerDrawsBetweenRows() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The first item's top is 4, so a 4 px divider band is reserved above the first row as
        // well as between rows.
        list.addItemDecoration(new RecycleViewItemDivider(Color.RED, 5, 4, true, false));
        ArticleListAdapter adapter = new ArticleListAdapter(activity);
        adapter.getDatas().subList(3, 15).clear();
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(4, first.getTop());
        assertEquals(first.getBottom() + 4, second.getTop());
        // Dividers run from x = 5 to the list width minus 5.
        int right = list.getWidth() - 5;
        Recorder canvas = new Recorder();
        // onDraw is called directly with a Recorder, so the decoration's rectangles are captured
        // without drawing the whole list.
        list.getItemDecorationAt(0).onDraw(canvas, list, null);
        assertEquals(Arrays.asList("[5,0][" + right + ",4]",
                "[5," + first.getBottom() + "][" + right + "," + second.getTop() + "]",
                "[5," + second.getBottom() + "][" + right + "," + list.getChildAt(2).getTop() + "]"), canvas.drawn);
    }

    @Test
    public void guideViewCoversScreenAroundTarget() {
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        params.leftMargin = 200;
        params.topMargin = 300;
        root.addView(target, params);
        activity.setContentView(root);
        TextView tip = new TextView(activity);
        int[] clicks = {0};
        // The builder places the tip below a circle of radius 40 around the target, shifted by the
        // offset.
        GuideView guide = GuideView.Builder.newInstance(activity).setTargetView(target).setCustomGuideView(tip)
                .setRadius(40).setDirction(GuideView.Direction.BOTTOM).setOffset(0, 10)
                .setShape(GuideView.MyShape.CIRCULAR).setBgColor(0x99000000)
                .setOnclickListener(() -> clicks[0]++).build();
        guide.show();
        ShadowLooper.idleMainLooper();

        // show() attaches the guide to the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), guide.getParent());
        // Below the circle around the target's centre (250, 325), moved down by the offset.
        assertEquals(325 + 40 + 10, tip.getTop());
        // Centred horizontally on the target to within 1 px.
        assertEquals(250, tip.getLeft() + tip.getWidth() / 2, 1);
        guide.performClick();
        assertEquals(1, clicks[0]);
        guide.hide();
        // hide() detaches the guide from its parent.
        assertNull(guide.getParent());
    }
}
