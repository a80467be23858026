/*
 * Builds a search screen that, as soon as it is created, asks the presenter for suggested search
 * words using a bean built from the stored token. Replies come back through setData. Code 1 is
 * parsed as a SearchWordsResponse and shown in the hot-words grid, and code 0 is parsed as a
 * ContentResponse. Each non-empty edit of the search field resets the shared searchBean to page
 * "1", copies the text into it and asks the presenter for content. initView must run before
 * initListener, because the listeners are attached to views that initView looks up.
 */
package com.eldetia.InternetBar.internet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.internet.InternetContact;
import com.eldetia.InternetBar.internet.InternetPresenter;
import com.eldetia.InternetBar.internet.adapter.HisAdapter;
import com.eldetia.InternetBar.internet.bean.ContentResponse;
import com.eldetia.InternetBar.internet.bean.SearchBean;
import com.eldetia.InternetBar.internet.bean.SearchWordsBean;
import com.eldetia.InternetBar.internet.bean.SearchWordsResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.views.FullyGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchBarActivity extends BaseMVPActivity implements InternetContact.View {
    private Toolbar toolbarTextview;
    private EditText etSearch;
    private TextView tvCancel;
    private LinearLayout linHistory;
    private ImageView imgDelete;
    private RecyclerView reHistory;
    private TextView tvHot;
    private RecyclerView reHot;
    private InternetPresenter mPresenter;
    /**
     * Created once in onCreate and reused for every keystroke, so each query overwrites the page
     * and message on the same instance.
     */
    private SearchBean searchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bar);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        // Created after initListener. This is still in time, because the watcher reads searchBean
        // and mPresenter only when the text changes, not when it is registered.
        searchBean = new SearchBean(UserUtils.getToken(this));
        mPresenter = new InternetPresenter(this);
        SearchWordsBean wordsBean = new SearchWordsBean(UserUtils.getToken(this));
        // Sent once per creation. The reply is handled by setData under code 1.
        mPresenter.querySearchWords(wordsBean);
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> {
            MobclickAgent.onEvent(this,"search_v1","取消");
            onBackPressed();
        });
        imgDelete.setOnClickListener(v -> {
            MobclickAgent.onEvent(this,"search_v1","删除历史");
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field fires this with length 0, and no request is sent in that
                // case.
                if (s.length() != 0){
                    // Resetting the page means each changed query starts from the first page
                    // instead of whatever page the previous query had reached.
                    searchBean.setPageNo("1");
                    searchBean.setSearchMess(s.toString());
                    mPresenter.getContent(searchBean);
                }
            }
        });
        // consume the search key action without further handling
        etSearch.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        linHistory = findViewById(R.id.lin_history);
        imgDelete = findViewById(R.id.img_delete);
        reHistory = findViewById(R.id.re_history);
        tvHot = findViewById(R.id.tv_hot);
        reHot = findViewById(R.id.re_hot);
        // Both grids use four columns.
        reHistory.setLayoutManager(new FullyGridLayoutManager(this,4));
        // The history grid starts with an empty list, so it shows no cells.
        reHistory.setAdapter(new HisAdapter(this,new ArrayList<>()));
        reHot.setLayoutManager(new FullyGridLayoutManager(this,4));
    }

    @Override
    public void setData(Object data, @Nullable int code) {
        // The code tells which response type the JSON string in data holds. Codes other than 0 and
        // 1 are ignored.
        switch (code){
            case 0:
                ContentResponse contentResponse = new Gson().fromJson((String)data,ContentResponse.class);
                break;
            case 1:
                SearchWordsResponse wordsResponse = new Gson().fromJson((String)data,SearchWordsResponse.class);
                // Each reply installs a new adapter in place of the previous one. HisAdapter shows
                // at most six of the returned words.
                reHot.setAdapter(new HisAdapter(this,wordsResponse.getValue()));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        mPresenter.start();
    }
}
