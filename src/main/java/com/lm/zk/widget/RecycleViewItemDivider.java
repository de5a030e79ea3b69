package com.lm.zk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below each row of a vertical list. As in SpaceItemDecoration, showFirst adds one
 * above the first row and showLast one below the last row.
 */
public class RecycleViewItemDivider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mMargin;
    private int mHeight;
    private boolean showFirst;
    private boolean showLast;

    /**
     * The theme's list divider at its own height (a 1 px grey line if the theme has none).
     */
    public RecycleViewItemDivider(Context context) {
        this(context, 0, false, false);
    }

    /**
     * The theme's list divider, height pixels high (its own height for 0).
     */
    public RecycleViewItemDivider(Context context, int height, boolean showFirst, boolean showLast) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider == null) {
            mDivider = new ColorDrawable(Color.LTGRAY);
        }
        this.mHeight = height > 0 ? height : Math.max(mDivider.getIntrinsicHeight(), 1);
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    /**
     * A line of the given colour, height pixels high, inset by margin pixels at both sides.
     */
    public RecycleViewItemDivider(int color, int margin, int height, boolean showFirst, boolean showLast) {
        this.mDivider = new ColorDrawable(color);
        this.mMargin = margin;
        this.mHeight = height;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && showFirst) {
            outRect.top = mHeight;
        }
        if (position < parent.getAdapter().getItemCount() - 1 || showLast) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        int count = parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirst) {
                int bottom = child.getTop() - params.topMargin;
                mDivider.setBounds(left, bottom - mHeight, right, bottom);
                mDivider.draw(c);
            }
            if (position < count - 1 || showLast) {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mHeight);
                mDivider.draw(c);
            }
        }
    }
}
