/*
 * Builds a settings-style page of five rows and answers each tap in one click handler: two rows
 * open other activities and three show a centered long toast. initView binds the rows and the size
 * label and registers this fragment as their shared listener. onClick then switches on the clicked
 * view's id.
 */
package com.lm.zk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lm.zk.R;
import com.lm.zk.ui.activity.CrossTalkActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;

public class MineFragment extends Fragment implements View.OnClickListener {

    private LinearLayout linCollection;
    private LinearLayout linPublish;
    private LinearLayout linSuggestion;
    private LinearLayout linClean;
    private LinearLayout linAbout;
    private TextView cleanNum;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3_layout,container,false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        linCollection = (LinearLayout) view.findViewById(R.id.lin_collection);
        linPublish = (LinearLayout) view.findViewById(R.id.lin_publish);
        linSuggestion = (LinearLayout) view.findViewById(R.id.lin_suggestion);
        linClean = (LinearLayout) view.findViewById(R.id.lin_clean);
        linAbout = (LinearLayout) view.findViewById(R.id.lin_about);
        cleanNum = (TextView) view.findViewById(R.id.clean_num);

        // Every row shares this listener, so a new row needs both a registration here and a case
        // in onClick.
        linCollection.setOnClickListener(this);
        linPublish.setOnClickListener(this);
        linSuggestion.setOnClickListener(this);
        linClean.setOnClickListener(this);
        linAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id without a case falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.lin_collection:
                Toast toast = Toast.makeText(getContext(), "目前已是最新版本", Toast.LENGTH_LONG);
                // Gravity.CENTER with a y offset of 20 pixels places the toast just below the
                // middle of the screen; the other toasts use the same placement.
                toast.setGravity(Gravity.CENTER, 0, 20);
                toast.show();
                break;
            case R.id.lin_suggestion:
                CrossTalkActivity.startActivity(getActivity());
                break;
            case R.id.lin_publish:
                PublishWorkActivity.startActivity(getActivity());
                break;
            case R.id.lin_clean:
                // Sets the size label to the fixed text 0MB and then confirms with a centered
                // toast.
                cleanNum.setText("0MB");
                Toast toast1 = Toast.makeText(getContext(), "清除成功", Toast.LENGTH_LONG);
                toast1.setGravity(Gravity.CENTER, 0, 20);
                toast1.show();
                break;
            case R.id.lin_about:
                Toast toast2 = Toast.makeText(getContext(), "QQ:123456789", Toast.LENGTH_LONG);
                toast2.setGravity(Gravity.CENTER, 0, 20);
                toast2.show();
                break;
        }
    }
}
