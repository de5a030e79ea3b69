/*
 * Collects written feedback with a live character counter limited to 300. textchange() keeps the
 * editText counter in step with the content field and trims input past the limit. The throttled
 * submit button checks for empty text: non-empty text shows a confirmation dialog that a Handler
 * dismisses after 4 s, and empty text shows a toast instead.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.CrossTaslBinding;
import com.lm.zk.R;
import com.lm.zk.ui.SwipeBackActivity;
import com.lm.zk.ui.dialog.MyDialog;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 意见反馈界面
  */

public class CrossTalkActivity extends SwipeBackActivity {

    private CrossTaslBinding mBinding;
    /**
     * Created with the activity on the main thread, so delayed runnables posted here run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();
    private MyDialog myDialog;
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CrossTalkActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_crosstalk);

        getSupportActionBar().setTitle("意见反馈");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textchange();
        RxView.clicks(mBinding.actionSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submit();
                    }
                });

    }
    //设置控件文字
    private void textchange() {
        //设置初始文字
        mBinding.editText.setText("0");
        mBinding.numSum.setText("/300");
        // Character limit; the "/300" label text is written separately and does not follow this
        // value.
        int num = 300;
        mBinding.content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the latest text for the length check in afterTextChanged.
                temp = s;
                System.out.println("s="+s);
            }
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                mBinding.editText.setText("" + number);
                mBinding.numSum.setText("/300");
                selectionStart = mBinding.content.getSelectionStart();
                selectionEnd = mBinding.content.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed: typing a 301st
                // character at the end gives selectionStart 301, so delete(300, 301) leaves 300.
                // Changing s here calls this watcher again, and the nested pass rewrites the
                // counter with the trimmed length.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // setText moves the cursor, hence the explicit setSelection after it.
                    mBinding.content.setText(s);
                    mBinding.content.setSelection(tempSelection);
                }
    }
        });

    }
   //提交
    private void submit(){
        // Text made only of spaces counts as non-empty here and opens the dialog.
        if(!TextUtils.isEmpty(mBinding.content.getText().toString())){
            myDialog = new MyDialog(this, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.message_dialog,null);
            myDialog.setView(view);
            myDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams lp =dialogWindow.getAttributes();
            lp.x =10;
            lp.y =50;
            dialogWindow.setAttributes(lp);
            myDialog.show();
            // Closes this confirmation automatically after 4000 ms unless the user touched outside
            // it first.
            final MyDialog shown = myDialog;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            },4000);
        }else {
            // Empty feedback is rejected with a long toast and no dialog.
            Toast.makeText(this,"反馈意见不能为空",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still waiting for its 4 s close goes with the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (myDialog != null) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }
}
