/*
 * Shows a web page in a WebView under a toolbar, choosing title and address from the "type" extra:
 * "czxy" loads a fixed recharge-agreement page and "ad" loads the address passed in "adUrl"; any
 * other type loads nothing and leaves the title unset. JavaScript is on, cached copies are
 * preferred, links open inside the same view, and back walks the page history before closing.
 */
package com.eldetia.InternetBar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.base.BaseMVPActivity;

public class WebActivity extends BaseMVPActivity {
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private WebView webView;
    private LinearLayout activityWeb;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        type = getIntent().getStringExtra("type");
        initView();
        // Settings and the client are applied before loadUrl below, so the first page already uses
        // them.
        initListener();
        switch (type){
            case "czxy":
                tvTitleToolbar.setText("充值协议");
                webView.loadUrl("https://app.webapp.example/html/czxy.html");
                break;
            case "ad":
                tvTitleToolbar.setText("推广");
                String adUrl = getIntent().getStringExtra("adUrl");
                webView.loadUrl(adUrl);
                break;
        }
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void initListener() {
        // The toolbar's left image acts like the back key, stepping back through pages first.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses a cached copy even when it has expired and goes to the network only when none is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // activity, building the history that onBackPressed steps through.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initView() {
        activityWeb = findViewById(R.id.activity_web);
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        webView = findViewById(R.id.webView);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


}
