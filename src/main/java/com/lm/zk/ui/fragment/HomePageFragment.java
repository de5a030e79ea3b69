/*
 * Builds the home screen: an auto-advancing four-image banner with dot indicators, a four-column
 * grid of shortcut buttons, two card buttons and a list of postings. onCreateView wires the views
 * and starts a one-shot location request whose city fills locationResult. It also shows a progress
 * dialog for five seconds and reads six job lists from bundled JSON on a background thread into
 * mTotalDatas. Banner, grid and card clicks open ListActivity with one of lists 1 to 5, while list
 * 0 feeds the home list. On the first launch a chain of guide overlays walks over the grid items
 * and then the first posting.
 */
package com.lm.zk.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lm.zk.R;
import com.lm.zk.adapter.CarouselPagerAdapter;
import com.lm.zk.adapter.DataListAdapter;
import com.lm.zk.adapter.HomeFuncAdapter;
import com.lm.zk.model.Info;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.rx.RxUtils;
import com.lm.zk.ui.CarouselViewPager;
import com.lm.zk.ui.activity.DetailsActivity;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.utils.DensityUtils;
import com.lm.zk.utils.JsonUtils;
import com.lm.zk.utils.L;
import com.lm.zk.utils.ScreenUtils;
import com.lm.zk.widget.GuideView;
import com.lm.zk.widget.RecycleViewItemDivider;
import com.lm.zk.widget.SpaceItemDecoration;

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

/**
 * 首页
 */

public class HomePageFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private TextView locationResult;//显示城市

    private CarouselViewPager mCarouselView;

    private Button cardWork;//长期优岗
    private Button cardStu;//学生兼职


    /**
     * Banner pages built in initData; their order matches ivIds and the dots in indicationPoint.
     */
    private List<ImageView> ivList = new ArrayList<>();

    private LinearLayout pointLayout;
    /**
     * One dot per banner page; setPointColor gives the selected page icon_01 and every other dot
     * icon_12.
     */
    private ImageView[] indicationPoint;

    private RecyclerView func_rv;


    private RecyclerView home_rv;

    private int ivIds[] = {R.mipmap.banner01, R.mipmap.banner02, R.mipmap.banner03,
            R.mipmap.banner04};

    /**
     * Created in initViews and filled by parseData, so parseData has to run after initViews.
     */
    DataListAdapter dataListAdapter;


    //使用List集合保存首页及各分类的数据, 读取完成前各组为空

    private List<ArrayList<RedPacket>> mTotalDatas = new CopyOnWriteArrayList<>(Collections.nCopies(6, new ArrayList<RedPacket>()));
    /**
     * Kept so onDestroy can unsubscribe from the asset read.
     */
    private Subscription subscription;

    //原生弹框
    private AlertDialog dialog;
    List<Info> infos = new ArrayList<>();


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2_layout, container, false);
        // Runs first because initData adds dots to pointLayout and sets the adapter on
        // mCarouselView, both found here, and parseData fills dataListAdapter, which is created
        // here.
        initViews(view);
        //获取定位服务
        mLocationClient = new LocationClient(getContext());
        //注册监听函数
        mLocationClient.registerLocationListener(bdLocationListener);
        //配置定位SDK参数
        initLocation();
        //启动定位SDK
        mLocationClient.start();
        initData();
        dialogShow();
        // Runs last; the read happens on the io scheduler, so the view is returned before any list
        // is loaded.
        parseData();
        return view;
    }



    /**
     * Filled only on the first launch with the four guide images; otherwise it stays empty, which
     * keeps the guide from starting.
     */
    private List<View> viewList = new ArrayList<>();
    private int resIds[] = {R.mipmap.img_home_xsyd_d01, R.mipmap.img_home_xsyd_d02, R.mipmap.img_home_xsyd_d03, R.mipmap.img_home_xsyd_d04};
    GuideView guideView;
    /**
     * Index of the grid child the next guide overlay targets and of the next image in viewList;
     * show() increments it after each overlay.
     */
    private int index = 0;
    /**
     * Cleared once the final guide step shows, and also by the dialog's 5-second timer; the
     * 1-second guide check runs before that timer.
     */
    private boolean isFrist = true;

    private void initViews(View view) {
        locationResult = (TextView) view.findViewById(R.id.locationResult);

        mCarouselView = (CarouselViewPager) view.findViewById(R.id.mCarouselView);
        mCarouselView.setRatio(2.63f);

        pointLayout = (LinearLayout) view.findViewById(R.id.pointLayout);
        func_rv = (RecyclerView) view.findViewById(R.id.func_rv);
        HomeFuncAdapter funcAdapter = new HomeFuncAdapter(getContext());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        func_rv.setLayoutManager(manager);
        // 1.5 dp spacing for the 4-column grid, matching the span count above.
        func_rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 1.5f), 4));
        func_rv.setAdapter(funcAdapter);

        SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        Boolean user_first = sp.getBoolean("FIRST", true);//第一次使用软件,user_first ==true
        if (user_first) {
            // The flag is cleared at once with commit(), so the guide images are built only the
            // first time this preference file has no "FIRST" value; later launches leave viewList
            // empty.
            sp.edit().putBoolean("FIRST", false).commit();
            for (int i = 0; i < resIds.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(resIds[i]);
                viewList.add(imageView);
            }
        }

        //设置监听器
        funcAdapter.setOnItemClickListener((parent, childView, position) -> {
            String name = funcAdapter.getDatas().get(position).name;
            Log.e("name", name);
            // Grid positions 0 to 3 open lists 1 to 4; any other position does nothing. The list
            // is read from mTotalDatas at click time, so a click before parseData sets that slot
            // passes the initial empty list.
            if (position == 0) {
                ListActivity.startActivity(getActivity(), name, mTotalDatas.get(1));
            } else if (position == 1) {
                ListActivity.startActivity(getActivity(), name, mTotalDatas.get(2));
            } else if (position == 2) {
                ListActivity.startActivity(getActivity(), name, mTotalDatas.get(3));
            } else if (position == 3) {
                ListActivity.startActivity(getActivity(), name, mTotalDatas.get(4));
            }

        });

        cardWork = (Button) view.findViewById(R.id.cardWork);
        cardStu = (Button) view.findViewById(R.id.cardStu);

        //常规按钮监听器
        cardWork.setOnClickListener(v -> {
            // Opens list 5, which no other handler here opens.
            ListActivity.startActivity(getActivity(), "长期优岗", mTotalDatas.get(5));
        });

        cardStu.setOnClickListener(v -> {
            // Opens list 3, the same list as grid position 2 and the third banner image.
            ListActivity.startActivity(getActivity(), "学生兼职", mTotalDatas.get(3));
        });


        home_rv = (RecyclerView) view.findViewById(R.id.home_rv);
        //创建线性布局管理器
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A one-span staggered grid lays the postings out as a single vertical column.
        home_rv.setLayoutManager(layoutmanager);
        home_rv.addItemDecoration(new RecycleViewItemDivider(getActivity(), getResources().getDimensionPixelSize(R.dimen.padding), true, true));
        dataListAdapter = new DataListAdapter();

        // The clicked posting comes from the adapter's current data, the copy of list 0 set by
        // parseData.
        dataListAdapter.setOnItemClickListener((parent, childView, position) -> DetailsActivity.stratActivity(getActivity(), "职位详情", dataListAdapter.getDatas().get(position)));
        home_rv.setAdapter(dataListAdapter);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The guide starts one second after the views are set up, only when viewList holds
                // the first-launch images and isFrist is still true; the first step targets grid
                // child 0 with guide image 0.
                if (isFrist && viewList.size() > 0) {
                    show(viewList.get(0), 0, 0, DensityUtils.dp2px(getContext(), 0), GuideView.Direction.LEFT_TOP);
                }
            }
        }, 1000);
    }


    /**
     * Final guide step: a rectangular overlay on the first child of home_rv with image d05 placed
     * above it and shifted up by 50 dp; tapping it opens the details of the first posting and
     * hides the overlay.
     */
    private void showGuidView5() {

        ImageView imageView5 = new ImageView(getActivity());
        imageView5.setImageResource(R.mipmap.img_home_xsyd_d05);

        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(home_rv.getChildAt(0))
                .setCustomGuideView(imageView5)
                .setRadius(10)
                .setDirction(GuideView.Direction.TOP)
                .setOffset(DensityUtils.dp2px(getContext(), 0), DensityUtils.dp2px(getContext(), -50))
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        //直接点击跳转到详情界面
                        DetailsActivity.stratActivity(getActivity(), "兼职详情", dataListAdapter.getDatas().get(0));
                        guideView.hide();
                    }
                })
                .build();
        guideView.show();
    }

    /**
     * Shows one circular guide step over grid child index, then increments index. Tapping hides it
     * and chains on: with index now 1 the next step sits below, shifted left by 20 dp; at 2 above
     * with a 175 px x offset; at 3 toward the bottom right; once index reaches viewList.size(),
     * which is 4 here, showGuidView5 runs.
     */
    private void show(View view, int radius, int offsetX, int offsetY, GuideView.Direction direction) {

        GuideView.Builder builder = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(func_rv.getChildAt(index))
                .setCustomGuideView(view)
                .setRadius(ScreenUtils.getScreenWidth(getContext()) / 13)
                .setDirction(direction)
                .setOffset(offsetX, offsetY)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();

                        if (index < viewList.size()) {
                            if (index == 1) {
                                show(viewList.get(index), radius, -DensityUtils.dp2px(getContext(), 20), offsetY, GuideView.Direction.BOTTOM);
                            } else if (index == 2) {
                                show(viewList.get(index), radius, 175, 0, GuideView.Direction.TOP);
                            } else if (index == 3) {
                                show(viewList.get(index), radius, 0, 0, GuideView.Direction.RIGHT_BOTTOM);
                            }
                        } else {
                            // After the fourth grid step index equals 4, so the chain ends on the
                            // posting list and the first-launch flag is cleared.
                            showGuidView5();
                            isFrist = false;
                        }
                    }
                });

        guideView = builder.build();
        guideView.show();
        // Incremented after the overlay is shown, so its click handler sees the index of the
        // following step.
        index++;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reads "home0.json" to "home5.json" from assets on the io scheduler and puts each list into
     * mTotalDatas at its file number. On the main thread, list 0 is then copied into the home
     * adapter.
     */
    private void parseData() {
        // The "@" is replaced by the loop counter, so i = 3 opens "home3.json".
        String name = "home@.json";
        Log.e("parseData", "parseDatarun");
        subscription = Observable.create(subscriber -> {
            //读json文件

            for (int i = 0; i < 6; i++) {
                InputStream is = null;
                try {
                    AssetManager assetManager = getResources().getAssets();
                    is = assetManager.open(name.replace("@", "" + i));
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));

                    String lines;
                    String content = "";
                    // Each line is trimmed and joined without a separator, so line breaks and
                    // leading or trailing spaces are dropped before parsing.
                    while ((lines = br.readLine()) != null) {
                        content = content + lines.trim();
                    }
                    br.close();

                    content = content.trim();
                    InfoList infoList = JsonUtils.jsonToJavavbeen(content, InfoList.class);
                    ArrayList<RedPacket> list = infoList.list;

                    // mTotalDatas starts as six references to one shared empty list; set()
                    // replaces slot i with its own list. Being a CopyOnWriteArrayList, each
                    // io-thread set() installs a new backing array, and main-thread reads in the
                    // click handlers see either the old or the new array.
                    mTotalDatas.set(i, list);
                    int size = mTotalDatas.get(0).size();

                    Log.i("size", "" + size);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The loop keeps going after an error; a file that fails keeps its empty list.
                    subscriber.onError(e);
                    L.d("我出错啦在" + i);
                } finally {
                    if (is != null) {
                        //io用完-->关闭IO
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }
            // A single null item tells the observer that reading is over; the item itself carries
            // no data.
            subscriber.onNext(null);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    //首页列表显示第一组数据
                    List<RedPacket> infos = new ArrayList<>();
                    // Copies list 0 element by element into a new list, so the adapter does not
                    // hold the list stored in mTotalDatas.
                    for (int i = 0; i < mTotalDatas.get(0).size(); i++) {

                        RedPacket red = mTotalDatas.get(0).get(i);
                        infos.add(red);
                    }

                    dataListAdapter.setDatas(infos);
                }, throwable -> {
                    Log.e("TAG", "数据加载失败");
                }, () -> {
                });
    }


    /**
     * Builds the four banner images and their dots, gives the pager its adapter, attaches one
     * click handler per image and starts auto-advance.
     */
    private void initData() {

        // A recreated view starts again from the four images.
        ivList.clear();
        for (int i = 0; i < ivIds.length; i++) {
            ImageView iv = new ImageView(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(ivIds[i]);

            //添加图片到集合中
            ivList.add(iv);
        }

        //2.由数据动态添加指示点

        indicationPoint = new ImageView[ivList.size()];

        //循环创建并添加指示点
        for (int i = 0; i < indicationPoint.length; i++) {
            ImageView point = new ImageView(getActivity());
            // Each dot is 15 by 15 px with 10 px on each side; only the first starts highlighted,
            // matching page 0.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(15, 15);
            layout.setMargins(10, 0, 10, 0);
            point.setLayoutParams(layout);
            indicationPoint[i] = point;
            if (i == 0) {
                indicationPoint[i].setBackgroundResource(R.drawable.icon_01);
            } else {
                indicationPoint[i].setBackgroundResource(R.drawable.icon_12);
            }
            //向线性布局中扔
            pointLayout.addView(point);
        }

        //设置适配器
        mCarouselView.setAdapter(new CarouselPagerAdapter(ivList));

        //设置监听

        ivList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner images 0 to 3 open lists 1 to 4, in the same order as grid positions 0 to
                // 3.
                ListActivity.startActivity(getActivity(), "周末兼职", mTotalDatas.get(1));
            }
        });

        ivList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListActivity.startActivity(getActivity(), "在家兼职", mTotalDatas.get(2));
            }
        });

        ivList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListActivity.startActivity(getActivity(), "岗位精选", mTotalDatas.get(3));
            }
        });

        ivList.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListActivity.startActivity(getActivity(), "实习专场", mTotalDatas.get(4));
            }
        });



        mCarouselView.addOnPageChangeListener(this);

        // Pages advance every 2000 ms once start() is called, and the listener added above keeps
        // the dots in step.
        mCarouselView.setDisplayTime(2000);

        mCarouselView.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is reduced modulo the image count, so pager position 6 with four images
        // lights dot 2.
        setPointColor(position % ivList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Highlights dot selectItem and resets all the others; selectItem is expected to lie from 0 to
     * indicationPoint.length - 1.
     */
    private void setPointColor(int selectItem) {
        for (int i = 0; i < indicationPoint.length; i++) {
            if (i == selectItem) {
                indicationPoint[i].setBackgroundResource(R.drawable.icon_01);
            } else {
                indicationPoint[i].setBackgroundResource(R.drawable.icon_12);
            }
        }
    }

    public LocationClient mLocationClient = null;

    /**
     * Receives results from the client started in onCreateView; a city name is collected only for
     * GPS and network fixes, and any other result type leaves the label unchanged.
     */
    BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //获取定位结果

            StringBuffer sb = new StringBuffer(256);
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                sb.append(bdLocation.getCity());
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                sb.append(bdLocation.getCity());
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果

            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                // 服务端网络定位失败

            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                // 网络不同导致定位失败，请检查网络是否通畅

            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                // 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成

            }

            if (!TextUtils.isEmpty(sb)) {
                // Keeps the first two characters of the city, so "北京市" shows as "北京".
                String s = sb.toString().substring(0, 2);
                System.out.println(s + "---------------------");

                // The label is set through runOnUiThread so the view is touched on the main
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        locationResult.setText(s);
                    }
                });
            }

            // Stops after the first result of any type, so despite the 1000 ms scan span only one
            // result is handled per start.
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * Has to run after mLocationClient is created and before start(), since it applies the options
     * to that client.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国家测绘局标准；bd09：百度墨卡托坐标；bd09ll：百度经纬度坐标；
        int span = 1000;
        option.setScanSpan(span);//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);
//可选，是否需要位置描述信息，默认为不需要，即参数为false
//如果设置需要，则可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
//可选，是否需要周边POI信息，默认为不需要，即参数为false
//如果设置需要，则可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
//可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);
//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }

    /**
     * Shows a progress dialog built from dialog_layout_progress and closes it 5000 ms later,
     * whether or not parseData has finished.
     */
    private void dialogShow() {

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(view);

        this.dialog = builder.create();
        this.dialog.show();
        //5秒后关闭对话框

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Also clears the first-launch flag, which the 1-second guide check has already
                // read by then.
                isFrist = false;
                HomePageFragment.this.dialog.dismiss();
            }
        }, 5000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also dismisses the dialog here, in case the fragment is destroyed before the 5-second
        // close runs, and stops a location request that has not answered yet.
        dialog.dismiss();
        mLocationClient.stop();
        RxUtils.unsubscribeIfNotNull(subscription);

    }
}
