/*
 * Shows a list of prepared ImageViews in a ViewPager, adding each page's view to the container
 * when the page is created and removing it when the page is destroyed.
 */
package com.lm.zk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 首页轮播: one page per image, in list order.
 */
public class CarouselPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so the page count follows the list's current size.
     */
    private List<ImageView> mImages;

    public CarouselPagerAdapter(List<ImageView> images) {
        this.mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = mImages.get(position);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
