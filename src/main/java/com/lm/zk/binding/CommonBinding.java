/*
 * Static binding adapters let layout attributes set a view's alpha, background, text, text colour,
 * selection, visibility and enabled state. They also let layout attributes set its size, its top
 * margin and its top padding. The integer size, padding and background adapters first pass the
 * value through verifyValue, so -1 (View.NO_ID) means "leave as is". The drawable adapter skips
 * null in the same way. The remaining adapters hand their value straight to the matching View or
 * TextView setter.
 */
package com.lm.zk.binding;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class CommonBinding {

    @BindingAdapter("bindAlpha")
    public static void bindAlpha(View view, float value) {
        view.setAlpha(value);
    }


    /**
     * -1 is ignored, but 0 passes the check and still reaches setBackgroundResource.
     */
    @BindingAdapter("bindBackgroundRes")
    public static void bindBackgroundRes(View view, int bg) {
        if (verifyValue(bg)) {
            view.setBackgroundResource(bg);
        }
    }

    @BindingAdapter("bindBackgroundDrawable")
    public static void bindBackgroundDrawable(View view, Drawable drawable) {
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    @BindingAdapter("bindTextColorRes")
    public static void bindTextColorRes(TextView view, int colorRes) {
        view.setTextColor(colorRes);
    }

    @BindingAdapter("bindTextColor")
    public static void bindTextColor(TextView view, ColorStateList colorRes) {
        view.setTextColor(colorRes);
    }

    @BindingAdapter("bindSelected")
    public static void bindSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Also needs size > 0, so 0, -1 and WRAP_CONTENT (-2) are all ignored. For example, 48 sets
     * the height to 48 and leaves the width as it was.
     */
    @BindingAdapter("height")
    public static void setHeight(View view, int size) {
        if (verifyValue(size) && size > 0) {
            // Assumes the view already has layout params. Setting them back is what makes the new
            // height apply on the next layout pass.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = size;
            view.setLayoutParams(lp);
        }
    }


    /**
     * Both attributes are needed together. If either is -1 nothing changes, while -2
     * (WRAP_CONTENT) is accepted for width or height.
     */
    @BindingAdapter({"bindWidth", "bindhHeight"})
    public static void size(View view, int width, int height) {
        if (verifyValue(width) && verifyValue(height)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    @BindingAdapter("size")
    public static void setSize(View view, int size) {
        if (verifyValue(size)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = size;
            lp.width = size;
            view.setLayoutParams(lp);
        }
    }

    @BindingAdapter("binCollMarginTop")
    public static void binCollMarginTop(View view, int size) {
        if (verifyValue(size) && size > 0) {
            // Only valid when the parent is a CoordinatorLayout; params of any other type make
            // this cast throw ClassCastException.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = size;
            view.setLayoutParams(lp);
        }
    }


    @BindingAdapter("bindPaddingTop")
    public static void setPaddingTop(View view, int padding) {
        if (verifyValue(padding)) {
            // Left, right and bottom are read back from the view, so only the top padding changes.
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @BindingAdapter("bindVisibility")
    public static void bindVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Three bindText overloads share one attribute, and the binding picks the one whose parameter
     * type matches the expression: String, Spanned or SpannableString.
     */
    @BindingAdapter("bindText")
    public static void bindText(TextView textView, String text) {
        textView.setText(text);
    }

    @BindingAdapter("bindText")
    public static void bindText(TextView textView, Spanned ss) {
        textView.setText(ss);
    }

    @BindingAdapter("bindText")
    public static void bindText(TextView textView, SpannableString ss) {
        textView.setText(ss);
    }

    @BindingAdapter("bindBtnText")
    public static void bindBtnText(Button button, String text) {
        button.setText(text);
    }

    @BindingAdapter("bindEnable")
    public static void bindEnable(View view, boolean enbale) {
        view.setEnabled(enbale);
    }


    /**
     * True for every value except -1. Since MATCH_PARENT is also -1, the size adapters that use
     * this check cannot set it.
     */
    private static boolean verifyValue(int value) {
        return value != View.NO_ID;
    }

}
