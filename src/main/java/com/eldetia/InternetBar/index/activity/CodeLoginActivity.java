/*
 * Confirms a request that came from a scanned code. The intent carries the scanned payload as JSON
 * under "json", plus a "type" extra. Tapping login parses the payload into a SweepBean, adds the
 * token and user id, and sends it through exchangeOrder when type is "exchange", otherwise through
 * sweepSeatOrder. The presenter replies through setData, where type 1 sets RESULT_OK and closes
 * the screen. The back arrow and the decline link both set RESULT_CANCELED instead.
 */
package com.eldetia.InternetBar.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.bean.SweepBean;
import com.eldetia.InternetBar.utils.UserUtils;

public class CodeLoginActivity extends BaseMVPActivity implements IndexContact.View {
    private SweepBean sweepBean;
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private Button btnLogin;
    private TextView tvUnlogin;
    private IndexPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("扫码登录");
        mPresenter = new IndexPresenter(this);
    }

    private void initListener() {
        imgLeft.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        btnLogin.setOnClickListener(view -> {
            // The payload is read and parsed again on every tap, so each tap sends a newly built
            // SweepBean.
            String json = getIntent().getStringExtra("json");
            sweepBean = new Gson().fromJson(json, SweepBean.class);
            sweepBean.setToken(UserUtils.getToken(this));
            sweepBean.setUserId(UserUtils.getUser(this).getUserId());
            // Comparing from the literal means a missing "type" extra falls through to
            // sweepSeatOrder without a null error.
            if ("exchange".equals(getIntent().getStringExtra("type"))) {
                mPresenter.exchangeOrder(sweepBean);
            } else {
                mPresenter.sweepSeatOrder(sweepBean);
            }
        });
        tvUnlogin.setOnClickListener(view -> {
            // Declining the login reports RESULT_CANCELED, as going back does.
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        btnLogin = findViewById(R.id.btn_login);
        tvUnlogin = findViewById(R.id.tv_unlogin);
    }

    @Override
    public void setData(Object data, @Nullable int type) {
        switch (type) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first.
        mPresenter.start();
    }
}
