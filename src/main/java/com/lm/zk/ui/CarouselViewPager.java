/*
 * Extends ViewPager with an auto-advancing carousel and aspect-ratio sizing. start() posts
 * automaticDisplay after displayTime ms; the runnable moves one page in the current direction
 * through display(), which calls start() again, so each tick schedules the next until stop()
 * removes the pending callback. onMeasure derives the free dimension from the fixed one using
 * ratio. A page-change listener added after XML inflation flips direction at pages 0 and 3, so
 * auto-play runs back and forth rather than wrapping.
 */
package com.lm.zk.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** 
 * 自动播放的PagerView 
 *
 */  
public class CarouselViewPager extends ViewPager {

    /** 轮播方向 */
    public static enum CarouselDirection {
        LEFT, RIGHT
    }

    /**
     * Delay between automatic page changes in milliseconds; it is read each time start() posts, so
     * a new value applies from the next tick.
     */
    private int displayTime = 3 * 1000;
    private CarouselDirection direction = CarouselDirection.LEFT;

    private boolean isStart = false;

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


   /*这个是设置ViewPager的宽高比*/
    private float ratio = 2.63F;

    /**
     * A ratio of 0 turns off the derived sizing in onMeasure; the new value is used at the next
     * measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


    //填充页面的宽高

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       /* 设置相对比例的ViewPager属性
        * 可以达到按宽度为准 或  按 高度为准
        *   获得测量模式
      * */
         System.out.println("width"+widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // Width fixed, height free: height = widthSize / ratio, rounded by adding 0.5 before
        // truncating, e.g. 1052 px / 2.63 = 400, plus 0.5 gives 400.
        if ((wMode == MeasureSpec.EXACTLY) && (hMode != MeasureSpec.EXACTLY)
                && ratio != 0) { // 确定的模式
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (widthSize / ratio + 0.5f), MeasureSpec.EXACTLY);

        } else if ((wMode != MeasureSpec.EXACTLY) && (hMode == MeasureSpec.EXACTLY)
                && ratio != 0) {
            // Height fixed, width free: width = heightSize * ratio, rounded the same way, e.g. 400
            // px * 2.63 = 1052.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (heightSize * ratio + 0.5f), MeasureSpec.EXACTLY);

        }

        // When both dimensions or neither are EXACTLY, the specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
    * 设置切換时间
    * */
    public void setDisplayTime(int time) {
        this.displayTime = time;
    }

    public void setDirection(CarouselDirection direction) {
        this.direction = direction;
    }
    /*
    *
    * 延时切换到下一页
    */
    public void start() {
        // 开启轮询
        postDelayed(automaticDisplay, displayTime);
    }

    public void stop() {
        // 关闭轮询
        removeCallbacks(automaticDisplay);
    }

    private void display(CarouselDirection direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            final int count = adapter.getCount();
            int index = getCurrentItem();
            switch (direction) {
                case LEFT:
                    // Forward with wrap-around: with 4 pages, index 3 goes to 0.
                    index = index < count - 1 ? index + 1 : 0;
                    break;
                case RIGHT:
                    // Backward with wrap-around: with 4 pages, index 0 goes to 3.
                    index = index > 0 ? index - 1 : count - 1;
                    break;
                default:
                    break;
            }
            final int finalIndex = index;
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(finalIndex);
                }
            });
        }
        // Reschedules even when no adapter is set, so polling keeps running until stop() is
        // called.
        start();
    }

    // 自动播放
    private Runnable automaticDisplay = new Runnable() {

        @Override
        public void run() {
            isStart = true;
            display(direction);
        }
    };

    @Override
    protected void onFinishInflate() {
        // Called after XML inflation; a pager created with a constructor in code does not get this
        // listener unless this method is called.
        addOnPageChangeListener(new OnPageChangeListener() {
            private int oldIndex = -1;

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    direction = CarouselDirection.LEFT;
                } else if (index == 3) {
                    direction = CarouselDirection.RIGHT;
                }
                oldIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }
}
