/*
 * Loads six lists of RedPacket items from bundled JSON assets on a background thread and shows the
 * sixth in a single-column list. onCreateView sets up the RecyclerView with a divider and bottom
 * padding and then starts parseData. parseData appends one list per file to mTotalDatas on an io
 * thread, and back on the main thread it copies entry 5 into dataListAdapter. onDestroyView
 * cancels the load through the stored subscription.
 */
package com.lm.zk.ui.fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lm.zk.R;
import com.lm.zk.adapter.DataListAdapter;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.rx.RxUtils;
import com.lm.zk.utils.JsonUtils;
import com.lm.zk.utils.L;
import com.lm.zk.widget.RecycleViewItemDivider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFragment extends Fragment {

    private RecyclerView licairv;

    /**
     * Filled by appending in read order, so an entry's index equals its file number only while
     * every earlier file parsed. It is written on the io thread and read on the main thread after
     * the load finishes.
     */
    private List<ArrayList<RedPacket>> mTotalDatas = new ArrayList<>();
    private DataListAdapter dataListAdapter;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1_layout, container, false);

        initViews(view);
        parseData();

        return view;
    }


    private void initViews(View view) {
        licairv = (RecyclerView) view.findViewById(R.id.licai_rv);
        // A single span turns the staggered grid into a plain vertical list.
        licairv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
        // Adds only bottom padding, taken from the padding dimension, which leaves space under the
        // last item.
        licairv.setPadding(0, 0, 0, padding);

        licairv.addItemDecoration(new RecycleViewItemDivider(getActivity()));
        dataListAdapter = new DataListAdapter();
        licairv.setAdapter(dataListAdapter);
    }


    private void parseData() {
        String assetsPath = "home@.json";
        Log.e("parseData", "parseDatarun");
        subscription = Observable.<String>create(subscriber -> {
            // Reads home0.json to home5.json; replacing '@' with the index turns i = 2 into
            // home2.json.
            for (int i = 0; i < 6; i++) {


                InputStream inputStream = null;
                try {
                    AssetManager assets = this.getResources().getAssets();
                    inputStream = assets.open(assetsPath.replace("@", "" + i));

                    BufferedReader reader =
                            new BufferedReader(new InputStreamReader(
                                    inputStream, "utf-8"));
                    String line = "";
                    String json = "";
                    while ((line = reader.readLine()) != null) {
                        // Trimming each line before it is appended drops per-line indentation and
                        // all line breaks from the JSON text.
                        json += line.trim();
                    }
                    reader.close();

                    json = json.trim();
                    InfoList kindsListInfo = JsonUtils.jsonToJavavbeen(json, InfoList.class);//解析数据


                    List<RedPacket> list = kindsListInfo.list;
                    // The cast throws ClassCastException unless the parser returned an ArrayList,
                    // and the catch below handles that like any read or parse failure. A failed
                    // file adds nothing, which shifts the indices of the later lists down by one.
                    mTotalDatas.add((ArrayList<RedPacket>) list);

                    int size = mTotalDatas.get(0).size();
                    Log.i("size", size + "");

                } catch (Exception e) {
                    e.printStackTrace();
                    // The error goes to the subscriber, but the loop still tries the remaining
                    // files.
                    subscriber.onError(e);
                    L.d("我出错啦在" + i);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // close failures are ignored
                        }
                    }

                }
            }

            // The null value only signals that reading is done; the lists are passed through
            // mTotalDatas.
            subscriber.onNext(null);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io()).

                observeOn(AndroidSchedulers.mainThread()).

                subscribe(done -> {
                            List<RedPacket> datas = new ArrayList<>();

                            // Index 5 is the sixth appended list, the one from home5.json when all
                            // six reads succeeded; its items are copied into a fresh list for the
                            // adapter.
                            for (int i = 0; i < mTotalDatas.get(5).size(); i++) {
                                RedPacket redPacketInfo = mTotalDatas.get(5).get(i);
                                datas.add(redPacketInfo);
                            }

                            dataListAdapter.setDatas(datas);

                        }


                        , throwable -> Log.e("TAG", "数据加载失败"), () -> {
                        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops the callbacks above from touching the adapter once the view is
        // destroyed.
        RxUtils.unsubscribeIfNotNull(subscription);
    }
}
