package com.lm.zk.adapter;

import android.util.Log;

import com.lm.zk.R;
import com.lm.zk.base.BaseDataBoundAdapter;
import com.lm.zk.databinding.ItemLayoutPacketBinding;
import com.lm.zk.model.RedPacket;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Binds RedPacket items, reformatting a yyyy-MM-dd date into the yyyy年MM月dd日 form for display.
 */
public class DataListAdapter extends BaseDataBoundAdapter<RedPacket, ItemLayoutPacketBinding> {

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_layout_packet;
    }

    @Override
    protected void convert(ItemLayoutPacketBinding binding, RedPacket item) {
        // Cleared first, so a recycled row never keeps another item's date; set below when it
        // parses.
        binding.read.setText(null);
        if (item.getDate() != null) {
            String strDate = item.getDate();

            Log.i("---------------", strDate);

            String pat1 = "yyyy-MM-dd";
            String pat2 = "yyyy年MM月dd日";

            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
            SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);

            Date d = null;
            try {
                // Example: "2017-03-05" becomes "2017年03月05日". Input the first pattern cannot
                // parse leaves d null, so the date stays empty.
                d = sdf1.parse(strDate);
                Log.i("xxxxxxxxxxxx", d.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (d != null) {
                String s = sdf2.format(d);
                binding.read.setText(s);
            }
        }

        // Set after the date text, so any binding expression on read in the layout may overwrite
        // it.
        binding.setData(item);
    }
}
