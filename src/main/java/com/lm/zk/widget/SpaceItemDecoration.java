/*
 * Spaces grid items evenly: each column takes a share of space on its left and right, so every
 * item gives up the same width, and rows after the first get space above.
 */
package com.lm.zk.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;
    private boolean showFirst;
    private boolean showLast;

    public SpaceItemDecoration(int space, int spanCount) {
        this(space, spanCount, false, false);
    }

    public SpaceItemDecoration(int space, int spanCount, boolean showFirst, boolean showLast) {
        this.space = space;
        this.spanCount = spanCount;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The column assumes every item takes one span. With space 30 and spanCount 3, columns 0,
        // 1 and 2 get left/right of 0/20, 10/10 and 20/0, so each item gives up 20 px and each gap
        // is 30.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // 公式：column * ((1f / spanCount) * space);
        outRect.left = space * column / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;

        // Positions below spanCount form the first row, which gets no top space unless showFirst
        // is set.
        if(parent.getChildAdapterPosition(view) >= spanCount || showFirst) {
            outRect.top = space;
        }

        if (showLast && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }

    }
}
