package com.lm.zk.impl;

/**
 * Told when a dialog closes, with the value the dialog hands back.
 */
public interface OnDialogDismissListener<T> {

    void onDismiss(T result);
}
