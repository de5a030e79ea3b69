/*
 * Draws a rounded task button whose fill, text and clickability come from the TaskStatus passed to
 * setTaskState. setTaskState writes the shared flags isDownloading and isOnClick, plus
 * mColorBackground and mCurDrawText. setProgress switches to DOWNLOADING if needed and widens
 * mProgressRtf. onDraw then paints background, progress bar and text from those fields. Rect sizes
 * come from onSizeChanged, so progress widths only make sense after layout, and touches reach
 * View's click handling only while isOnClick is set.
 */
package com.lm.zk.widget.taskbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.utils.DensityUtils;

public class TaskControlButton extends View {
    private int mPadding;
    private int mColorNormal;
    private int mColorOnClick;
    private int mColorTaskFinish;
    private int mColorText;
    private int mColorProgress;
    private int mColorBackground;

    private Paint mBorderPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private int mTextSize;
    /**
     * Baseline shift that vertically centres the text on the view's midline; computed once in init
     * from the text paint's metrics.
     */
    private float mTextCenterYOffset;

    private float mRadius;
    private float mStrokeWidth;


    /**
     * True only in DOWNLOADING: an outline plus progress bar replaces the solid fill.
     */
    private boolean isDownloading;
    /**
     * Gates onTouchEvent: when false, down/up/cancel are consumed here without reaching View's
     * click handling.
     */
    private boolean isOnClick;


    private RectF mBackgroudRtf;
    private RectF mProgressRtf;

    private TaskStatus mCurTask;
    private String mCurDrawText;
    private Context mContext;

    public TaskControlButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TaskControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    private void init() {
        setClickable(true);
        mRadius = getContext().getResources().getDimensionPixelSize(R.dimen.radius);
        mPadding = DensityUtils.dp2px(mContext, 6);
        mTextSize = DensityUtils.sp2px(mContext, 16);
        float paintWidth = DensityUtils.dp2px(getContext(), 1);
        mStrokeWidth = paintWidth;

        mColorText = Color.WHITE;
        mColorNormal = mContext.getResources().getColor(R.color.color_text_orange);
        mColorTaskFinish = mContext.getResources().getColor(R.color.color_text_orange);
        mColorOnClick = mContext.getResources().getColor(R.color.color_text_orange);
        mColorProgress = mContext.getResources().getColor(R.color.color_text_orange);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(paintWidth + 0.5f);
        mBorderPaint.setColor(mColorNormal);


        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(mColorProgress);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mColorText);
        //text center
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextCenterYOffset = getTextCenterYOffset(fontMetrics);

        // Inset by the stroke width on every side: left/top are fixed here, right/bottom are set
        // in onSizeChanged.
        mBackgroudRtf = new RectF(mStrokeWidth, mStrokeWidth, 0, 0);
        mProgressRtf = new RectF(mStrokeWidth, mStrokeWidth, 0, 0);
    }


    /**
     * Offset from the vertical centre to the baseline. Top is negative and bottom positive, so top
     * -40 and bottom 10 give |-30|/2 = 15, and drawing at h/2+15 centres the glyph box. Null
     * metrics give 0.
     */
    private float getTextCenterYOffset(Paint.FontMetrics fontMetrics) {
        return null == fontMetrics ? 0 : Math.abs(fontMetrics.top + fontMetrics.bottom) / 2.0f;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Right/bottom are pulled in by the stroke width so the border stroke stays inside the
        // view.
        mBackgroudRtf.right = w - mStrokeWidth;
        mBackgroudRtf.bottom = h - mStrokeWidth;
        // Only the progress bottom is set here; its right edge follows setProgress.
        mProgressRtf.bottom = h - mStrokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result;
        int size = MeasureSpec.getSize(measureSpec);
        //这里可以设置wrap_content属性的宽
        result = size;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {//match_parent或者指定了精确的dp值
            result = size;
        } else {
            // Uses the advance width of a two-character sample as the content height estimate.
            int maxHeightItem = (int) mTextPaint.measureText("测试");
            // E.g. sample 40px, mPadding 12px and no view padding give 64; under AT_MOST with size
            // 50 the result is clipped to 50.
            result = maxHeightItem + mPadding * 2 + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down/up/cancel go to View's own handling, and so to click listeners, only while
        // isOnClick is set; otherwise they are consumed with true, so a disabled state fires no
        // click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnClick) {
                    mColorBackground = mColorOnClick;
                    invalidate();
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isOnClick) {
                    mColorBackground = mColorNormal;
                    invalidate();
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves always go to View so its press tracking continues.
                return super.onTouchEvent(event);
            default:
                break;
        }

        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: text is painted last so it sits on top of the fill and the progress bar.
        drawBackgroud(canvas);
        drawProgress(canvas);
        drawText(canvas);

    }

    private void drawBackgroud(Canvas canvas) {
        // mBorderPaint is shared by both modes, so its style and colour are reset on every draw.
        if (isDownloading) {
            mBorderPaint.setColor(mColorNormal);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(mBackgroudRtf, mRadius, mRadius, mBorderPaint);
        } else {
            mBorderPaint.setStyle(Paint.Style.FILL);
            // mColorBackground stays 0 until setTaskState has run, since nothing assigns it
            // earlier.
            mBorderPaint.setColor(mColorBackground);
            canvas.drawRoundRect(mBackgroudRtf, mRadius, mRadius, mBorderPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (isDownloading) {
            // Left edge stays at the stroke inset; only the right edge moves with progress.
            canvas.drawRoundRect(mProgressRtf, mRadius / 2, mRadius / 2, mProgressPaint);
        }
    }

    private void drawText(Canvas canvas) {
        if (!TextUtils.isEmpty(mCurDrawText)) {
            canvas.drawText(mCurDrawText, getWidth() / 2, getHeight() / 2 + mTextCenterYOffset, mTextPaint);
        }
    }

    /**
     * Takes a percentage; the bar width scales linearly with it.
     */
    public void setProgress(int progress) {
        // The guard also stops recursion, because setTaskState(DOWNLOADING) calls setProgress(0)
        // after it has already set mCurTask.
        if (mCurTask != TaskStatus.DOWNLOADING) {
            setTaskState(TaskStatus.DOWNLOADING);
        }
        mCurDrawText = "下载进度: " + progress + "%";
        // E.g. a background width of 200px and progress 45 give right = 90.
        mProgressRtf.right = (mBackgroudRtf.width() * progress / 100.0f);
        invalidate();
    }


    private String getString(int resId) {
        return getContext().getString(resId);
    }

    public void setTaskState(TaskStatus taskStatus) {
        // Starts from clickable, non-downloading defaults; each block below then narrows them, and
        // later blocks override earlier ones.
        mCurTask = taskStatus;
        isDownloading = false;
        isOnClick = true;
        mTextPaint.setColor(mColorText);
        if (mCurTask == TaskStatus.DOWNLOADING) {
            isDownloading = true;
            isOnClick = false;
        }

        if (isDownloading) {
            // Resets the bar to 0; the label set there is replaced on the next lines by the
            // downloading string.
            setProgress(0);
            mTextPaint.setColor(mColorText);
            mCurDrawText = getString(R.string.action_downloading);
        }

        mColorBackground = mColorNormal;
        // These states show the finish colour and ignore touches.
        if (mCurTask == TaskStatus.TASK_ERROR ||
                mCurTask == TaskStatus.APPLAYING ||
                mCurTask == TaskStatus.SUBMITING ||
                mCurTask == TaskStatus.WILL_START
                || mCurTask == TaskStatus.FINISH
                || mCurTask == TaskStatus.AUDIT) {
            mColorBackground = mColorTaskFinish;
            isOnClick = false;
        }

        // States not named in any block, e.g. DOWNLOAD, INSTALL or START, keep the last drawn text
        // and stay clickable with the normal colour.
        if (mCurTask == TaskStatus.NORMAL
                || mCurTask == TaskStatus.APPLAY_FAIL) {
            mCurDrawText = getString(R.string.action_start_task);
        }
        // FINISH was disabled above; this re-enables clicks for it.
        if (mCurTask == TaskStatus.FINISH) {
            mCurDrawText = getString(R.string.text_task_completed);
            isOnClick = true;
        }
        invalidate();
    }

}
