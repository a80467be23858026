/*
 * Lists internet bars page by page and returns the one the user taps. onCreate asks the presenter
 * for page "1" with the saved token and coordinates, and replies reach setData as raw JSON under
 * key 1. A pull-to-refresh clears the list and refills it, while a load-more appends the next
 * page. Both rely on the isRefresh and loading flags and on pageNo, inherited from the base
 * activity, to decide which happens. A tap sends the chosen entry back under the "net" extra with
 * RESULT_OK, and back sends RESULT_CANCELED.
 */
package com.eldetia.InternetBar.internet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.internet.InternetContact;
import com.eldetia.InternetBar.internet.InternetPresenter;
import com.eldetia.InternetBar.internet.adapter.NetListAdapter;
import com.eldetia.InternetBar.internet.bean.NetBean;
import com.eldetia.InternetBar.internet.bean.NetResponse;
import com.eldetia.InternetBar.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class NetListActivity extends BaseMVPActivity implements InternetContact.View, OnRefreshListener, OnLoadMoreListener {
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView swipeTarget;
    private NetListAdapter netListAdapter;
    private InternetPresenter mPresenter;
    /**
     * Shared with the adapter by reference: setData changes this list in place and then notifies
     * the adapter, so reassigning it after the adapter is built would leave the adapter on the old
     * list.
     */
    private List<NetResponse.ValueBean.ListBean> valueBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_list);
        initView();
        initListener();
        mPresenter = new InternetPresenter(this);
        tvTitleToolbar.setText("网吧列表");
        NetBean netBean = new NetBean(UserUtils.getToken(this), "1");
        netBean.setAddressLatitude(UserUtils.getLatitude(this));
        netBean.setAddressLongitude(UserUtils.getLongitude(this));
        mPresenter.queryNet(netBean);
        valueBeen = new ArrayList<>();
        netListAdapter = new NetListAdapter(this, valueBeen);
        // Return the chosen internet bar to the caller
        netListAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent();
            // putExtra accepts the entry only because ListBean is Serializable or Parcelable; the
            // caller reads it back under the key "net".
            intent.putExtra("net", valueBeen.get(position));
            setResult(RESULT_OK,intent);
            finish();
        });
        swipeTarget.setAdapter(netListAdapter);

    }

    private void initListener() {
        imgLeft.setOnClickListener((v) -> onBackPressed());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a reply's hasNextPage turns it on in setData.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipeTarget = findViewById(R.id.swipe_target);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void setData(Object data, @Nullable int key) {
        switch (key) {
            case 1:
                // data must be the raw JSON String; any other type throws ClassCastException here.
                NetResponse netResponse = new Gson().fromJson((String) data, NetResponse.class);
                // Refresh branch: drops the old rows, then adds this page. The flag is reset here,
                // so the hideLoading call that follows skips its refresh branch.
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
                // For example, a reply with hasNextPage true and nextPage 2 enables load-more and
                // makes the next onLoadMore request page "2".
                swipeToLoadLayout.setLoadMoreEnabled(netResponse.getValue().isHasNextPage());
                pageNo = netResponse.getValue().getNextPage();
                netListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Always restarts at page "1", whatever pageNo holds.
        NetBean netBean = new NetBean(UserUtils.getToken(this), "1");
        netBean.setAddressLatitude(UserUtils.getLatitude(this));
        netBean.setAddressLongitude(UserUtils.getLongitude(this));
        mPresenter.queryNet(netBean);
    }

    @Override
    public void onLoadMore() {
        loading = true;
        NetBean netBean = new NetBean(UserUtils.getToken(this), String.valueOf(pageNo));
        netBean.setAddressLatitude(UserUtils.getLatitude(this));
        netBean.setAddressLongitude(UserUtils.getLongitude(this));
        mPresenter.queryNet(netBean);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Reached mainly on failure, since on success setData clears isRefresh first. It stops the
        // spinner so the list does not stay refreshing. For load-more it stops the spinner but
        // leaves the loading flag set, because only setData clears that flag.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the presenter fetch its request manager again if it has none.
        mPresenter.start();
    }
}
