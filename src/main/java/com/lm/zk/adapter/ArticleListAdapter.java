/*
 * Provides a list adapter whose rows are fixed category labels. The constructor wraps each entry
 * of names in a Classcify, in array order, and hands the list to the base adapter. Every row uses
 * one item layout, and convert gives the row's binding its item.
 */
package com.lm.zk.adapter;

import android.content.Context;

import com.lm.zk.R;
import com.lm.zk.base.BaseDataBoundAdapter;
import com.lm.zk.databinding.ItemLayoutActicleBinding;
import com.lm.zk.model.Classcify;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseDataBoundAdapter<Classcify, ItemLayoutActicleBinding> {

    private String[] names = {"调研", "促销", "派单", "礼仪", "导购", "销售", "家教", "安保", "服务员",
            "临时工", "校内", "模特", "演出", "客服", "翻译"};

    public ArticleListAdapter(Context context) {
        List<Classcify> datas = new ArrayList<>();

        // One item per name, so the list holds fifteen rows in the order of names.
        for (int i = 0; i < names.length; i++) {
            datas.add(new Classcify(names[i]));
        }
        setDatas(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_layout_acticle;
    }

    @Override
    protected void convert(ItemLayoutActicleBinding binding, Classcify item) {
        binding.setData(item);
    }
}
