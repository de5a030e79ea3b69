/*
 * Base activity that adds four toast helpers, makes the toolbar home button close the screen, and
 * gathers Rx subscriptions for release when the activity is destroyed. Subclasses register each
 * subscription through addSubscription. The shared composite is created on first use, so it is
 * still null in onDestroy if nothing was ever added.
 */
package com.lm.zk.base;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lm.zk.rx.RxUtils;
import com.lm.zk.widget.toast.Toast;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * desc   : AppCompatActivity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private CompositeSubscription mSubscription;

    /**
     * Toast短提示
     */
    public void showToastShort(String msg) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast短提示
     */
    public void showToastShort(@StringRes int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Toast长提示
     */
    public void showToastLong(@StringRes int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar up button; it finishes this activity and reports the
        // event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addSubscription(Subscription subscription) {
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
        }
        mSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the composite of every subscription added during the activity's life.
        RxUtils.unsubscribeIfNotNull(mSubscription);
    }
}
