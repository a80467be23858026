/*
 * Lists bars near the user's stored location in a pull-to-refresh list and hands a tapped one to
 * MainActivity. Each request builds a NetBean from the stored token, a page number and the stored
 * latitude and longitude, and passes it to InternetPresenter, which answers through setData with
 * flag 1 and a JSON string, or through onError. The isRefresh and loading flags, set around a
 * request, tell setData whether to replace or append rows, and pageNo carries the next page from
 * each response to onLoadMore. newInstance keeps one instance until onDestroy clears it.
 */
package com.eldetia.InternetBar.internet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseFragment;
import com.eldetia.InternetBar.internet.InternetContact;
import com.eldetia.InternetBar.internet.InternetPresenter;
import com.eldetia.InternetBar.internet.activity.SearchBarActivity;
import com.eldetia.InternetBar.internet.adapter.BarAdapter;
import com.eldetia.InternetBar.internet.bean.NetBean;
import com.eldetia.InternetBar.internet.bean.NetResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InternetFragment extends BaseFragment implements InternetContact.View, OnLoadMoreListener, OnRefreshListener {

    private TextView tvError;//错误提示
    private Toolbar toolbarTextview;//标题栏
    private ImageView imgLeft;//左边按钮
    private TextView tvTitleToolbar;//标题
    private TextView tvRight;//右边文字
    private ImageView imgRight;//右边图标
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView reInternet;
    private BarAdapter barAdapter;
    /**
     * Backing list shared with barAdapter; setData clears or appends to it before notifying the
     * adapter, and the click handler indexes into it.
     */
    private List<NetResponse.ValueBean.ListBean> valueBeen;
    private List<String> strings;
    private AMapLocationClient client;
    /**
     * The static field keeps one fragment and its views alive until it is destroyed, so the lint
     * warning about this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static InternetFragment instance;
    private InternetPresenter mPresenter;

    /**
     * Returns the same instance on every call after the first, until it is destroyed.
     */
    public static InternetFragment newInstance() {
        if (instance == null) {
            instance = new InternetFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet, container, false);
        // initView must run first: it finds the views and creates mPresenter, which initListener
        // and the queryNet call below use.
        initView(view);
        initListener();
        // Hiding the left button and turning clickable off must follow initListener, because
        // setting a click listener makes a view clickable again.
        imgLeft.setVisibility(View.GONE);
        imgLeft.setClickable(false);
        tvTitleToolbar.setTextColor(ContextCompat.getColor(getContext(), R.color.color_a));
        tvTitleToolbar.setText("WangKa");
        // The first load asks for page "1"; marking it as a refresh makes setData replace the
        // list, and load-more stays off until a response reports a next page.
        NetBean entity = new NetBean(UserUtils.getToken(getContext()), "1");
        entity.setAddressLatitude(UserUtils.getLatitude(getContext()));
        entity.setAddressLongitude(UserUtils.getLongitude(getContext()));
        mPresenter.queryNet(entity);
        isRefresh = true;
        swipeToLoadLayout.setLoadMoreEnabled(false);
        return view;
    }

    private void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        reInternet.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        valueBeen = new ArrayList<>();
        barAdapter = new BarAdapter(getContext(), valueBeen);
        reInternet.setAdapter(barAdapter);
        // The host activity must be a MainActivity; the tapped row's net id, as a string, and its
        // distance are stored on it before tabHome is checked.
        barAdapter.setOnItemClickListener((view, position) -> {
            MobclickAgent.onEvent(getContext(), "net_list_v1", "网吧列表项点击");
            ((MainActivity) getActivity()).id = String.valueOf(valueBeen.get(position).getNetId());
            ((MainActivity) getActivity()).len = valueBeen.get(position).getDistance();
            ((MainActivity) getActivity()).tabHome.setChecked(true);
        });

        imgLeft.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "net_list_v1", "搜索");
            startActivity(new Intent(getContext(), SearchBarActivity.class));
        });

    }

    private void initView(View view) {
        tvError = view.findViewById(R.id.tv_error);
        toolbarTextview = view.findViewById(R.id.toolbar_textview);
        imgLeft = view.findViewById(R.id.img_left);
        tvTitleToolbar = view.findViewById(R.id.tv_title_toolbar);
        tvRight = view.findViewById(R.id.tv_right);
        imgRight = view.findViewById(R.id.img_right);
        reInternet = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mPresenter = new InternetPresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setData(Object data, @Nullable int flag) {
        switch (flag) {
            case 1:
                // Only flag 1 is handled: data is the raw JSON body, parsed into NetResponse.
                NetResponse netResponse = new Gson().fromJson((String) data, NetResponse.class);
                // A refresh replaces the rows and a load-more appends them; if neither flag is
                // set, the rows stay as they are but the paging state below is still updated.
                if (isRefresh) {
                    isRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    valueBeen.clear();
                    valueBeen.addAll(netResponse.getValue().getList());
                } else if (loading) {
                    swipeToLoadLayout.setLoadingMore(false);
                    loading = false;
                    valueBeen.addAll(netResponse.getValue().getList());
                }
                tvError.setVisibility(View.GONE);
                // Paging follows the response: e.g. a page 1 reply with hasNextPage true and
                // nextPage 2 enables load-more and makes the next onLoadMore request page "2".
                swipeToLoadLayout.setLoadMoreEnabled(netResponse.getValue().isHasNextPage());
                pageNo = netResponse.getValue().getNextPage();
                barAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(String message) {
        // The error text is shown only when no rows exist, and refresh is re-enabled so a pull can
        // retry; existing rows stay visible on a later failure.
        if (valueBeen.size() == 0) {
            tvError.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshEnabled(true);
        }
        // Both flags are cleared and their spinners stopped so the next pull or scroll can start a
        // new request.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        }
        if (loading) {
            loading = false;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the single instance so the next newInstance call builds a fresh fragment.
        instance = null;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Unlike onError, this leaves loading set after stopping the load-more spinner, so a later
        // setData still appends.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Sets loading before the request so the reply is appended, and sends pageNo, the next
        // page saved by the previous setData.
        loading = true;
        NetBean entity = new NetBean(UserUtils.getToken(getContext()), String.valueOf(pageNo));
        entity.setAddressLatitude(UserUtils.getLatitude(getContext()));
        entity.setAddressLongitude(UserUtils.getLongitude(getContext()));
        mPresenter.queryNet(entity);
    }

    @Override
    public void onRefresh() {
        // Resets to page "1" and marks a refresh so the reply replaces every row.
        isRefresh = true;
        NetBean entity = new NetBean(UserUtils.getToken(getContext()), "1");
        entity.setAddressLatitude(UserUtils.getLatitude(getContext()));
        entity.setAddressLongitude(UserUtils.getLongitude(getContext()));
        mPresenter.queryNet(entity);
    }


}
