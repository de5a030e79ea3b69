/*
 * Shows a job-posting form. On submit it checks that the title, contact name and phone are filled,
 * then clears the form and shows a dialog that a Handler closes four seconds later. Two text
 * watchers set up in setInitView run as the user types: one strips spaces from the phone field,
 * and the other keeps a live character count for the content field and trims it back to 300
 * characters. onDestroy cancels any pending close and dismisses the last dialog shown.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lm.zk.PublishListBinding;
import com.lm.zk.R;
import com.lm.zk.ui.dialog.MyDialog;

public class PublishWorkActivity extends AppCompatActivity {
    /**
     * Holds the dialog from the latest successful submit; it stays null until then and is read by
     * onDestroy.
     */
    private MyDialog myDialog;
    /**
     * Created while the activity is being built on the UI thread, so the delayed dismiss posted in
     * submit runs on that thread.
     */
    private Handler mHandler = new Handler();
    public PublishListBinding publishListBinding;

    /**
     * Convenience launcher, so callers need only the current activity.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PublishWorkActivity.class));
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setInitView, which reaches every view through it.
        publishListBinding = DataBindingUtil.setContentView(this, R.layout.activity_publish_work);

        setInitView();
    }

    public void setInitView() {
        publishListBinding.ivReturn.setOnClickListener(v -> finish());

        publishListBinding.submit.setOnClickListener(v -> submit());

        // Opens the phone keypad for this field.
        publishListBinding.tel.setInputType(InputType.TYPE_CLASS_PHONE);
        publishListBinding.tel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text from here fires this watcher again, but the new text has no
                // spaces, so the second pass does nothing and the loop ends. Example: typing a
                // space after "138" gives "138 ", the split yields ["138"], and the field is reset
                // to "138".
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str1 ="";
                    for (int k = 0; k < str.length; k++) {
                        str1 += str[k];
                    }
                    publishListBinding.tel.setText(str1);
                    // setText moves the caret, so it is put back at the offset where the edit
                    // began.
                    publishListBinding.tel.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textchange();
    }

    private void textchange() {
        // The counter reads 0 of 300 before anything is typed.
        publishListBinding.editText.setText("0");
        publishListBinding.numSum.setText("/300");

        publishListBinding.content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//当前文本
            private int selectionStart;
            private int selectionEnd;
            // The limit enforced in afterTextChanged; it matches the "/300" label.
            int  maxLength = 300;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for the same edit, so temp holds the
                // text that afterTextChanged checks.
                temp = s;
                System.out.println("s="+ s);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length before any trimming below; the trim changes the text again,
                // which reruns this watcher and updates the counter.
                int number = s.length();
                publishListBinding.editText.setText("" + number);
                publishListBinding.numSum.setText("/300");
                selectionStart = publishListBinding.content.getSelectionStart();
                selectionEnd = publishListBinding.content.getSelectionEnd();

                // Example: typing a 301st character at the end leaves the caret at 301, so the
                // delete removes the range 300 to 301, which is that character.
                if (temp.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // Saved before setText, which replaces the content and resets the caret.
                    int tempSelection = selectionStart;
                    publishListBinding.content.setText(s);
                    publishListBinding.content.setSelection(tempSelection);
                }

            }

        });
    }

    /**
     * Only title, contacts and tel are required; salary, time, address, headcount, company name
     * and content may stay empty.
     */
    public void submit(){
        //投稿成功后点击按钮跳出的弹框，四秒后自动消失
        if(TextUtils.isEmpty(publishListBinding.title.getText().toString())
                || TextUtils.isEmpty(publishListBinding.contacts.getText().toString())
                || TextUtils.isEmpty(publishListBinding.tel.getText().toString())){
            // Nothing is cleared on failure, so the user can correct the form.
            Toast.makeText(this, "标题、联系人及电话不能为空", Toast.LENGTH_LONG).show();
        }else{
            //清空编辑框
            publishListBinding.title.setText(null);
            // The fields are cleared before the dialog appears, so a second tap on submit finds
            // the required fields empty and only shows the toast.
            publishListBinding.salary.setText(null);
            publishListBinding.time.setText(null);
            publishListBinding.address.setText(null);
            publishListBinding.popNum.setText(null);
            publishListBinding.companyName.setText(null);
            publishListBinding.contacts.setText(null);
            publishListBinding.tel.setText(null);
            publishListBinding.content.setText(null);

            myDialog = new MyDialog(this, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.scaduale_dialog, null);
            myDialog.setView(view);  //自定义布局应该在这里添加，要在dialog.show（）的前面
            // A tap outside can close the dialog before the four-second dismiss runs.
            myDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.x = 10;  //新位置X坐标
            lp.y = 50;   //新位置Y坐标
            dialogWindow.setAttributes(lp);
            myDialog.show();//显示对话框
            final MyDialog shown = myDialog;
            Runnable closeDialog = new Runnable() {
                @Override
                public void run() {
                    // Each submit creates a new dialog and replaces the field, so the dismiss
                    // closes the dialog of this submit, not a later one.
                    shown.dismiss();
                }
            };
            //4s后关闭对话框
            mHandler.postDelayed(closeDialog, 4000);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still waiting for its 4 s close goes with the screen.
        mHandler.removeCallbacksAndMessages(null);
        // myDialog is still null if no submit has passed validation.
        if (myDialog != null) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }
}
