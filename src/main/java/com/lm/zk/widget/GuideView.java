package com.lm.zk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导: an overlay of the background colour over the whole activity content that leaves the
 * target view visible through a circle or a rounded rectangle, with a custom guide view placed
 * beside that hole. A click calls the OnClickCallback.
 */
public class GuideView extends FrameLayout {

    /**
     * Where the guide view goes, relative to the hole.
     */
    public enum Direction {
        /** Above, its left edge on the hole's left edge. */
        LEFT_TOP,
        /** Above, centred. */
        TOP,
        /** Below, centred. */
        BOTTOM,
        /** Below, its right edge on the hole's right edge. */
        RIGHT_BOTTOM
    }

    /**
     * CIRCULAR: a circle of the radius around the target's centre; RECTANGULAR: the target's
     * bounds with corners of the radius.
     */
    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View mTargetView;
    private View mCustomGuideView;
    private int mRadius;
    private Direction mDirection = Direction.BOTTOM;
    private MyShape mShape = MyShape.CIRCULAR;
    private int mOffsetX;
    private int mOffsetY;
    private OnClickCallback mCallback;
    private final RectF mHole = new RectF();
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The view's own listener, so that setOnClickListener replaces the callback.
        setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickedGuideView();
            }
        });
    }

    /**
     * Adds the overlay over the activity's content.
     */
    public void show() {
        if (mCustomGuideView != null) {
            addView(mCustomGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ViewGroup content = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 目标在本视图中的位置, through the common root view
        Rect target = new Rect(0, 0, mTargetView.getWidth(), mTargetView.getHeight());
        ViewGroup root = (ViewGroup) getRootView();
        root.offsetDescendantRectToMyCoords(mTargetView, target);
        root.offsetRectIntoDescendantCoords(this, target);
        mHole.set(target);
        if (mShape == MyShape.CIRCULAR) {
            float cx = mHole.centerX();
            float cy = mHole.centerY();
            mHole.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        }

        if (mCustomGuideView != null) {
            int w = mCustomGuideView.getMeasuredWidth();
            int h = mCustomGuideView.getMeasuredHeight();
            float x;
            float y;
            switch (mDirection) {
                case LEFT_TOP:
                    x = mHole.left;
                    y = mHole.top - h;
                    break;
                case TOP:
                    x = mHole.centerX() - w / 2f;
                    y = mHole.top - h;
                    break;
                case RIGHT_BOTTOM:
                    x = mHole.right - w;
                    y = mHole.bottom;
                    break;
                default:
                    x = mHole.centerX() - w / 2f;
                    y = mHole.bottom;
                    break;
            }
            int gx = (int) x + mOffsetX;
            int gy = (int) y + mOffsetY;
            mCustomGuideView.layout(gx, gy, gx + w, gy + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hole is a second contour of an even-odd path, so it stays unpainted.
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mShape == MyShape.CIRCULAR) {
            mPath.addOval(mHole, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mHole, mRadius, mRadius, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public static class Builder {

        private GuideView mGuideView;

        private Builder(Context context) {
            mGuideView = new GuideView(context);
        }

        /**
         * context must be the activity the overlay goes over.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            mGuideView.mTargetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            mGuideView.mCustomGuideView = view;
            return this;
        }

        public Builder setRadius(int radius) {
            mGuideView.mRadius = radius;
            return this;
        }

        public Builder setDirction(Direction direction) {
            mGuideView.mDirection = direction;
            return this;
        }

        /**
         * Moves the guide view by x and y pixels from its place beside the hole.
         */
        public Builder setOffset(int x, int y) {
            mGuideView.mOffsetX = x;
            mGuideView.mOffsetY = y;
            return this;
        }

        public Builder setShape(MyShape shape) {
            mGuideView.mShape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            mGuideView.mPaint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            mGuideView.mCallback = callback;
            return this;
        }

        public GuideView build() {
            return mGuideView;
        }
    }
}
