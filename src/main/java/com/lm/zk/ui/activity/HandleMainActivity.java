/*
 * Hosts the app's four main tabs and checks for an app replacement when it opens. A RadioGroup's
 * checked button picks one of four fragments, and switchFragment shows it in main_fragment by
 * hiding the current one, so each tab's fragment stays alive after its first visit. onCreate also
 * sends an update request. If the response names a package that is already installed, or the user
 * accepts the update dialog, a dialog that cannot be cancelled asks the user to uninstall this
 * app. onResume and onPause report the page to TCAgent.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.zk.HandleMainBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.impl.OnDialogDismissListener;
import com.lm.zk.model.UpdateInfo;
import com.lm.zk.ui.dialog.MyDialog;
import com.lm.zk.ui.dialog.UpdateDialog;
import com.lm.zk.ui.fragment.ClassifyFragment;
import com.lm.zk.ui.fragment.HomePageFragment;
import com.lm.zk.ui.fragment.MineFragment;
import com.lm.zk.ui.fragment.NewFragment;
import com.lm.zk.utils.AppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class HandleMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The launch-time millisecond clock is appended, so the tag changes every time the process
     * starts and cannot serve as a fixed key across runs.
     */
    public static final String TAG = HandleMainActivity.class.getSimpleName()+ System.currentTimeMillis();

    private HandleMainBinding mBinding;
    private Fragment homePageFragment;
    private Fragment classifyFragment;
    private Fragment newFragment;
    private Fragment mineFragment;
    /**
     * The fragment now visible in main_fragment. switchFragment hides it before showing another,
     * so it must point at an added fragment before the first tab change.
     */
    private Fragment mFragment;
    private RadioButton btn1;
    private RadioButton btn2;
    private RadioButton btn3;
    private RadioButton btn4;
    private ImageView img;
    private TextView dialog_time;
    private Handler handler = new Handler();
    private int index=1000;

    private Location location;
    private LocationManager locationManager;
    private Boolean isSelected=true;
    private String provider;
    private Context context;
    private MyDialog dialog;
    private ImageView worker;
    private ImageView boy;
    private ImageView stu;
    private ImageView girl;
    private MyDialog myDialog;


    /**
     * The selected flag travels as the "isSelected" boolean extra of the launching intent.
     */
    public static void startActivity(Activity activity, Boolean selected) {
        Intent intent = new Intent(activity, HandleMainActivity.class);
        intent.putExtra("isSelected", selected);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_handle_main);
        // setInitView must run before the transaction below because it creates homePageFragment.
        // The listener it installs is also needed before the user can change tabs.
        setInitView();
        checkUpdate();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.main_fragment,homePageFragment)
                .commit();
        // Recording home as the current fragment lets the first tab change hide it instead of
        // stacking the new fragment over it.
        mFragment=homePageFragment;
    }

    /**
     * Binds the tab buttons and creates one instance of each tab fragment. switchFragment reuses
     * these same instances for the life of the activity.
     */
    private void setInitView() {
        mBinding.navigationBtn.setOnCheckedChangeListener(this);
        btn1 = mBinding.btn1;
        btn2 = mBinding.btn2;
        btn3 = mBinding.btn3;
        btn4 = mBinding.btn4;
        homePageFragment=new HomePageFragment();
        classifyFragment=new ClassifyFragment();
        newFragment=new NewFragment();
        mineFragment=new MineFragment();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId){
            case R.id.btn1:
                btn1.setSelected(true);
                btn2.setSelected(false);
                btn3.setSelected(false);
                btn4.setSelected(false);
                switchFragment(homePageFragment);
                break;
            case R.id.btn2:
                btn2.setSelected(true);
                btn1.setSelected(false);
                btn3.setSelected(false);
                btn4.setSelected(false);
                switchFragment(classifyFragment);
                break;
            case R.id.btn3:
                btn3.setSelected(true);
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn4.setSelected(false);
                switchFragment(newFragment);
                break;
            case R.id.btn4:
                btn4.setSelected(true);
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(false);
                switchFragment(mineFragment);
                break;

        }

    }

    /**
     * Adds a fragment on its first visit and only shows it afterwards. For example, the first tap
     * on btn2 hides home and adds classify; a later tap on btn1 hides classify and shows the
     * already-added home. Choosing the current fragment again does nothing.
     */
    private void switchFragment(Fragment fragment){
        if(mFragment!=fragment){
            if(!fragment.isAdded()){
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(mFragment)
                        .add(R.id.main_fragment,fragment)
                        .commit();
            }else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(mFragment)
                        .show(fragment)
                        .commit();
            }
            // Updated only after the transaction is queued, so the next switch hides the fragment
            // shown now.
            mFragment=fragment;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homePageFragment == null && fragment instanceof HomePageFragment) {
            homePageFragment = fragment;
        }else if (classifyFragment == null && fragment instanceof  ClassifyFragment) {
            classifyFragment = fragment;
        }else if (newFragment == null && fragment instanceof  NewFragment) {
            newFragment = fragment;
        }else if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = fragment;
        }
    }

    /**
     * Sends a GET request with the CHANNEL meta-data value as "code". The URL comes from the
     * "update.url" system property, with a built-in default when it is unset.
     */
    public void checkUpdate(){
        OkHttpUtils.get().url(System.getProperty("update.url", "http://update.example:8090/api_name.php")).addParams("code", AppUtils.getMetaData(getApplicationContext(), "CHANNEL")).build().execute(new Callback<UpdateInfo>() {
            @Override
            public UpdateInfo parseNetworkResponse(Response response, int id) throws Exception {
                // The response body is read once as text and mapped with Gson onto UpdateInfo.
                // Malformed JSON throws from here instead of reaching onResponse.
                String json=response.body().string();
                Gson gson=new Gson();
                return gson.fromJson(json,UpdateInfo.class);
            }
            @Override
            public void onError(Call call, Exception e, int id) {}
            @Override
            public void onResponse(final UpdateInfo response, int id) {

                // An installed replacement package takes priority: the uninstall prompt appears at
                // once and the state flag is not examined.
                if(AppUtils.isAppInstaslled(getApplicationContext(),response.packname)){
                    showUnInstasll(response.getName());
                }else {
                    // Only state 1 offers the update; any other value shows nothing.
                    if(response.state==1){
                        UpdateDialog.show(response.url,getSupportFragmentManager()).setOnDismissListener(new OnDialogDismissListener() {
                            @Override
                            public void onDismiss(Object result) {
                                // A true dismiss result leads on to the uninstall prompt; false or
                                // cancel leaves the app as it is.
                                if((Boolean)result){
                                    showUnInstasll(response.getName());
                                }

                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * pkgName only fills the message text. The dialog cannot be cancelled, so back or an outside
     * tap will not close it, and its only button uninstalls this app.
     */
    final void showUnInstasll(String pkgName){
        AlertDialog.Builder builder=  new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("当前App已升级成"+ pkgName +", 请卸载当前App!")
                .setPositiveButton("立即卸载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target is getPackageName(), this app's own package, not the package
                        // named in the message.
                        AppUtils.uninstallApk(HandleMainActivity.this,getPackageName() );
                    }
                });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with TCAgent.onPause below so the analytics SDK can measure time spent on this
        // page.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null so that destroying the activity does not fail when the dialog was never
        // created.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
