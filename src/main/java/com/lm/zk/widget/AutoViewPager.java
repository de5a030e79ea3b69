/*
 * Pages through a ViewPager's adapter on a timer, wrapping at either end, and slows down only the
 * page changes the timer makes. A Handler keeps one delayed message pending at a time. Handling it
 * sets the scroller's factor to autoScrollFactor, moves one page, restores swipeScrollFactor for
 * user swipes, and schedules the next message after interval plus that animation's duration. The
 * scroller is put into ViewPager by reflection at construction. Touch down stops the timer and
 * touch up or cancel restarts it; detaching pauses it, and attaching, or onResume while attached,
 * restarts it when isAutoScroll is still true.
 */
package com.lm.zk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 自动滚动的 ViewPager
 */
public class AutoViewPager extends ViewPager {
    /**
     * The only message code sent to the handler; removeMessages with it cancels the pending tick.
     */
    private static final int SCROLL_MSG_WHAT = 0;
    private static final long DEFAULT_INTERVAL = 5000L; // 默认滚动的时间间隔
    public static final int LEFT = 0; // 向左滚动
    public static final int RIGHT = 1; // 向右滚动

    /**
     * Pause in milliseconds between the end of one timed page change and the start of the next.
     */
    private long interval = DEFAULT_INTERVAL;
    /**
     * RIGHT moves to higher item indexes and LEFT to lower ones, as scrollNext shows.
     */
    private int direction = RIGHT;

    // 默认自动滚动为切换数据时的4.0倍
    private double autoScrollFactor = 4.0;
    /**
     * Factor for scrolls the timer did not start; 1.0 keeps ViewPager's own duration.
     */
    private double swipeScrollFactor = 1.0;

    private Handler mHandler;

    /**
     * Replaces ViewPager's own scroller through reflection; if that replacement fails, it is a
     * scroller the pager does not use, so only its duration is read.
     */
    private CustomDurationScroller mScroller;

    /**
     * True from any startAutoScroll until stopAutoScroll. Pausing leaves it set, so
     * onAttachedToWindow and onResume know to restart.
     */
    private boolean isAutoScroll = false;
    private boolean isStopAutoScrollByTouch = false;
    private boolean isPauseAutoScroll = false;
    /**
     * Set on detach and cleared on attach. While it is set, onResume does nothing and the restart
     * is left to onAttachedToWindow.
     */
    private boolean isDetachedToWindow;

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoViewPager(Context context) {
        this(context, null);
    }

    private void init() {
        mHandler = new ViewPagerHandler(this);
        setViewPagerScroller();
    }

    public void startAutoScroll(long delayTime) {
        isAutoScroll = true;
        sendScrollMessage(delayTime);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // The last scroll duration is divided back by autoScrollFactor and scaled by the swipe
        // factor. For example, 5000 + 1200 / 4.0 * 1.0 gives 5300 ms before the first tick.
        sendScrollMessage((long) (interval + ((mScroller.getDuration()/autoScrollFactor) * swipeScrollFactor)));
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        mHandler.removeMessages(SCROLL_MSG_WHAT);
    }

    /**
     * Unlike stopAutoScroll, this keeps isAutoScroll, so a later resume or attach can tell that
     * auto-scrolling was on.
     */
    private void pauseAutoScroll() {
        isPauseAutoScroll = true;
        mHandler.removeMessages(SCROLL_MSG_WHAT);
    }

    private void sendScrollMessage(long delayTime) {
        // Clearing first keeps at most one tick pending, so repeated starts don't stack up into
        // faster scrolling.
        mHandler.removeMessages(SCROLL_MSG_WHAT);
        mHandler.sendEmptyMessageDelayed(SCROLL_MSG_WHAT, delayTime);
    }

    /**
     * Uses ViewPager's own interpolator so only the duration changes. Any reflection failure is
     * printed and mScroller is left unused by the pager.
     */
    private void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is a static field, hence get(null).
            mScroller = new CustomDurationScroller(getContext(), (Interpolator)interpolatorField.get(null));
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
            mScroller = new CustomDurationScroller(getContext());
        }
    }

    /**
     * Moves one page in direction and wraps: with 3 pages, RIGHT from index 2 gives 3 and goes to
     * 0, and LEFT from 0 gives -1 and goes to 2. With no adapter or fewer than two pages nothing
     * moves, but the handler still reschedules.
     */
    private void scrollNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 1) {
                if (direction == RIGHT) {
                    currentItem++;
                } else {
                    currentItem--;
                }

                if (currentItem < 0) {
                    setCurrentItem(count - 1, true);
                } else if (currentItem >= count) {
                    setCurrentItem(0, true);
                } else {
                    setCurrentItem(currentItem, true);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // Only a touch that actually stopped auto-scrolling sets the flag that lets ACTION_UP, or
        // ACTION_CANCEL when a parent takes the gesture, restart it.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopAutoScrollByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopAutoScrollByTouch) {
            isStopAutoScrollByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedToWindow = true;
        onPause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedToWindow = false;
        // Restarts only if auto-scroll was on before detaching and there is more than one page to
        // move between.
        if (isAutoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
            startAutoScroll();
        }
    }

    public void onPause() {
        pauseAutoScroll();
    }

    public void onResume() {
        if (isAutoScroll && isPauseAutoScroll) {
            if (isDetachedToWindow) {
                return;
            }
            isPauseAutoScroll = false;
            startAutoScroll();
        }
    }

    /**
     * Stretches the duration passed to the five-argument startScroll by scrollFactor, so 300 ms at
     * 4.0 becomes 1200 ms. The four-argument form keeps Scroller's default duration.
     */
    public class CustomDurationScroller extends Scroller {
        private double scrollFactor = 1;

        public CustomDurationScroller(Context context) {
            super(context);
        }

        public CustomDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy);
        }
    }

    /**
     * Holds the pager weakly so a pending delayed message does not keep it alive. Once the pager
     * is collected, a message does nothing and the loop ends.
     */
    private static class ViewPagerHandler extends Handler {
        private final WeakReference<AutoViewPager> mAutoViewPager;

        public ViewPagerHandler(AutoViewPager autoViewPager) {
            mAutoViewPager = new WeakReference<>(autoViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutoViewPager autoViewPager = mAutoViewPager.get();
            if (autoViewPager != null) {
                // The factor is raised only around scrollNext, so only the page animation it
                // starts is slowed and later user swipes use swipeScrollFactor.
                autoViewPager.mScroller.setScrollFactor(autoViewPager.autoScrollFactor);
                autoViewPager.scrollNext();
                autoViewPager.mScroller.setScrollFactor(autoViewPager.swipeScrollFactor);
                // When scrollNext started an animation, getDuration reports it, so the next tick
                // comes interval ms after that animation ends.
                autoViewPager.sendScrollMessage(autoViewPager.interval + autoViewPager.mScroller.getDuration());
            }
        }
    }
}
