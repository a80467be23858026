/*
 * Shows an order after seats were added to it. It reads an OrderEntity and an added-seat string
 * from the launching intent and copies their values into text and image views. onCreate must
 * inflate the layout, look up the views, wire the back button and set up the toolbar before
 * initData runs, because every view field stays null until initView assigns it.
 */
package com.eldetia.InternetBar.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.utils.TimeUtil;

import java.text.MessageFormat;

public class AddSuccessActivity extends BaseMVPActivity {
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;

    private TextView tvRight;
    private ImageView imgRight;
    private LinearLayout activityAddSuccess;
    private TextView tvAdd, tvAddtext;
    private ImageView imgProduct;
    private TextView tvAddress;
    private TextView tvSeatnumber;
    private TextView tvName;
    private TextView tvLength;
    private LinearLayout linYzm;
    private TextView tvYzm;
    private LinearLayout linSeat;
    private TextView tvSeat;
    private LinearLayout linTime;
    private TextView tvTime;
    private LinearLayout linQuyu;
    private TextView tvQuyu;
    private OrderEntity order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView depends on this layout being inflated first; lookups before this call would
        // return null.
        setContentView(R.layout.activity_add_success);
        initView();
        initListener();
        // The toolbar becomes the action bar and its built-in title is blanked, so only
        // tvTitleToolbar shows a title.
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("订单详情");
        // Null when the intent has no "order" extra; initData then leaves every order view at its
        // layout default.
        order = getIntent().getParcelableExtra("order");
        // For an addSeat extra of "A12" this shows "新增座位:A12"; when the extra is missing,
        // MessageFormat writes "null" in its place.
        tvAddtext.setText(MessageFormat.format("新增座位:{0}", getIntent().getStringExtra("addSeat")));

        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        if (order != null) {
            IndexResponse.ValueBean net = order.getNet();
            // The net object is optional: without it the image and address keep their defaults,
            // while the name, code, seat, time and area below are still filled.
            if (net != null) {
                // Loads IMAGEURL joined to the relative image path, sized to 200 by 154. The same
                // placeholder is shown while loading and on error, and SOURCE keeps the original
                // download in the disk cache.
                Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath()).override(200, 154).placeholder(R.mipmap.place_200_154)
                        .error(R.mipmap.place_200_154)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgProduct);
                tvAddress.setText(net.getAddressName());
            }
            tvName.setText(order.getNetName());
            tvYzm.setText(order.getCaptcha());
            tvSeat.setText(order.getSeatNumbers());
            // The end date is turned into a long with getTime() and handed to
            // TimeUtil.getHourAndMin for display.
            tvTime.setText(TimeUtil.getHourAndMin(order.getOrderEndDate().getTime()));
            tvQuyu.setText(order.getNetAreaName());
        }
    }

    /**
     * 事件
     */
    private void initListener() {
        // Only the left toolbar image gets a listener, and it acts like the system back key.
        imgLeft.setOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        activityAddSuccess = findViewById(R.id.activity_add_success);
        tvAdd = findViewById(R.id.tv_add);
        tvAddtext = findViewById(R.id.tv_addtext);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvSeatnumber = findViewById(R.id.tv_seatnumber);
        tvLength = findViewById(R.id.tv_length);
        linYzm = findViewById(R.id.lin_yzm);
        tvYzm = findViewById(R.id.tv_yzm);
        linSeat = findViewById(R.id.lin_seat);
        tvSeat = findViewById(R.id.tv_seat);
        linTime = findViewById(R.id.lin_time);
        tvTime = findViewById(R.id.tv_time);
        linQuyu = findViewById(R.id.lin_quyu);
        tvQuyu = findViewById(R.id.tv_quyu);
    }


}
