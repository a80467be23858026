/*
 * Shows the details of one seat-booking order. onCreate reads the order id and type from the
 * launching Intent. init binds the views and asks OrderPresenter for the order. The presenter
 * answers asynchronously through setData with a JSON string under id 1, which Gson parses into an
 * OrderDetailResponse whose fields fill the text and image views. Until that callback runs, every
 * field keeps its layout default.
 */
package com.eldetia.InternetBar.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;

public class OrderTicketDetailActivity extends BaseMVPActivity implements OrderContact.View {

    /**
     * Id of the order to show, sent in the detail request built in init.
     */
    private Long orderId;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvDingzuoState;
    private TextView tvYujihuafei;
    private ImageView imgNettubiao;
    private TextView tvNetName;
    private TextView tvAddress;
    private TextView tvZuoweishu;
    private ImageView imgOrderStatus;
    private TextView tvYzm;
    private TextView tvSeat;
    private TextView tvLeftC;
    private TextView tvTime;
    private TextView tvQuyu;
    private OrderPresenter mOrderPresenter;
    /**
     * Order type forwarded unchanged in the request, so the server knows which kind of order to
     * return.
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ticket_detail);
        Intent intent = getIntent();
        // getLongExtra falls back to 1 when the Intent has no "orderId" extra, so a missing extra
        // asks for order 1 instead of failing; orderType below uses the same fallback.
        orderId = intent.getLongExtra("orderId", 1);
        orderType = intent.getIntExtra("orderType", 1);
        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout, and must follow the two extras, because the request built in init reads orderId
        // and orderType.
        init();
    }

    private void init() {
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvDingzuoState = findViewById(R.id.tv_success);
        tvYujihuafei = findViewById(R.id.tv_cost);
        imgNettubiao = findViewById(R.id.img_product);
        tvNetName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvZuoweishu = findViewById(R.id.tv_length);
        imgOrderStatus = findViewById(R.id.img_order_status);
        tvTitleToolbar.setText("订单详情");
        tvYzm = findViewById(R.id.tv_yzm);
        tvSeat = findViewById(R.id.tv_seat);
        tvLeftC = findViewById(R.id.tv_left_c);
        tvTime = findViewById(R.id.tv_time);
        tvQuyu = findViewById(R.id.tv_quyu);
        imgLeft.setOnClickListener(view -> this.finish());
        mOrderPresenter = new OrderPresenter(this);
        // The request carries the current user's token plus the id and type read in onCreate; the
        // reply arrives later through setData, not as a return value.
        OrderDetailBean orderDetailBean = new OrderDetailBean(UserUtils.getToken(this));
        orderDetailBean.setOrderId(orderId);
        orderDetailBean.setOrderType(orderType);
        mOrderPresenter.orderDetail(orderDetailBean);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id) {
            case 1:
                OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
                // net is null when the response has no value, so the image and address block below
                // is skipped instead of dereferencing null.
                IndexResponse.ValueBean net = orderDetailResponse.getValue() == null ? null
                        : orderDetailResponse.getValue().getNet();
                if (net != null) {
                    // The image URL is ApiManager.IMAGEURL followed by the server path, resized to
                    // 200x154; the same placeholder bitmap shows while loading and if the load
                    // fails.
                    Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath())
                            .override(200, 154)
                            .placeholder(R.mipmap.place_200_154)
                            .error(R.mipmap.place_200_154)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imgNettubiao);
                    tvAddress.setText(net.getAddressName());
                }
                if (orderDetailResponse.getValue() != null) {
                    // Only statuses 4 and 9 change the state text and icon; any other status
                    // leaves both at their layout defaults.
                    if (orderDetailResponse.getValue().getOrderStatus() == 4) {
                        tvDingzuoState.setText("订座已完成!");
                        imgOrderStatus.setImageResource(R.mipmap.dz_sofa_ye);
                    } else if (orderDetailResponse.getValue().getOrderStatus() == 9) {
                        tvDingzuoState.setText("订座已取消!");
                        imgOrderStatus.setImageResource(R.mipmap.dz_sofa_gr);
                    }
                    tvYujihuafei.setText("订座花费: " + orderDetailResponse.getValue().getOrderMoney() + "元");

                    tvNetName.setText(orderDetailResponse.getValue().getNetName());
                    // seat count is the number of comma-separated seat numbers
                    tvZuoweishu.setTextColor(getResources().getColor(R.color.color_a));
                    // Example: "A01,A02,A03" splits into 3 parts and shows 3; an empty string
                    // still gives 1, because splitting "" yields one empty element.
                    tvZuoweishu.setText("座位数: " + orderDetailResponse.getValue().getSeatNumbers().split(",").length + "个");
                    tvYzm.setText(orderDetailResponse.getValue().getCaptcha());
                    tvSeat.setText(orderDetailResponse.getValue().getSeatNumbers());
                    // Row C is relabelled here so tvTime, filled next, reads as the settlement
                    // time: the end date's epoch milliseconds passed to TimeUtil.getHourAndMin.
                    tvLeftC.setText("结算时间");
                    tvTime.setText(TimeUtil.getHourAndMin(orderDetailResponse.getValue().getOrderEndDate().getTime()));
                    tvQuyu.setText(orderDetailResponse.getValue().getNetAreaName());
                }
                break;
        }
    }
}
