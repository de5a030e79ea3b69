/*
 * Shows an about screen with a switch whose off position needs confirming. Turning the switch on
 * hides the message view. Turning it off opens a dialog at most once every 2 s; its OK keeps the
 * switch off and its cancel turns it back on. The back icon, throttled to one tap per second,
 * injects a system back key event from a worker thread instead of calling finish().
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.ui.dialog.MyDialog;
import com.suke.widget.SwitchButton;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 关于
  */
public class AboutActivity extends BaseActivity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

   private ImageView ivReturn;
    private SwitchButton switchButton;
    private MyDialog myDialog;
    /**
     * Time the last dialog was shown, in ms; the starting value of 0 lets the first switch-off
     * open the dialog at once.
     */
    private long lastDialogTime = 0;
    private TextView message;
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ivReturn = (ImageView) findViewById(R.id.ivReturn);
        switchButton= (SwitchButton) findViewById(R.id.switch_button);
        message= (TextView) findViewById(R.id.message);


        //设置选择
        switchButton.setChecked(false);
        //获取选择
        switchButton.isChecked();
        //切换
        switchButton.toggle();     //switch state
        switchButton.toggle(false);//switch without animation
        //是否有阴影效果（高版本）
        switchButton.setShadowEffect(false);
        //是否可用
        switchButton.setEnabled(true);
        //是否有动画
        switchButton.setEnableEffect(false);
        // Attached after the initial setChecked and toggle calls, so those never reach this
        // listener or open the dialog.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    message.setVisibility(View.GONE);
                }else{
                    // Debounce: the dialog opens only when more than 2000 ms have passed since the
                    // last one, so flicking the switch repeatedly does not stack dialogs.
                    if (System.currentTimeMillis() - lastDialogTime > 2000){
                        myDialog=new MyDialog(AboutActivity.this, R.style.Dialog);
                        View dialogView = LayoutInflater.from(AboutActivity.this).inflate(R.layout.push_dialog_layout,null);
                        myDialog.setView(dialogView);
                        myDialog.setCanceledOnTouchOutside(true);
                        Window dialogWindow =myDialog.getWindow();
                        WindowManager.LayoutParams lp =dialogWindow.getAttributes();
                        // Shifts the dialog window 10 px and 50 px from its gravity position.
                        lp.x =10;
                        lp.y =50;
                        dialogWindow.setAttributes(lp);
                        myDialog.show();
                        View btnOk = dialogView.findViewById(R.id.btnOk);
                        View btnCancel = dialogView.findViewById(R.id.cancel);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                myDialog.cancel();
                                // OK confirms the switch-off, so the switch stays unchecked.
                                switchButton.setChecked(false);
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.cancel();
                                // Cancel undoes the switch-off by checking the switch again.
                                switchButton.setChecked(true);
                            }
                        });
                        // Stamped after showing, so the 2 s window counts from when this dialog
                        // opened.
                        lastDialogTime = System.currentTimeMillis();
                    }
                }

            }
        });

        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // double tap triggers one back action.
        RxView.clicks(ivReturn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        back();
                    }
                });
    }

    private void back(){
        // Instrumentation.sendKeyDownUpSync blocks until the event is handled and cannot be called
        // from the main thread, hence the separate thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    // Injects a back key down and up into this app's window, so the activity
                    // reacts as it would to a hardware back press; any failure is swallowed and
                    // the screen stays open.
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    // 模拟返回键失败时忽略
                }

            }
        }.start();
    }
}
