/*
 * Shows a list screen built wholly in code. A padded RecyclerView with a vertical linear layout,
 * dividers and an ArticleListAdapter becomes the content view, and the action bar gets its title
 * and an up arrow.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.adapter.ArticleListAdapter;
import com.lm.zk.ui.SwipeBackActivity;
import com.lm.zk.widget.RecycleViewItemDivider;

/**
 * 咨询红包
  */

public class ArticleListActivity extends SwipeBackActivity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ArticleListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView itself is the content view, so no layout resource is inflated.
        setContentView(initRv());

        getSupportActionBar().setTitle("咨询红包");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private View initRv(){
        RecyclerView rv=new RecyclerView(this);
        rv.setBackgroundColor(getResources().getColor(R.color.color_shallow));
        int padding=getResources().getDimensionPixelSize(R.dimen.padding);
        rv.setPadding(padding,padding,padding,padding);
        // The layout manager and adapter receive the application context rather than this
        // activity.
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.addItemDecoration(new RecycleViewItemDivider(
                getResources().getColor(R.color.color_shallow),0,getResources().getDimensionPixelSize(R.dimen.margin_small),true,false));
        ArticleListAdapter adapter=new ArticleListAdapter(getApplicationContext());
        rv.setAdapter(adapter);
        return rv;
    }
}
