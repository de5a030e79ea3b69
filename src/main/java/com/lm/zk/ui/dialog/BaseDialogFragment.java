/*
 * Base for dialog fragments that shows them without a title, collects Rx subscriptions and
 * releases them in onDestroy, and hands a typed value to a listener on dismiss. Subclasses
 * override setDialogStyle to pick the theme and getDismissCallbackValue to pick the value.
 */
package com.lm.zk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;

import com.lm.zk.R;
import com.lm.zk.impl.OnDialogDismissListener;
import com.lm.zk.rx.RxUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseDialogFragment<T> extends DialogFragment {
    private OnDialogDismissListener<T> mDismissListener;
    private CompositeSubscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDialogStyle is called here, so a subclass override applies before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, setDialogStyle());
    }

    public void setOnDismissListener(OnDialogDismissListener<T> mDismissListener) {
        this.mDismissListener = mDismissListener;
    }


    protected void addSubscription(Subscription s) {
        // The composite is created lazily, on the first subscription.
        if (subscription == null) {
            subscription = new CompositeSubscription(s);
        } else {
            subscription.add(s);
        }
    }

    @StyleRes
    protected int setDialogStyle() {
        return R.style.Dialog;
    }

    protected T getDismissCallbackValue() {
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only a call to this dismiss() reaches the listener, which gets null unless a subclass
        // overrides getDismissCallbackValue.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(getDismissCallbackValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDismissListener = null;
        RxUtils.unsubscribeIfNotNull(subscription);
    }

    public static String initTag() {
        // The tag is a millisecond timestamp, so two dialogs shown in the same millisecond get the
        // same tag.
        return String.valueOf(System.currentTimeMillis());
    }
}
