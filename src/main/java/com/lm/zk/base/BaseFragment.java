/*
 * Base fragment with the same short and long toast helpers as the activity, each shown through the
 * host's application context. getContext() returns null while the fragment is not attached, so
 * calling any helper then throws a NullPointerException.
 */
package com.lm.zk.base;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.lm.zk.widget.toast.Toast;

/**
 * desc   : Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * Toast短提示
     */
    public void showToastShort(String msg){
        Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast短提示
     */
    public void showToastShort(@StringRes int resId){
        Toast.makeText(getContext().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(String msg){
        Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(@StringRes int resId){
        Toast.makeText(getContext().getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }
}
