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
        // getContext() is null when the fragment is detached, so these calls work only while it is
        // attached.
        Toast.makeText(getContext().getApplicationContext(), msg, 2000).show();
    }

    /**
     * Toast短提示
     */
    public void showToastShort(@StringRes int resId){
        // 2000 and 5000 are the durations passed to the custom Toast, matching BaseActivity.
        Toast.makeText(getContext().getApplicationContext(), resId, 2000).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(String msg){
        Toast.makeText(getContext().getApplicationContext(), msg, 5000).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(@StringRes int resId){
        Toast.makeText(getContext().getApplicationContext(), resId, 5000).show();
    }
}
