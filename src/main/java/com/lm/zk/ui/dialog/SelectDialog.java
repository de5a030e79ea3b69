/*
 * Bottom-anchored dialog that shows either a picker for sex and occupation or, on the first run, a
 * different layout. After about five seconds it opens HandleMainActivity, unless the user skips or
 * begins first. A CountDownTimer updates the skip label each second, while a Handler runnable
 * counts skip_time down and calls openMain when it runs out. onStop cancels both. The jump and
 * begin buttons launch the main screen and finish the host, so the context must be an Activity.
 */
package com.lm.zk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.ui.activity.HandleMainActivity;

public class SelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout selectSex;
    private ImageView boy,girl,stu,worker;
    private Button begin;



    private CustomeTimer mCountDownTimer;
    private TextView jump;
    private Handler mHandler = new Handler();
    /**
     * Remaining delay in milliseconds; each run of the runnable lowers it by 1000.
     */
    private int skip_time=5000;
    private boolean isOpen=false;
    private Boolean isSelected=true;

    Runnable timer=new Runnable() {
        @Override
        public void run() {
            // Trace: the runnable is first posted at 1 s with 5000. The runs at 1, 2, 3 and 4 s
            // lower it to 4000, 3000, 2000 and 1000, and the run at 5 s sees 1000/1000-1 == 0 and
            // opens the main screen.
            if (skip_time/1000-1==0){
                openMain(mContext);
            }else if (skip_time/1000-1>0){
                skip_time=skip_time-1000;

                mHandler.postDelayed(this,1000);
            }

        }
    };



    public SelectDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_liuyan);
        init();
        setBottomLayout();

    }



    private void openMain(Context mContext) {
        // Removing the callback first stops further runs, and isOpen blocks a second launch if
        // openMain is reached again.
        mHandler.removeCallbacks(timer);
        if (!isOpen) {
            Intent intent=new Intent();
            intent.setClass(mContext, HandleMainActivity.class);
            mContext.startActivity(intent);

        }
        isOpen = true;

    }


    /**
     * 设置dialog位置在底部
     */
    private void setBottomLayout() {
        Window win = this.getWindow();
        // getWindow can return null, in which case layout changes are skipped. Otherwise they
        // stretch the window to full width, pin it to the bottom and set its animation style.
        if (win!=null){
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.AnimDefault);

        }


    }

    private void init() {

        //一进入启动页，就更新默认设置
        SharedPreferences sp=getContext().getSharedPreferences("tt", Context.MODE_PRIVATE);
        // The flag defaults to true, so the first run stores false and swaps the content to
        // activity_sp. Later runs keep dialog_liuyan from onCreate. The view lookups below run
        // against whichever layout is current.
        isSelected=sp.getBoolean("isSelected",true);
        if (isSelected){
            SharedPreferences.Editor  editor=sp.edit();
            editor.putBoolean("isSelected",false);
            editor.commit();
            setContentView(R.layout.activity_sp);
        }

        selectSex= (LinearLayout) findViewById(R.id.select_sex);

        jump= (TextView) findViewById(R.id.jump);
        jump.setText("5s 跳过");
        // 5500 rather than 5000, so the first tick, fired at start, shows 5500/1000 = 5 by integer
        // division. Later ticks show 4, 3, 2 and so on.
        mCountDownTimer=new CustomeTimer(5500,1000);
        mCountDownTimer.start();

        mHandler.postDelayed(timer,1000);


        boy= (ImageView) findViewById(R.id.boy);
        girl= (ImageView) findViewById(R.id.girl);
        stu= (ImageView) findViewById(R.id.stu);
        worker= (ImageView) findViewById(R.id.worker);
        begin= (Button) findViewById(R.id.begin);

        jump.setOnClickListener(this);
        boy.setOnClickListener(this);
        girl.setOnClickListener(this);
        stu.setOnClickListener(this);
        worker.setOnClickListener(this);
        begin.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.jump:
                // Cancelling the runnable before leaving keeps it from launching
                // HandleMainActivity a second time.
                mHandler.removeCallbacks(timer);
                HandleMainActivity.startActivity((Activity) mContext,true);
                ((Activity) mContext).finish();

            break;
            case  R.id.boy:
                // Boy and girl form a pair where selecting one clears the other; stu and worker
                // form a second such pair.
                boy.setSelected(true);
                girl.setSelected(false);
                break;
            case  R.id.girl:
                girl.setSelected(true);
                boy.setSelected(false);
                break;
            case  R.id.stu:
                stu.setSelected(true);
                worker.setSelected(false);
                break;
            case  R.id.worker:
                worker.setSelected(true);
                stu.setSelected(false);
                break;

            case  R.id.begin:
                mHandler.removeCallbacks(timer);
                HandleMainActivity.startActivity((Activity) mContext,true);
                ((Activity) mContext).finish();
                break;

        }

    }



    public class CustomeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CustomeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms remaining shows as 4s.
            jump.setText(millisUntilFinished/1000+"s 跳过");
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onStop() {
        // Both countdowns stop with the dialog, so no label update or launch happens while it is
        // stopped.
        mHandler.removeCallbacks(timer);
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        super.onStop();
    }
}
