/*
 * AlertDialog subclass that only exposes the default and themed constructors.
 */
package com.lm.zk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;

public class MyDialog extends AlertDialog{


    public MyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public MyDialog(@NonNull Context context) {
        super(context);
    }



}
