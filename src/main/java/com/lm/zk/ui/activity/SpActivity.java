/*
 * Shows a full-screen splash page that moves to HandleMainActivity after about eight seconds, or
 * earlier when the user taps begin or jump. Two clocks run side by side: a CountDownTimer only
 * rewrites the seconds label, while the timer Runnable on mHandler counts skip_time down and
 * triggers openMain. openMain is guarded so the main screen opens once, however many paths reach
 * it. Taps on the sex and role buttons toggle their selected state and record a flag in the "text"
 * preferences.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class SpActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Runs the timer Runnable; openMain and onDestroy remove it from here.
     */
    private Handler mHandler=new Handler();
    private ImageButton boy,girl,stu,worker;
    private LinearLayout radioSex,radioWork;

    private TextView jump, begin;
    private CustomeTimer mCountDownTimer;
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SpActivity.class));
    }
    /**
     * Worked from 8000: the Runnable fires each second and lowers it by 1000 on its first seven
     * runs, reaching 1000, and the eighth run, about 8 s after init, calls openMain.
     */
    private int skip_time=8*1000;
    /**
     * Set once the main screen has been started, so the timer and both click streams cannot start
     * it twice.
     */
    private boolean isOpen=false;
    private Boolean isSelected = false;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sp);
        init();
    }

    //跳转主页
    private void openMain() {
        // Stops the countdown Runnable when a click gets here first.
        mHandler.removeCallbacks(timer);
        if (!isOpen){
            startActivity(new Intent(SpActivity.this,HandleMainActivity.class));
            finish();
        }
        isOpen=true;
    }



    /* 计时器 */
    Runnable  timer  = new Runnable() {
        public void run() {
            // With skip_time at 2000, this branch drops it to 1000; on the next run 1000/1000-1 is
            // 0, so openMain is called.
            if(skip_time/1000-1==0){
                openMain();
            }else if(skip_time/1000-1>0){
                skip_time=skip_time-1000;
                // Reposts itself, so only one run is pending at a time.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void init() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "text", Context.MODE_PRIVATE);
        boolean isSelected = sharedPreferences.getBoolean("isSelected", false);

        jump = (TextView)findViewById(R.id.jump);
        // Initial label, later overwritten each second by CustomeTimer.onTick.
        jump.setText("8s 跳过");

        // The extra 800 ms keeps the truncated seconds at 8 on the first tick instead of dropping
        // straight to 7 from small start delays.
        mCountDownTimer = new CustomeTimer(8800, 1000);
        mCountDownTimer.start();
        //8秒后进入首页（延时功能）
        mHandler.postDelayed(timer, 1000);

        begin = (TextView)findViewById(R.id.begin);

        radioSex = (LinearLayout)findViewById(R.id.radio_sex);
        radioWork = (LinearLayout)findViewById(R.id.radio_work);

        boy = (ImageButton) findViewById(R.id.boy);
        girl = (ImageButton) findViewById(R.id.girl);
        stu= (ImageButton) findViewById(R.id.stu);
        worker = (ImageButton) findViewById(R.id.worker);

        radioSex.setOnClickListener(this);
        radioWork.setOnClickListener(this);
        boy.setOnClickListener(this);
        girl.setOnClickListener(this);
        stu.setOnClickListener(this);
        worker.setOnClickListener(this);

        // throttleFirst passes the first tap and ignores further taps for one second.
        RxView.clicks(begin).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> openMain());

        RxView.clicks(jump).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> openMain());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // boy and girl, and stu and worker, act as two pairs in which selecting one clears the
            // other.
            case R.id.boy:
                boy.setSelected(true);
                girl.setSelected(false);
                break;
            case R.id.girl:
                girl.setSelected(true);
                boy.setSelected(false);
                break;
            case R.id.stu:
                stu.setSelected(true);
                worker.setSelected(false);
                break;
            case R.id.worker:
                worker.setSelected(true);
                stu.setSelected(false);
                break;

        }
        // Runs after every click, including taps on the radioSex and radioWork containers, so the
        // flag becomes true even without a button choice.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("text", Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("isSelected", true);
        //提交当前数据
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Handler runnable is removed too, so it cannot call openMain after destruction.
        mHandler.removeCallbacks(timer);
        // Cancelling stops onTick from writing to jump after the screen is gone.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    public class CustomeTimer extends CountDownTimer {
        public CustomeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            jump.setText((millisUntilFinished / 1000) + "s 跳过");
        }

        /**
         * Left empty because navigation on timeout is done by the timer Runnable, not by this
         * countdown.
         */
        @Override
        public void onFinish() {
        }
    }
}
