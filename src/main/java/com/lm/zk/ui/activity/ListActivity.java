/*
 * Shows a titled list of RedPacket items that the caller passes in the intent, and opens
 * DetailsActivity for the tapped row. The title fills the toolbar and the back button finishes the
 * activity.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lm.zk.ListBinding;
import com.lm.zk.R;
import com.lm.zk.adapter.DataListAdapter;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.base.DataBoundViewHolder;
import com.lm.zk.model.RedPacket;
import com.lm.zk.widget.RecycleViewItemDivider;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity implements DataBoundViewHolder.OnItemClickListener {

    private ListBinding mBinding;
    private DataListAdapter mAdapter;
    private TextView title;

    /**
     * Packs the title and the list into a Bundle; ArrayList is required because the list goes in
     * as a Serializable extra.
     */
    public static void startActivity(Activity activity,String title, ArrayList<RedPacket> redPacketList){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putSerializable("data",redPacketList);
        Intent intent=new Intent(activity, ListActivity.class);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity,intent,null);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_list);

        title = (TextView) findViewById(R.id.toolbar_title);

        // Reads the "title" extra that startActivity sets; launching without those extras would
        // leave nothing to read here.
        title.setText(getIntent().getExtras().getString("title"));

        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupRv();


    }

    private void setupRv() {

        RecyclerView recyclerView = mBinding.rv;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Turns off auto-measure on the layout manager.
        manager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewItemDivider(this));

        mAdapter = new DataListAdapter();

        // Unchecked cast of the "data" extra written by startActivity.
        List<RedPacket> data= (List<RedPacket>) getIntent().getSerializableExtra("data");

        mAdapter.setOnItemClickListener(new DataBoundViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // The tapped row's item is looked up in the adapter's current list by position, so
                // it stays in step with whatever setDatas last supplied.
                DetailsActivity.stratActivity(ListActivity.this,"兼职详情",mAdapter.getDatas().get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Data is set after the adapter is attached, so the first fill triggers the list's first
        // layout.
        mAdapter.setDatas(data);

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {

    }
}
