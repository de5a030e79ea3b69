/*
 * Shows one RedPacket in a data-bound layout with back and call buttons. stratActivity packs the
 * title and the Serializable packet into the intent. onCreate reads back only the packet under
 * "data" and binds it, and both buttons are throttled to one click per second.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.DetailsBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.model.RedPacket;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 红包详情
  */

public class DetailsActivity extends BaseActivity {
    private DetailsBinding mBinding;
    private RedPacket mInfo;

    public static void stratActivity(Activity activity,String title, RedPacket infos){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        // The key "data" must match the one read in onCreate; "title" is stored but not read
        // there.
        bundle.putSerializable("data",infos);
        Intent intent = new Intent(activity,DetailsActivity.class);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_details);
        mInfo= (RedPacket) getIntent().getSerializableExtra("data");
        mBinding.setInfo(mInfo);
        RxView.clicks(mBinding.back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        back();
                    }
                });
        RxView.clicks(mBinding.tel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DetailsActivity.this.call();
                    }
                });
    }

    private void back(){
        // Finishes this activity without setting a result.
        finish();
    }

    private void call(){
        try {
            // ACTION_CALL places the call directly rather than opening the dialer and needs the
            // CALL_PHONE permission; without it startActivity throws and the catch shows a toast.
            Intent intent =new Intent("android.intent.action.CALL", Uri.parse("tel:"+mInfo.getTel()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this,"拨打电话失败， 请确认是否开启电话权限!", Toast.LENGTH_LONG).show();
        }
    }
}
