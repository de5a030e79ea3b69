/*
 * Loads fifteen category lists of RedPacket items from bundled JSON assets on a background thread,
 * and a tap on a grid cell opens ListActivity with the list at that cell's position. onCreateView
 * builds the four-column grid and then starts parseData. parseData fills mTotalDatas slot by slot
 * on an io thread, and on the main thread it copies slot 0 into dataListAdapter. The click
 * listener reads mTotalDatas at tap time, so a slot tapped before its file is parsed passes
 * whatever list that slot holds then. onDestroyView cancels the load through the stored
 * subscription.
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
import com.lm.zk.adapter.ArticleListAdapter;
import com.lm.zk.adapter.DataListAdapter;
import com.lm.zk.model.Classcify;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.rx.RxUtils;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.utils.JsonUtils;
import com.lm.zk.utils.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyFragment extends Fragment {

    private RecyclerView licairv;

    // Each list stays empty until its file is read.
    private List<ArrayList<RedPacket>> mTotalDatas = new CopyOnWriteArrayList<>(Collections.nCopies(15, new ArrayList<RedPacket>()));
    /**
     * Kept so that onDestroyView can cancel the asset load; it is replaced each time onCreateView
     * runs.
     */
    private Subscription subscription;
    private DataListAdapter dataListAdapter;
    private ArticleListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment4_layout, container, false);

        initViews(view);
        parseData();

        return view;
    }


    private void initViews(View view) {
        licairv = (RecyclerView) view.findViewById(R.id.licai_rv);

        ArticleListAdapter adapter = new ArticleListAdapter(getContext());
        // Four vertical columns; StaggeredGridLayoutManager places each new item in the shortest
        // column.
        licairv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        licairv.setAdapter(adapter);

        dataListAdapter = new DataListAdapter();

        // The tapped position doubles as the index into mTotalDatas, so the adapter's item order
        // must match the asset numbering: the item at position 3 opens the list read from
        // new3.json.
        adapter.setOnItemClickListener((parent, view1, position) -> {
            Classcify classcify = adapter.getDatas().get(position);
            String title = classcify.name;
            ListActivity.startActivity(getActivity(), title, mTotalDatas.get(position));
        });
    }


    private void parseData() {
        String assetsPath = "new@.json";
        Log.e("parseData", "parseDatarun");
        // The emitter runs on an io thread because of subscribeOn below, and it reads new0.json to
        // new14.json in order; '@' is replaced by the index, so i = 7 opens new7.json.
        subscription = Observable.<String>create(subscriber -> {
            for (int i = 0; i < 15; i++) {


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
                        // Each line is trimmed before it is appended, so leading and trailing
                        // spaces on every line are dropped and no line breaks survive; whitespace
                        // inside a string value that spans lines is lost too.
                        json += line.trim();
                    }
                    reader.close();

                    json = json.trim();
                    InfoList kindsListInfo = JsonUtils.jsonToJavavbeen(json, InfoList.class);//解析数据


                    List<RedPacket> list = kindsListInfo.list;
                    // The cast throws ClassCastException if the parsed list is not an ArrayList,
                    // and like a missing file or a parse failure it lands in the catch below. set
                    // replaces slot i, and CopyOnWriteArrayList lets the main thread read slots
                    // while this thread writes them.
                    mTotalDatas.set(i, (ArrayList<RedPacket>) list);

                    int size = mTotalDatas.get(0).size();
                    Log.i("size", size + "");

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure is reported to the subscriber, yet the loop still moves on to the
                    // next index.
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

            // The emitted value is only a completion signal; the data itself travels through
            // mTotalDatas.
            subscriber.onNext(null);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io()).

            observeOn(AndroidSchedulers.mainThread()).

            subscribe(done -> {
                          // Runs on the main thread because of observeOn, so the adapter is
                          // updated where views may be touched; it copies slot 0, the list from
                          // new0.json, into a fresh list.
                          List<RedPacket> datas = new ArrayList<>();

                          for (int i = 0; i < mTotalDatas.get(0).size(); i++) {
                              RedPacket redPacketInfo = mTotalDatas.get(0).get(i);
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
        // Unsubscribing stops delivery to the callbacks above once the view is gone.
        RxUtils.unsubscribeIfNotNull(subscription);
    }
}
