/*
 * Sets up a search-results screen. It looks up the toolbar, the back icon, the search label and
 * the result list, installs the toolbar as the action bar with an empty title, and fills the list
 * through a ResultAdapter. initView has to run before initListener, because initListener uses
 * imgLeft and reResult.
 */
package com.eldetia.InternetBar.internet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.internet.adapter.ResultAdapter;

public class SearchResultActivity extends BaseMVPActivity {
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvSearch;
    private RecyclerView reResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
    }

    private void initListener() {
        imgLeft.setOnClickListener(v -> {
            onBackPressed();
        });
        // The list's layout manager and adapter are set here, together with the back click, so
        // reResult must already have been found by initView.
        reResult.setLayoutManager(new LinearLayoutManager(this));
        reResult.setAdapter(new ResultAdapter(this,true));
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvSearch = findViewById(R.id.tv_search);
        reResult = findViewById(R.id.re_result);
    }
}
