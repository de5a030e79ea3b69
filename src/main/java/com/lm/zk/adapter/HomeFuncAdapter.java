/*
 * Builds four fixed home entries, each pairing an icon drawable with a label, and gives them to
 * the base adapter. Every entry uses the same item layout, and convert passes the entry to its
 * binding.
 */
package com.lm.zk.adapter;

import android.content.Context;

import com.lm.zk.R;
import com.lm.zk.base.BaseDataBoundAdapter;
import com.lm.zk.databinding.ItemLayoutHomeFuncBinding;
import com.lm.zk.model.HomeFunc;

import java.util.ArrayList;
import java.util.List;

public class HomeFuncAdapter extends BaseDataBoundAdapter<HomeFunc, ItemLayoutHomeFuncBinding> {

    private String[] names = {"线上兼职", "日结兼职", "周末兼职", "日薪二百"};
    /**
     * Parallel to names: icons[i] is the icon for names[i], so this array must be at least as long
     * as names, or the loop throws.
     */
    private int[] icons = {R.mipmap.icon_home_fl_01, R.mipmap.icon_home_fl_02,
            R.mipmap.icon_home_fl_03, R.mipmap.icon_home_fl_04};

    public HomeFuncAdapter(Context context) {
        List<HomeFunc> datas = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            // Each icon is loaded from the context's resources here, once per entry, and the third
            // HomeFunc argument is null for every entry.
            datas.add(new HomeFunc(context.getResources().getDrawable(icons[i]), names[i], null));
        }
        setDatas(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_layout_home_func;
    }

    @Override
    protected void convert(ItemLayoutHomeFuncBinding binding, HomeFunc item) {
        binding.setData(item);
    }
}
