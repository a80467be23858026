/*
 * Runs the home screen for the currently selected internet bar, meaning its header, balance, price
 * rows, seat-booking panel, a tabbed pager of action buttons and an auto-scrolling ad banner. Data
 * flows one way. The presenter is asked for bar info, and its reply (method 1, parsed as
 * IndexResponse) fills the header in initData, which then asks for the user's status at that bar.
 * The status reply (method 10) stores order, upOrder and length and calls changeStatus, which
 * picks one of twelve lazily built button pagers. Button taps reach onItemClick, which calls the
 * presenter or opens an activity. Every presenter reply comes back through setData, keyed by
 * method number.
 */
package com.eldetia.InternetBar.index.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseFragment;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.dialog.DialogMessage;
import com.eldetia.InternetBar.dialog.HeheAlertDialog;
import com.eldetia.InternetBar.dialog.PickerWindow;
import com.eldetia.InternetBar.index.ButtonFactory;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.activity.BookActivity;
import com.eldetia.InternetBar.index.activity.BookAddActivity;
import com.eldetia.InternetBar.index.activity.BookCutActivity;
import com.eldetia.InternetBar.index.activity.WalkNaviActivity;
import com.eldetia.InternetBar.index.adapter.AdAdapter;
import com.eldetia.InternetBar.index.adapter.ReButtonAdapter;
import com.eldetia.InternetBar.index.adapter.VpButtonAdapter;
import com.eldetia.InternetBar.index.bean.AdListResponse;
import com.eldetia.InternetBar.index.bean.AreaResponse;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.DownBean;
import com.eldetia.InternetBar.index.bean.IndexBean;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.index.bean.IndexStatusBean;
import com.eldetia.InternetBar.index.bean.IndexStatusResponse;
import com.eldetia.InternetBar.index.bean.LockBean;
import com.eldetia.InternetBar.index.bean.LockResponse;
import com.eldetia.InternetBar.index.bean.NetIdBean;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.NightBean;
import com.eldetia.InternetBar.index.bean.PcSeatResponse;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;
import com.eldetia.InternetBar.personal.Bean.VersionResponse;
import com.eldetia.InternetBar.personal.activity.MessageActivity;
import com.eldetia.InternetBar.service.DownLoadService;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.PermissionUtils;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.ChargeMoneyActivity;
import com.eldetia.InternetBar.zxing.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment implements OnItemClickListener, IndexContact.View {

    /**
     * View references looked up in initView; initListener and changeStatus dereference them, so
     * initView must run first.
     */
    private TextView tvTitle;
    private TextView tvMap;
    private TextView imgNavi;
    private TextView tvStatus;
    private TabLayout tabType;
    private ViewPager vpType;
    private TextView tvMoney;
    private ImageView imgNotice;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout revAdlist;
    private RelativeLayout revLocation;
    private ImageView imgBackground;
    private ScrollView scrollView;
    private TextView tvPhone;
    private TextView tvAddress;
    private ViewPager vpAdlist;
    private LinearLayout linAdpoint;
    private ImageView imgRedPoint;
    private FrameLayout frameMessage;
    private TextView tvZuonumber;
    private LinearLayout viewOrder;
    private TextView tvZuoyzm;
    private TextView tvZuotype;

    private TextView tvPtvMoney;      //普通vip
    private TextView tvPtMoney;       //普通价格
    private TextView tvByvMoney;      //包时vip
    private TextView tvByMoney;       //包时价格

    /**
     * Root layout inflated in onCreateView and handed to initView.
     */
    private View view;


    /**
     * Bar id as a string. initData sets it from the last bar reply, onHiddenChanged copies it from
     * MainActivity, and the refresh listener and onHiddenChanged send it as netId. It starts
     * empty, so the first comparison in onHiddenChanged differs whenever MainActivity holds a
     * non-empty id.
     */
    private String id = "";
    @SuppressLint("StaticFieldLeak")
    static IndexFragment instance;
    /**
     * Created in onCreateView. It is used by every request here and is started again on each
     * onResume.
     */
    private IndexPresenter mPresenter;
    /**
     * Booking from the latest status reply (method 10), or null when it has none. When it is null
     * the seat panel hides and buttons 4 to 7 do nothing.
     */
    private OrderEntity order; //当前订单
    /**
     * Null until the first method-1 reply arrives. Click handlers, onResume and getStatus rely on
     * it being set.
     */
    private IndexResponse indexResponse;
    /**
     * Kept from onCreate because the getRecycler methods inflate their grids without a parent
     * view.
     */
    private LayoutInflater inflater;
    /**
     * Scratch list that is rebuilt only when changeStatus creates a new VpButtonAdapter; it holds
     * that adapter's pages.
     */
    private List<View> views;

    /**
     * Returns one shared instance kept in a static field. Later calls get the same fragment and
     * its cached views and state, until it is destroyed.
     */
    public static IndexFragment newInstance() {
        if (instance == null) {
            instance = new IndexFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("key");
        }
        // getRecycler0 to getRecycler12 inflate through this inflater, so it must exist before
        // onCreateView calls changeStatus.
        inflater = LayoutInflater.from(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order below matters. The user must be loaded before indexBean takes its userId, and
        // the views must be found before listeners and the default pager are set.
        view = inflater.inflate(R.layout.fragment_index, container, false);
        user = UserUtils.getUser(getContext());
        initView(view);
        scrollView.scrollTo(0, 0);

        // The presenter gets this fragment as its view, so replies arrive in setData and
        // hideLoading.
        mPresenter = new IndexPresenter(this);
        initListener();
        // Builds the "0000" pager so buttons show before any reply; the real status later replaces
        // it through method 10.
        changeStatus("0000");  //这一行的目的就是让默认显示一个布局
        // Kept as a field and reused. The refresh listener and onHiddenChanged set userId and
        // netId on it before each index call, while this first request carries no netId.
        indexBean = new IndexBean(UserUtils.getToken(getContext()));
        indexBean.setUserId(user.getUserId());
        mPresenter.index(indexBean);

        // Ads and the version check are asked for once per view creation; their replies are
        // methods 1002 and 111.
        mPresenter.adList(UserUtils.getToken(getContext()));
        mPresenter.updateVersion(UserUtils.getToken(getContext()));

        return view;

    }

    private IndexBean indexBean;

    /**
     * Called only from setData method 1 after indexResponse is parsed. It also updates id, so
     * later refreshes ask for the bar the server returned.
     */
    private void initData() {
        id = String.valueOf(indexResponse.getValue().getNetId());
        IndexResponse.ValueBean valueBean = indexResponse.getValue();
        //设置底部界面
        Glide.with(getContext()).load(ApiManager.IMAGEURL + valueBean.getImgPath())
                .placeholder(R.mipmap.place_750_470).error(R.mipmap.place_750_470)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgBackground);
        tvTitle.setText(valueBean.getNetName());
        tvMap.setText(valueBean.getNetName());
        tvMoney.setText(MessageFormat.format("网费 {0}元", valueBean.getAccountMoney()));

        //清空价格
        String un_vip_normal = "";
        String vip_normal = "";
        String un_vip_night = "";
        String vip_night = "";
        List<IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean> list = valueBean.getNetRate().getNetRateAreaList();
        for (IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean netRateAreaListBean : list) {
            switch (netRateAreaListBean.getUserIdentityType()) {
                case 0:
                    List<IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean.NetRateTimeListBean> unVipTimeList = netRateAreaListBean.getNetRateTimeList();
                    for (IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean.NetRateTimeListBean netRateTimeListBean : unVipTimeList) {
                        switch (netRateTimeListBean.getNetRateType()) {
                            case 1:
                                // Caps each string at three prices. "" splits to length 1, so "￥5"
                                // is added. Length 1 lets "￥5、￥6" through, and length 2 lets
                                // "￥5、￥6、￥7" through. Length 3 then blocks any further prices.
                                if (un_vip_normal.split("、").length < 3) {
                                    if (TextUtils.isEmpty(un_vip_normal)) {
                                        un_vip_normal = "￥" + netRateTimeListBean.getNetRateMoney();
                                    } else {
                                        un_vip_normal = un_vip_normal + "、￥" + netRateTimeListBean.getNetRateMoney();
                                    }
                                }
                                break;
                            case 2:
                                if (un_vip_night.split("、").length < 3) {
                                    if (TextUtils.isEmpty(un_vip_night)) {
                                        un_vip_night = "￥" + netRateTimeListBean.getNetRateMoney();
                                    } else {
                                        un_vip_night = un_vip_night + "、￥" + netRateTimeListBean.getNetRateMoney();
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case 1:
                    List<IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean.NetRateTimeListBean> vipTimeList = netRateAreaListBean.getNetRateTimeList();
                    for (IndexResponse.ValueBean.NetRateBean.NetRateAreaListBean.NetRateTimeListBean netRateTimeListBean : vipTimeList) {
                        switch (netRateTimeListBean.getNetRateType()) {
                            case 1:
                                if (vip_normal.split("、").length < 3) {
                                    if (TextUtils.isEmpty(vip_normal)) {
                                        vip_normal = "￥" + netRateTimeListBean.getNetRateMoney();
                                    } else {
                                        vip_normal = vip_normal + "、￥" + netRateTimeListBean.getNetRateMoney();
                                    }
                                }
                                break;
                            case 2:
                                if (vip_night.split("、").length < 3) {
                                    if (TextUtils.isEmpty(vip_night)) {
                                        vip_night = "￥" + netRateTimeListBean.getNetRateMoney();
                                    } else {
                                        vip_night = vip_night + "、￥" + netRateTimeListBean.getNetRateMoney();
                                    }
                                }

                                break;
                        }
                    }
                    break;
            }
        }
        // Identity 0 with rate 1 fills tvPtMoney and identity 1 with rate 1 fills tvPtvMoney; rate
        // 2 goes to tvByMoney and tvByvMoney the same way.
        tvPtMoney.setText(un_vip_normal);
        tvPtvMoney.setText(vip_normal);
        tvByMoney.setText(un_vip_night);
        tvByvMoney.setText(vip_night);
        tvPhone.setText(valueBean.getNetPhone());
        tvAddress.setText(valueBean.getAddressName());
        // The status request is chained here so status always follows fresh bar data. Its reply
        // (method 10) drives changeStatus.
        IndexStatusBean indexStatusBean = new IndexStatusBean(UserUtils.getToken(getContext()));
        indexStatusBean.setUserId(user.getUserId());
        indexStatusBean.setNetId(valueBean.getNetId());
        mPresenter.indexStatus(indexStatusBean);

    }


    private void initListener() {
        // The spinner is stopped in hideLoading once the presenter finishes.
        swipeRefresh.setColorSchemeResources(R.color.color_a, R.color.color_b, R.color.color_c, R.color.color_d);
        // Pull-to-refresh reloads the current bar by id. The ad list is asked for again only while
        // the banner has no adapter, because initBanner sets one only when more than one ad
        // arrived.
        swipeRefresh.setOnRefreshListener(() -> {
            indexBean.setUserId(user.getUserId());
            indexBean.setNetId(id);
            mPresenter.index(indexBean);
            if (vpAdlist.getAdapter() == null) {
                mPresenter.adList(UserUtils.getToken(getContext()));
            }
        });

        // Taps are ignored until bar data has loaded. The bar's longitude and latitude go to the
        // walking-navigation screen.
        revLocation.setOnClickListener((v) -> {
            MobclickAgent.onEvent(getContext(), "detail_v1", "banner的地址");
            //地图点击跳转
            if (indexResponse != null) {
                Intent intent = new Intent(getContext(), WalkNaviActivity.class);
                intent.putExtra("longitude", indexResponse.getValue().getAddressLongitude());
                intent.putExtra("latitude", indexResponse.getValue().getAddressLatitude());
                startActivity(intent);
            }
        });

        frameMessage.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), MessageActivity.class));
            MobclickAgent.onEvent(getContext(), "home_v1", "首页-消息");
        });


        // ACTION_DIAL only fills the dialer with the bar's number, so no call permission is
        // needed; taps before bar data loads are ignored.
        tvPhone.setOnClickListener((v) -> {
            MobclickAgent.onEvent(getContext(), "detail_v1", "网吧电话");
            if (indexResponse != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + indexResponse.getValue().getNetPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // Same navigation as the location row, but it logs two analytics events.
        tvAddress.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(), "detail_v1", "网吧地址");
            MobclickAgent.onEvent(getContext(), "detail_v1", "banner的地址");
            //地图点击跳转
            if (indexResponse != null) {
                Intent intent = new Intent(getContext(), WalkNaviActivity.class);
                intent.putExtra("longitude", indexResponse.getValue().getAddressLongitude());
                intent.putExtra("latitude", indexResponse.getValue().getAddressLatitude());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            user = UserUtils.getUser(getContext());
            if (!id.equals(((MainActivity) getActivity()).id)) {
                id = ((MainActivity) getActivity()).id;
                // The distance label changes only when MainActivity has a non-zero len and a
                // stored latitude and longitude; otherwise it keeps its previous text.
                if (((MainActivity) getActivity()).len != 0 && !TextUtils.isEmpty(UserUtils.getLatitude(getContext()))
                        && !TextUtils.isEmpty(UserUtils.getLongitude(getContext()))) {

                    // At 1000 or more the pattern "#####0.0" prints one decimal, so a distanceKm
                    // of 2.5 shows "2.5km" and 12.0 shows "12.0km". Below 1000 len is shown as
                    // metres.
                    if (((MainActivity) getActivity()).len >= 1000) {
                        double distanceKm = ((MainActivity) getActivity()).len / 1000;
                        DecimalFormat decimalFormat = new DecimalFormat("#####0.0");
                        String format = decimalFormat.format(distanceKm);
                        imgNavi.setText(MessageFormat.format("{0}km", format));
                    } else {
                        //自己的定位和所选网吧的位置计算距离,只有它们的经纬度不为0才计算
                        imgNavi.setText(MessageFormat.format("{0}m", ((MainActivity) getActivity()).len));
                    }

                }

                // Switches the pager to the "0000" layout while the new bar loads; the status
                // reply then sets the real one.
                changeStatus("0000");
                // Posted through handler, so onDestroy's removeCallbacksAndMessages drops it if
                // the fragment dies first. It sends the shared indexBean with the new id.
                handler.postDelayed(() -> {
                    indexBean.setUserId(user.getUserId());
                    indexBean.setNetId(id);
                    mPresenter.index(indexBean);
                }, 100);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner's ticks and a pending bar reload end with the fragment.
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
        // Re-reads the user so later requests use the stored userId.
        user = UserUtils.getUser(getContext());
        // The status refresh needs loaded bar data and a visible fragment. On first display the
        // status request comes from initData instead.
        if (indexResponse != null && !isHidden()) getStatus();  //返回主界面时要刷新界面!!
    }

    /**
     * Sends a status request for the loaded bar, so indexResponse must already be set. The reply
     * arrives as method 10.
     */
    private void getStatus() {
        IndexStatusBean indexStatusBean = new IndexStatusBean(UserUtils.getToken(getContext()));
        indexStatusBean.setUserId(user.getUserId());
        indexStatusBean.setNetId(indexResponse.getValue().getNetId());
        mPresenter.indexStatus(indexStatusBean);
    }


    /**
     * One button pager adapter per layout in changeStatus. Each is built on first use and then
     * reused for the fragment's life.
     */
    private VpButtonAdapter buttonAdapter1;
    private VpButtonAdapter buttonAdapter2;
    private VpButtonAdapter buttonAdapter3;
    private VpButtonAdapter buttonAdapter4;
    private VpButtonAdapter buttonAdapter5;
    private VpButtonAdapter buttonAdapter6;
    private VpButtonAdapter buttonAdapter7;
    private VpButtonAdapter buttonAdapter8;
    private VpButtonAdapter buttonAdapter9;
    private VpButtonAdapter buttonAdapter10;
    private VpButtonAdapter buttonAdapter11;
    private VpButtonAdapter buttonAdapter12;
    /**
     * Logged-in user, re-read in onCreateView, onResume and onHiddenChanged; its userId goes into
     * every request bean.
     */
    private LoginResponse.UserBean user;


    /**
     * Maps a four-character status code to a label, an icon and a button pager, then refreshes the
     * seat panel. Booked states (second character 1) get a second "订座操作" tab and the seat count in
     * the label. Codes with third character 1 or 2 share a layout. An unknown code changes nothing
     * beyond making the tabs visible.
     */
    private void changeStatus(String status) {
        // "9999" hides the tabs, so any other status must show them again first.
        if (tabType.getVisibility() == View.GONE) {
            tabType.setVisibility(View.VISIBLE);
        }
        switch (status) {
            case "0000":  //未上机/未订座  0000
                tvStatus.setText("未上机");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_n, 0, 0, 0);
                // The adapter and its page list are created only on first use; later calls just
                // reattach the cached adapter.
                if (buttonAdapter1 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler1());
                    buttonAdapter1 = new VpButtonAdapter(views, new String[]{"上机操作"});
                }
                // setupWithViewPager runs after setAdapter so the tabs are rebuilt from the new
                // adapter's titles.
                vpType.setAdapter(buttonAdapter1);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1000":   //正在上机/未订座
                tvStatus.setText("正在上机");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter2 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler2());
                    buttonAdapter2 = new VpButtonAdapter(views, new String[]{"上机操作"});
                }
                vpType.setAdapter(buttonAdapter2);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "0100": //未上机/已订座
                // length comes from the last status reply; getStatusText colours the bracketed
                // part.
                tvStatus.setText(getStatusText("未上机(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                if (buttonAdapter3 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler3());
                    // Every booked state uses the same view0 booking grid as its second page.
                    views.add(getRecycler0());
                    buttonAdapter3 = new VpButtonAdapter(views, new String[]{"上机操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter3);
                tabType.setupWithViewPager(vpType);

                setSeatDetail();

                break;
            case "1100": //正在上机/已订座
                tvStatus.setText(getStatusText("正在上机(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter4 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler4());
                    views.add(getRecycler0());
                    buttonAdapter4 = new VpButtonAdapter(views, new String[]{"上机操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter4);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "0010": //包时模式/    0010
            case "0020":
                tvStatus.setText("包时模式");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                if (buttonAdapter5 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler5());
                    buttonAdapter5 = new VpButtonAdapter(views, new String[]{"包时操作"});
                }
                vpType.setAdapter(buttonAdapter5);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "0110":  //包时模式/已订座
            case "0120":  //0110.0120
                tvStatus.setText(getStatusText("包时模式(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                if (buttonAdapter6 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler6());
                    views.add(getRecycler0());
                    buttonAdapter6 = new VpButtonAdapter(views, new String[]{"包时操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter6);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1010":   //正在上机/包时
            case "1020":  //1020,1010
                tvStatus.setText("包时模式");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                if (buttonAdapter7 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler7());
                    buttonAdapter7 = new VpButtonAdapter(views, new String[]{"包时操作"});
                }
                vpType.setAdapter(buttonAdapter7);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1110":  //正在上机/包时/已订座
            case "1120":
                tvStatus.setText(getStatusText("包时模式(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter8 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler8());
                    views.add(getRecycler0());
                    buttonAdapter8 = new VpButtonAdapter(views, new String[]{"包时操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter8);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1001":  //正在上机/加时
                tvStatus.setText("正在上机");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter9 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler9());
                    buttonAdapter9 = new VpButtonAdapter(views, new String[]{"上机操作"});
                }
                vpType.setAdapter(buttonAdapter9);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1101":   //正在上机/已订座/加时
                tvStatus.setText(getStatusText("正在上机(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter10 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler10());
                    views.add(getRecycler0());
                    buttonAdapter10 = new VpButtonAdapter(views, new String[]{"上机操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter10);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1011":  //正在上机/包时/加时
            case "1021":
                tvStatus.setText("包时模式");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                if (buttonAdapter11 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler11());
                    buttonAdapter11 = new VpButtonAdapter(views, new String[]{"包时操作"});
                }
                vpType.setAdapter(buttonAdapter11);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;
            case "1111":  //正在上机/包时/已订座/加时
            case "1121":
                tvStatus.setText(getStatusText("包时模式(已订座" + length + "位)"));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo_d, 0, 0, 0);
                if (buttonAdapter12 == null) {
                    views = new ArrayList<>();
                    views.add(getRecycler12());
                    views.add(getRecycler0());
                    buttonAdapter12 = new VpButtonAdapter(views, new String[]{"包时操作", "订座操作"});
                }
                vpType.setAdapter(buttonAdapter12);
                tabType.setupWithViewPager(vpType);
                setSeatDetail();

                break;

            // Leaves the current pager attached and hides the tabs and booking panel instead of
            // calling setSeatDetail.
            case "9999":
                tvStatus.setText("已在其他网吧消费");
                tabType.setVisibility(View.GONE);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_ongo, 0, 0, 0);
                viewOrder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Colours the text from the first "(" through the first ")". For "未上机(已订座2位)", "(" is at index
     * 3 and ")" at index 9, so the span covers 3 to 10. Text without both brackets comes back
     * unstyled.
     */
    private SpannableString getStatusText(String status) {
        SpannableString text;
        if (status.contains("(") && status.contains(")")) {
            text = new SpannableString(status);
            int p1 = status.indexOf("(");
            int p2 = status.indexOf(")") + 1;
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e)), p1, p2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            text = SpannableString.valueOf(status);
        }
        return text;
    }

    /**
     * Fills the booking panel with the area name, seat numbers and captcha from order, or hides
     * the panel when there is no booking.
     */
    private void setSeatDetail() {
        if (order != null) {
            viewOrder.setVisibility(View.VISIBLE);
            tvZuotype.setText(order.getNetAreaName());
            tvZuonumber.setText(order.getSeatNumbers());
            tvZuoyzm.setText(order.getCaptcha());
        } else {
            viewOrder.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up every view used by this fragment; it must run before initListener and changeStatus.
     */
    private void initView(View view) {
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        revAdlist = view.findViewById(R.id.rev_adlist);
        vpAdlist = view.findViewById(R.id.vp_adlist);
        linAdpoint = view.findViewById(R.id.lin_adpoint);
        frameMessage = view.findViewById(R.id.frame_message);
        tvZuonumber = view.findViewById(R.id.tv_zuonumber);
        scrollView = view.findViewById(R.id.scrollView);
        tvZuoyzm = view.findViewById(R.id.tv_zuoyzm);
        tvZuotype = view.findViewById(R.id.tv_zuotype);
        imgBackground = view.findViewById(R.id.img_background);
        imgRedPoint = view.findViewById(R.id.img_redpoint);
        revLocation = view.findViewById(R.id.rev_location);
        tvMap = view.findViewById(R.id.tv_map);
        imgNavi = view.findViewById(R.id.img_navi);
        tvStatus = view.findViewById(R.id.tv_status);
        tvMoney = view.findViewById(R.id.tv_money);
        tabType = view.findViewById(R.id.tab_type);
        vpType = view.findViewById(R.id.vp_type);
        viewOrder = view.findViewById(R.id.view_order);
        tvPtvMoney = view.findViewById(R.id.tv_ptv_money);
        tvPtMoney = view.findViewById(R.id.tv_pt_money);
        tvByvMoney = view.findViewById(R.id.tv_byv_money);
        tvByMoney = view.findViewById(R.id.tv_by_money);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAddress = view.findViewById(R.id.tv_address);
        tvTitle = view.findViewById(R.id.tv_title);
        imgNotice = view.findViewById(R.id.img_notice);

    }


    /**
     * Empty BaseFragment hook. Loading starts from onCreateView, onResume and onHiddenChanged
     * instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Current seat-session order from the status reply. Buttons 8 and 11 do nothing while it is
     * null.
     */
    private OrderEntity upOrder;
    /**
     * Extension picked in the method-9 picker, kept so the method-8 success dialog can show it.
     */
    private String continueTime;

    /**
     * Position values 1 to 12 each select one action below. While bar data is missing only
     * position 2 passes the first check, and it then still stops at the real-name or null check. A
     * user with identity type 0 at this bar can use only position 2.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (indexResponse == null && position != 2) return;

        // With no user code stored, every button opens the real-name dialog instead, and the
        // entered data is sent through editUserIdentify.
        if (TextUtils.isEmpty(UserUtils.getUser(getContext()).getUserCode())) {
            DialogUtil dialogUtil = new DialogUtil();
            dialogUtil.showRealDialog(getContext());
            dialogUtil.setOnEditListener(bean -> mPresenter.editUserIdentify(bean));
        } else if (indexResponse == null) {
            return;
        } else if (indexResponse.getValue().getUserIdentityType() == 0 && position != 2) {
            new HeheAlertDialog(getContext()).setTitle("提示").setMessage("您当前为此网吧的临时卡，不可进行此操作")
                    .setPositiveButton("确定", null).show();
        } else {
            switch (position) {
                case 1:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-上机");
                    if (indexResponse != null) {
                        // A zero balance blocks scanning. Request code 101 lets
                        // onRequestPermissionsResult open the scanner once the camera is allowed.
                        if (indexResponse.getValue().getAccountMoney() == 0) {
                            new HeheAlertDialog(getContext()).setTitle("提示").setMessage("您在此网吧余额为0,请先在网吧充值")
                                    .setPositiveButton("确定", null).show();
                            return;
                        }
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                        } else {
                            startActivity(new Intent(getActivity(), CaptureActivity.class));
                        }
                    }

                    break;
                // Opens recharge for the current bar, with netId passed as a string.
                case 2:
                    MobclickAgent.onEvent(getContext(), "home_v1", "充值");

                    Intent intent = new Intent(getActivity(), ChargeMoneyActivity.class);
                    intent.putExtra("netId", String.valueOf(indexResponse.getValue().getNetId()));
                    startActivity(intent);


                    break;
                // Asks for the bar's areas; the method-1001 reply opens booking only when at least
                // one area comes back.
                case 3:


                    MobclickAgent.onEvent(getContext(), "home_v1", "订座");
                    if (indexResponse.getValue().getAccountMoney() == 0) {
                        new HeheAlertDialog(getContext()).setTitle("提示").setMessage("您在此网吧余额为0,请先在网吧充值")
                                .setPositiveButton("确定", null).show();
                        return;
                    }

                    if (indexResponse.getValue().getAccountMoney() == 0) {
                        showMessage("当前网吧余额为0, 请先充值");
                    }
                    NetIdBean netIdBean = new NetIdBean(UserUtils.getToken(getContext()), String.valueOf(indexResponse.getValue().getNetId()));
                    mPresenter.queryNetAreaList(netIdBean);

                    break;
                // Asks for seats in the booked area; the method-4 reply opens BookAddActivity only
                // if the list is not empty.
                case 4:
                    MobclickAgent.onEvent(getContext(), "home_v1", "订座操作-加座");
                    if (order != null) {
                        NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(getActivity()));
                        netPcBean.setNetId(String.valueOf(order.getNetId()));
                        netPcBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
                        mPresenter.querySeatList(netPcBean);
                    }
                    break;
                case 5:
                    MobclickAgent.onEvent(getContext(), "home_v1", "订座操作-减座");
                    if (order != null) {
                        MobclickAgent.onEvent(getContext(), "home_v1", "订座操作-减座");
                        Intent siteIntent = new Intent(getActivity(), BookCutActivity.class);
                        siteIntent.putExtra("orderId", order.getParentOrderId());
                        startActivity(siteIntent);
                    }
                    break;
                // Asks for the extension options of the booking; the method-9 reply shows them in
                // a picker.
                case 6:
                    MobclickAgent.onEvent(getContext(), "home_v1", "订座操作-续订");
                    if (order != null) {
                        TimeBean timeBean = new TimeBean(UserUtils.getToken(getContext()));
                        timeBean.setUserId(user.getUserId());
                        timeBean.setParentOrderId(String.valueOf(order.getParentOrderId()));

                        mPresenter.getTime(timeBean);
                    }
                    break;
                case 7:
                    MobclickAgent.onEvent(getContext(), "home_v1", "订座操作-取消订座");
                    if (order != null) {
                        List<DialogMessage> list = new ArrayList<>();
                        list.add(new DialogMessage("区域:", order.getNetAreaName()));
                        // The seat count is the number of comma-separated seat numbers, so
                        // "12,13,14" gives 3.
                        list.add(new DialogMessage("座位数:", String.valueOf(order.getSeatNumbers().split(",").length)));

                        String orderEndTime = TimeUtil.getHourAndMin(order.getOrderEndDate().getTime());
                        list.add(new DialogMessage("预留到:", orderEndTime));
                        new HeheAlertDialog(getContext()).setTitle("确认取消订座").setList(list).setNegativeButton("取消", null)
                                .setPositiveButton("确定", (v1) -> {
                                    CancelSeatBean cancelSeatBean = new CancelSeatBean(UserUtils.getToken(getContext()));
                                    cancelSeatBean.setUserId(user.getUserId());
                                    cancelSeatBean.setParentOrderId(order.getParentOrderId());
                                    cancelSeatBean.setNetPcIds(order.getNetPcIds());
                                    mPresenter.cancelSeat(cancelSeatBean);
                                }).show();
                    }
                    break;
                case 8:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-下机");
                    // The logout request takes its bar, PC, order and boss ids from upOrder.
                    if (upOrder != null) {
                        new HeheAlertDialog(getContext()).setTitle("提示").setMessage("是否下机")
                                .setPositiveButton("确定", (v1) -> {
                                    DownBean downBean = new DownBean(UserUtils.getToken(getContext()));
                                    downBean.setUserId(user.getUserId());
                                    downBean.setNetId(upOrder.getNetId());
                                    downBean.setNetPcId(upOrder.getNetPcId());
                                    downBean.setOrderId(String.valueOf(upOrder.getOrderId()));
                                    downBean.setBossId(upOrder.getBossId());
                                    mPresenter.downOrder(downBean);
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    break;
                // Same scan flow as button 1, but with a "type" extra and request code 102, and
                // without the balance check.
                case 9:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-换机");
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
                    } else {
                        Intent captureIntent = new Intent(getActivity(), CaptureActivity.class);
                        captureIntent.putExtra("type", "type");
                        startActivity(captureIntent);
                    }
                    break;
                case 10:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-锁屏");
                    LockBean lockBean = new LockBean(UserUtils.getToken(getContext()));
                    lockBean.setUserId(user.getUserId());
                    lockBean.setNetId(indexResponse.getValue().getNetId());
                    mPresenter.lock(lockBean);
                    // The flag tells the method-7 reply to show the returned lock password. Button
                    // 12 uses the same presenter call without it, so its reply only refreshes
                    // status.
                    lock = true;
                    break;
                case 11:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-包时");
                    if (upOrder != null) {

                        // The request is sent only after the user confirms the dialog.
                        new HeheAlertDialog(getContext()).setTitle("提示").setMessage("点击确定后, 未到包时时段时仍按正常费率扣钱, 到时间后将为您自动转包时且扣钱.")
                                .setPositiveButton("确定", (v1) -> {
                                    NightBean nightBean = new NightBean(UserUtils.getToken(getContext()));
                                    nightBean.setUserId(user.getUserId());
                                    nightBean.setNetId(upOrder.getNetId());
                                    mPresenter.overNight(nightBean);
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }

                    break;
                // Sends the lock request with a password set on the bean; it leaves the lock flag
                // unset.
                case 12:
                    MobclickAgent.onEvent(getContext(), "home_v1", "上机操作-解锁");
                    LockBean unlockBean = new LockBean(UserUtils.getToken(getContext()));
                    unlockBean.setUserId(user.getUserId());
                    unlockBean.setNetId(indexResponse.getValue().getNetId());
                    unlockBean.setLockPassword("1234");
                    mPresenter.lock(unlockBean);
                    break;
            }
        }
    }

    /**
     * True from a lock request (button 10) until its method-7 reply is handled.
     */
    private boolean lock = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), CaptureActivity.class));
            } else {
                new HeheAlertDialog(getContext()).setTitle("提示").setMessage("扫码上机需要您给予相应权限, 是否去设置页面设置权限")
                        .setNegativeButton("取消", (v) -> showMessage("授权失败")).setPositiveButton("确定", (v) -> PermissionUtils.startAppSettings(getActivity()))
                        .show();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent captureIntent = new Intent(getActivity(), CaptureActivity.class);
                captureIntent.putExtra("type", "type");
                startActivity(captureIntent);
            } else {
                new HeheAlertDialog(getContext()).setTitle("提示").setMessage("扫码上机需要您给予相应权限, 是否去设置页面设置权限")
                        .setNegativeButton("取消", (v) -> showMessage("授权失败")).setPositiveButton("确定", (v) -> PermissionUtils.startAppSettings(getActivity()))
                        .show();
            }
        } else {
            showMessage("授权失败");
        }
    }


    /**
     * One button grid per layout, inflated on first use and cached. view0, the booking grid, is
     * shared by all booked-state pagers.
     */
    private RecyclerView view0;
    private RecyclerView view1;
    private RecyclerView view2;
    private RecyclerView view3;
    private RecyclerView view4;
    private RecyclerView view5;
    private RecyclerView view6;
    private RecyclerView view7;
    private RecyclerView view8;
    private RecyclerView view9;
    private RecyclerView view10;
    private RecyclerView view11;
    private RecyclerView view12;

    //订座
    private RecyclerView getRecycler0() {
        // Inflated without a parent because the pager adapter adds it. A 3-column grid routes taps
        // to this fragment's onItemClick.
        if (view0 == null) {
            view0 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view0.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter = new ReButtonAdapter(ButtonFactory.getInstance().getDingZuo());
            reButtonAdapter.setOnItemClickListener(this);
            view0.setAdapter(reButtonAdapter);

        }
        return view0;
    }

    //未上机/未订座
    private RecyclerView getRecycler1() {
        // Grid for status "0000".
        if (view1 == null) {
            view1 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view1.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter1 = new ReButtonAdapter(ButtonFactory.getInstance().getWeiShangjiWeiDing());
            reButtonAdapter1.setOnItemClickListener(this);
            view1.setAdapter(reButtonAdapter1);
        }
        return view1;
    }

    //上机/未订座
    private RecyclerView getRecycler2() {
        // Grid for status "1000".
        if (view2 == null) {
            view2 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view2.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter2 = new ReButtonAdapter(ButtonFactory.getInstance().getShangjiWeiDinzuo());
            reButtonAdapter2.setOnItemClickListener(this);
            view2.setAdapter(reButtonAdapter2);
        }
        return view2;
    }

    //未上机/订座
    private RecyclerView getRecycler3() {
        // Grid for status "0100"; paired with view0 as its second tab.
        if (view3 == null) {
            view3 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view3.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter3 = new ReButtonAdapter(ButtonFactory.getInstance().getWeiShangjiDinzuo());
            reButtonAdapter3.setOnItemClickListener(this);
            view3.setAdapter(reButtonAdapter3);

        }
        return view3;
    }

    //上机/订座
    private RecyclerView getRecycler4() {
        // Grid for status "1100"; paired with view0.
        if (view4 == null) {
            view4 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view4.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter4 = new ReButtonAdapter(ButtonFactory.getInstance().getShangjiDinzuo());
            reButtonAdapter4.setOnItemClickListener(this);
            view4.setAdapter(reButtonAdapter4);
        }

        return view4;
    }

    //包时/未上机/未订座
    private RecyclerView getRecycler5() {
        // Grid for statuses "0010" and "0020".
        if (view5 == null) {
            view5 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view5.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter5 = new ReButtonAdapter(ButtonFactory.getInstance().getByWeishangWeiDing());
            reButtonAdapter5.setOnItemClickListener(this);
            view5.setAdapter(reButtonAdapter5);
        }
        return view5;
    }

    //包时/未上机/订座
    private RecyclerView getRecycler6() {
        // Grid for statuses "0110" and "0120"; paired with view0.
        if (view6 == null) {
            view6 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view6.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter6 = new ReButtonAdapter(ButtonFactory.getInstance().getByWeishangDing());
            reButtonAdapter6.setOnItemClickListener(this);
            view6.setAdapter(reButtonAdapter6);
        }
        return view6;
    }

    //包时/上机/未订座
    private RecyclerView getRecycler7() {
        // Grid for statuses "1010" and "1020".
        if (view7 == null) {
            view7 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view7.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter7 = new ReButtonAdapter(ButtonFactory.getInstance().getByShangWeiDing());
            reButtonAdapter7.setOnItemClickListener(this);
            view7.setAdapter(reButtonAdapter7);
        }
        return view7;
    }

    //包时/上机/订座
    private RecyclerView getRecycler8() {
        // Grid for statuses "1110" and "1120"; paired with view0.
        if (view8 == null) {
            view8 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view8.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter8 = new ReButtonAdapter(ButtonFactory.getInstance().getByShangDing());
            reButtonAdapter8.setOnItemClickListener(this);
            view8.setAdapter(reButtonAdapter8);
        }
        return view8;
    }

    //加时/上机/未订座
    private RecyclerView getRecycler9() {
        // Grid for status "1001".
        if (view9 == null) {
            view9 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view9.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter9 = new ReButtonAdapter(ButtonFactory.getInstance().getShangjiWeiDinzuoJs());
            reButtonAdapter9.setOnItemClickListener(this);
            view9.setAdapter(reButtonAdapter9);
        }

        return view9;

    }

    //加时/上机/订座
    private RecyclerView getRecycler10() {
        // Grid for status "1101"; paired with view0.
        if (view10 == null) {
            view10 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view10.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter10 = new ReButtonAdapter(ButtonFactory.getInstance().getShangjiDinzuoJs());
            reButtonAdapter10.setOnItemClickListener(this);
            view10.setAdapter(reButtonAdapter10);
        }

        return view10;
    }

    //加时/包时/上机/未订座
    private RecyclerView getRecycler11() {
        // Grid for statuses "1011" and "1021".
        if (view11 == null) {
            view11 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view11.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter11 = new ReButtonAdapter(ButtonFactory.getInstance().getByShangWeiDingJs());
            reButtonAdapter11.setOnItemClickListener(this);
            view11.setAdapter(reButtonAdapter11);
        }
        return view11;
    }

    //加时/包时/上机/订座
    private RecyclerView getRecycler12() {
        // Grid for statuses "1111" and "1121"; paired with view0.
        if (view12 == null) {
            view12 = (RecyclerView) inflater.inflate(R.layout.recycler, null);
            view12.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ReButtonAdapter reButtonAdapter12 = new ReButtonAdapter(ButtonFactory.getInstance().getByShangDingJs());
            reButtonAdapter12.setOnItemClickListener(this);
            view12.setAdapter(reButtonAdapter12);
        }
        return view12;
    }


    @Override
    public void hideLoading() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        DialogUtil.closeProgress();
    }

    @Override
    public void setData(Object data, @Nullable int method) {
        switch (method) {
            case 1:
                //接口调用成功
                //转化bean
                indexResponse = new Gson().fromJson((String) data, IndexResponse.class);
                // initData chains the status request, so a method-10 reply follows.
                initData();
                break;
            case 2:
                getStatus();
                break;
            case 4:
                PcSeatResponse seatResponse = new Gson().fromJson((String) data, PcSeatResponse.class);
                // Reached only after button 4, which needs a non-null order. An empty seat list
                // does nothing.
                if (seatResponse.getValue().size() > 0) {
                    Intent intent = new Intent(getCotext(), BookAddActivity.class);
                    intent.putExtra("orderId", order.getParentOrderId());
                    startActivity(intent);
                }
                break;
            case 5:
                getStatus();
                break;
            case 6:
                getStatus();
                break;
            // Reads the "value" field and turns it into picker options with StringUtils.getTime.
            // No options means the extension limit is reached. A JSONException is only logged.
            case 9:
                try {
                    String response = (String) data;
                    JSONObject jsonObject = new JSONObject(response);
                    String value = jsonObject.getString("value");
                    String[] values = StringUtils.getTime(value);
                    if (values.length == 0) {
                        showMessage("续时已达上限");
                    } else {
                        PickerWindow.getInstance(getActivity())
                                .setDisplayedValues(values)
                                .setOnCommitClickListener((view, position) -> {
                                    ContinueBean continueBean = new ContinueBean(UserUtils.getToken(getContext()));
                                    continueBean.setUserId(user.getUserId());
                                    continueBean.setParentOrderId(String.valueOf(order.getParentOrderId()));
                                    continueTime = values[position];
                                    continueBean.setTime(continueTime);
                                    mPresenter.continueOrder(continueBean);
                                })
                                .show(((MainActivity) getActivity()).activityMain);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            // Status is refreshed first, and the password dialog appears only for a lock started
            // by button 10.
            case 7:
                getStatus();
                if (lock) {
                    lock = false;
                    LockResponse lockResponse = new Gson().fromJson((String) data, LockResponse.class);
                    new HeheAlertDialog(getContext()).setTitle("锁屏密码").setMessage(lockResponse.getValue().getLockPassword())
                            .setPositiveButton("确定", null).show();
                }
                break;
            case 8:
                getStatus();
                // Shows the hours from continueTime, set when the picker was committed.
                new HeheAlertDialog(getContext()).setTitle("续订成功").setMessage(MessageFormat.format("已经续时{0}小时", continueTime)).setPositiveButton("确定", null).show();
                break;
            case 10:
                // Both orders are replaced, and a null value clears them. length is recomputed
                // only when there is a booking, so "12,13" gives 2; booked labels are the only
                // place length is shown.
                IndexStatusResponse indexStatusResponse = new Gson().fromJson((String) data, IndexStatusResponse.class);
                order = indexStatusResponse.getValue().getOrder();
                upOrder = indexStatusResponse.getValue().getUpOrder();
                if (order != null) {
                    length = order.getSeatNumbers().split(",").length;
                }

                changeStatus(indexStatusResponse.getValue().getStatus());
                break;
            // Analytics only; no view change.
            case 102:
                MobclickAgent.onEvent(getContext(),"popup_mc","实名认证完成");
                break;
            case 111:
                // The version id goes to checkVersion as a string and is parsed back to an int
                // there.
                VersionResponse versionResponse = new Gson().fromJson((String) data, VersionResponse.class);
                String versionId = String.valueOf(versionResponse.getValue().getVersionId());
                String url = versionResponse.getValue().getUrl();
                checkVersion(versionId, url);
                break;
            case 1001:
                AreaResponse areaResponse = new Gson().fromJson((String) data, AreaResponse.class);
                // The cast assumes Gson built an ArrayList for the area list, which it does for
                // List fields by default. Bar name, address, image, distance and balance travel
                // with it in the bundle.
                if (areaResponse.getValue().size() > 0) {
                    Intent intent = new Intent(getContext(), BookActivity.class);
                    IndexResponse.ValueBean valueBean = indexResponse.getValue();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("area", (ArrayList<? extends Parcelable>) areaResponse.getValue());
                    bundle.putString("name", valueBean.getNetName());
                    bundle.putString("address", valueBean.getAddressName());
                    bundle.putString("img", valueBean.getImgPath());
                    bundle.putString("distance", String.valueOf(valueBean.getDistance()));
                    bundle.putString("money", String.valueOf(valueBean.getAccountMoney()));
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
            case 1002:
                AdListResponse adListResponse = new Gson().fromJson((String) data, AdListResponse.class);
                List<AdListResponse.ValueBean> valueBeans = adListResponse.getValue();
                // The banner is built only when more than one ad comes back; otherwise it stays
                // hidden and pull-to-refresh asks again.
                if (valueBeans != null && valueBeans.size() > 1) {
                    initBanner(valueBeans);
                }
                break;
        }
    }

    /**
     * Adds one dot per ad and selects the first. It then shows page 1 and wires page, touch and
     * timer handling.
     */
    private void initBanner(List<AdListResponse.ValueBean> valueBeans) {
        revAdlist.setVisibility(View.VISIBLE);
        for (int i = 0; i < valueBeans.size(); i++) {
            ImageView point = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_point, null);
            linAdpoint.addView(point);
        }
        ((ImageView) linAdpoint.getChildAt(0)).setImageResource(R.mipmap.sel_point);

        adAdapter = new AdAdapter(getContext(), valueBeans);
        vpAdlist.setAdapter(adAdapter);
        // Starts on position 1 without animation, the first real ad.
        vpAdlist.setCurrentItem(1, false);
        vpAdlist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Treats pager positions 0 and size+1 as wrap-around pages. With 3 ads, position 0
            // lights dot 2, position 4 lights dot 0 and position 2 lights dot 1.
            @Override
            public void onPageSelected(int position) {
                //圆点设置
                for (int i = 0; i < valueBeans.size(); i++) {
                    ((ImageView) linAdpoint.getChildAt(i)).setImageResource(R.mipmap.unsel_point);
                }
                if (position == 0) {
                    ((ImageView) linAdpoint.getChildAt(valueBeans.size() - 1)).setImageResource(R.mipmap.sel_point);
                } else if (position == valueBeans.size() + 1) {
                    ((ImageView) linAdpoint.getChildAt(0)).setImageResource(R.mipmap.sel_point);
                } else {
                    ((ImageView) linAdpoint.getChildAt(position - 1)).setImageResource(R.mipmap.sel_point);
                }
            }

            // Once a swipe settles on a wrap page, it jumps to the matching real page without
            // animation so the loop looks continuous.
            @Override
            public void onPageScrollStateChanged(int state) {
                //对VP进行位置判断
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    handleSetCurrentItem(vpAdlist.getCurrentItem());
                }
            }

            // count is the last index. With 5 pages (count 4), position 0 jumps to 3 and position
            // 4 jumps to 1. A single-page adapter gives count 0 and stays on 0.
            private void handleSetCurrentItem(int vpCurrentItem) {

                int count = vpAdlist.getAdapter().getCount() - 1;

                if (vpCurrentItem == 0) {
                    vpAdlist.setCurrentItem(count == 0 ? 0 : count - 1, false);
                } else if (vpCurrentItem == count) {
                    vpAdlist.setCurrentItem(1, false);
                }
            }
        });
        // Touching pauses auto-scroll by dropping the pending tick, and lifting or cancelling
        // schedules the next one 3000 ms later. Returning false lets the pager still handle the
        // swipe.
        vpAdlist.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeMessages(100);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.sendEmptyMessageDelayed(100, 3000);
                    break;
            }
            return false;
        });
        // Starts the first auto-scroll tick.
        handler.sendEmptyMessageDelayed(100, 3000);
    }

    /**
     * 提示客户更新
     */
    public void checkVersion(String versionId, String url) {

        int AcceptVersion = Integer.parseInt(versionId);
        int nowVersion = 0;
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            nowVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (nowVersion < AcceptVersion) {
            showDialog(url);
        }
    }

    /**
     * "以后再说" only closes the dialog, while "立即更新" starts DownLoadService with the url extra.
     */
    private void showDialog(String url) {
        new HeheAlertDialog(getContext()).setMessage("发现新版本!是否更新？").setTitle("版本更新")
                .setNegativeButton("以后再说", null).setPositiveButton("立即更新", (v1) -> {
            Intent downLoadIntent = new Intent(getContext(), DownLoadService.class);
            downLoadIntent.putExtra("url", url);
            getActivity().startService(downLoadIntent);
        }).show();
    }

    /**
     * Seat count of the current booking from the last status reply; used in the booked-state
     * labels.
     */
    private int length = 0;


    /**
     * Drives the banner auto-scroll with message 100 every 3000 ms. It also runs the delayed index
     * request posted from onHiddenChanged. The tick and the banner's touch clear only queued ticks,
     * so a pending index request still runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // With no adapter (no banner yet) or two or fewer pages the tick stops and is
                    // not rescheduled.
                    if (vpAdlist.getAdapter() != null) {
                        int count = vpAdlist.getAdapter().getCount();
                        if (count > 2) {
                            int currentItem = vpAdlist.getCurrentItem();
                            int itemNum = vpAdlist.getAdapter().getCount() - 1;

                            // From wrap page 0 it jumps to the first real page. From the last wrap
                            // page it jumps to 2, the page after the first real one, so the ad
                            // after the one just shown comes next. Otherwise it animates forward
                            // one page.
                            if (currentItem == 0) {
                                vpAdlist.setCurrentItem(1, false);
                            } else if (currentItem == itemNum) {
                                vpAdlist.setCurrentItem(2, false);
                            } else {
                                vpAdlist.setCurrentItem(currentItem + 1, true);
                            }
                            // Drops any queued tick before rescheduling so only one tick is ever
                            // pending.
                            removeMessages(100);
                            handler.sendEmptyMessageDelayed(100, 3000);
                        }
                    }
                    break;
            }
        }

    };
    /**
     * Adapter of the banner pager, set once in initBanner.
     */
    private AdAdapter adAdapter;


}
