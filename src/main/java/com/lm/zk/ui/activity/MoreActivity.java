/*
 * Offers two actions behind buttons: opening the feedback screen (CrossTalkActivity) and a clean
 * action. The clean action sets the size label to "0MB" and shows a centred toast.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.MoreDataBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MoreActivity extends BaseActivity {
    private MoreDataBinding mBinding;

    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity,MoreActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_more);
        getSupportActionBar().setTitle("更多");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // throttleFirst lets only the first click in each one-second window through; taps at 0.0s
        // and 0.4s open the screen once.
        RxView.clicks(mBinding.btnMoreSuggestion).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openSuggestion();
            }
        });
        // Throttled the same way, so rapid taps show one toast rather than a queue of them.
        RxView.clicks(mBinding.btnMoreClean).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                clean();
            }
        });
    }




    private void openSuggestion(){
        CrossTalkActivity.startActivity(this);
    }
    /**
     * Only the label and a toast change here; no files are touched in this method.
     */
    private void clean(){
        mBinding.moreText.setText("0MB");
        //显示自定义居中的Toast
        Toast toast=Toast.makeText(this, "清除成功", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0, 0);
        toast.show();
    }




}
