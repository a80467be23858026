/*
 * Shows a paged list of wallet detail records that the user can pull down to refresh or push up to
 * load more. Each request is built from the stored token and user id and passed to
 * WalletPresenter.mingXi. The JSON reply comes back through setData with status 1. The flags
 * isRefresh and loading tell setData whether to replace the list or append to it. pageNo carries
 * the next page number from one reply to the next load-more request.
 */
package com.eldetia.InternetBar.wallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.WalletContact;
import com.eldetia.InternetBar.wallet.WalletPresenter;
import com.eldetia.InternetBar.wallet.adapter.MingxiLvAdapter;
import com.eldetia.InternetBar.wallet.bean.MingXiBean;
import com.eldetia.InternetBar.wallet.bean.MingXiResponse;

import java.util.ArrayList;
import java.util.List;

public class MingxiActivity extends BaseMVPActivity implements WalletContact.View, OnRefreshListener, OnLoadMoreListener {


    private ImageView imgLeft;
    private RelativeLayout relativeNonetOrdercharge;
    private TextView tvTitleToolbar;
    private ListView swipeTarget;
    /**
     * Starts true, so the first request made in init is handled as a refresh and setData clears
     * the list before filling it.
     */
    public boolean isRefresh = true;
    /**
     * Set by onLoadMore and cleared by setData once a reply has been appended; hideLoading stops
     * the load-more spinner but does not clear this flag.
     */
    public boolean loading = false;
    private SwipeToLoadLayout swipeToLoadLayout;
    private WalletPresenter mWalletPresenter;
    public MingxiLvAdapter mAdapter;
    /**
     * Backing list given to the adapter; setData changes it in place and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    public List<MingXiResponse.ValueEntity.ListEntity> mListBean;
    /**
     * Page to request on the next load-more; it is overwritten from getNextPage on each non-empty
     * reply.
     */
    public int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingxi);
        init();
        imgLeft.setOnClickListener(v -> onBackPressed());
    }

    private void init() {
        imgLeft = this.findViewById(R.id.img_left);
        relativeNonetOrdercharge = this.findViewById(R.id.relative_nonet_ordercharge);
        tvTitleToolbar = this.findViewById(R.id.tv_title_toolbar);
        swipeTarget = this.findViewById(R.id.swipe_target);
        swipeToLoadLayout = this.findViewById(R.id.swipeToLoadLayout);
        tvTitleToolbar.setText("明细");
        mWalletPresenter = new WalletPresenter(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Page 1 request for the first screen; onRefresh builds the same request again.
        MingXiBean mingXiBean = new MingXiBean(UserUtils.getToken(this));
        mingXiBean.setUserId(UserUtils.getUser(this).getUserId());
        mingXiBean.setPage("1");
        mWalletPresenter.mingXi(mingXiBean);
        mListBean = new ArrayList<>();
        mAdapter = new MingxiLvAdapter(this, mListBean);
        swipeTarget.setAdapter(mAdapter);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A refresh takes priority, so when both flags are set only the refresh spinner is
        // stopped.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setData(Object data, @Nullable int status) {
        switch (status) {
            case 1:
                MingXiResponse mingXiResponse = new Gson().fromJson((String) data, MingXiResponse.class);
                // A refresh replaces the whole list and a load-more appends to it. If neither flag
                // is set, the parsed page is dropped, but the visibility and paging steps below
                // still run.
                if (isRefresh) {
                    isRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    mListBean.clear();
                    mListBean.addAll(mingXiResponse.getValue().getList());
                } else if (loading) {
                    swipeToLoadLayout.setLoadingMore(false);
                    loading = false;
                    mListBean.addAll(mingXiResponse.getValue().getList());
                }
                // When the list is empty, load-more state and pageNo stay as they were, and the
                // empty view shows again.
                if (mListBean.size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    relativeNonetOrdercharge.setVisibility(View.GONE);
                    // Load-more is turned off once the server reports no next page, so onLoadMore
                    // is not triggered past the last page. For example, a reply with hasNextPage
                    // true and nextPage 3 sets pageNo to 3, and the next pull-up requests page
                    // "3".
                    swipeToLoadLayout.setLoadMoreEnabled(mingXiResponse.getValue().isHasNextPage());
                    pageNo = mingXiResponse.getValue().getNextPage();
                    mAdapter.notifyDataSetChanged();
                } else {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    relativeNonetOrdercharge.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        MingXiBean mingXiBean = new MingXiBean(UserUtils.getToken(this));
        mingXiBean.setUserId(UserUtils.getUser(this).getUserId());
        // Always asks for page 1 whatever pageNo holds; pageNo is then set again from the reply.
        mingXiBean.setPage("1");
        mWalletPresenter.mingXi(mingXiBean);
    }

    @Override
    public void onLoadMore() {
        loading = true;
        MingXiBean mingXiBean = new MingXiBean(UserUtils.getToken(this));
        mingXiBean.setUserId(UserUtils.getUser(this).getUserId());
        // Uses the page number saved from the last non-empty reply, sent as a string.
        mingXiBean.setPage(String.valueOf(pageNo));
        mWalletPresenter.mingXi(mingXiBean);
    }
}
