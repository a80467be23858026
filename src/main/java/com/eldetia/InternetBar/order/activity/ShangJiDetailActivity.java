/*
 * Shows the details of one order that the server marks as type 2 (上机, computer use) or type 3 (包时,
 * timed package). onCreate reads the order id, init binds the views and sends a detail request
 * through OrderPresenter, and setData parses the JSON reply. The screen has six generic rows, each
 * a label view tvLeftA to tvLeftF and a value view, which setData relabels and shows or hides by
 * type and status. Status codes mean opposite things per type: for type 2, status 4 is finished
 * and 5 is in progress; for type 3, 4 is in progress and 5 is finished. The value views' names do
 * not match their content, so the label set beside each one is the guide.
 */
package com.eldetia.InternetBar.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;

import java.text.MessageFormat;

public class ShangJiDetailActivity extends BaseMVPActivity implements OrderContact.View{

    private ImageView imgLeft;
    /**
     * Row E, holding tvLeftE and tvJiTime; made visible in both finished and in-progress layouts.
     */
    private LinearLayout linJiTime;
    /**
     * Row F, holding tvLeftF and tvMoshi; shown only in finished layouts, hidden while in
     * progress.
     */
    private LinearLayout linMoshi;
    private TextView tvTitleToolbar;
    private ImageView imgProduct;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvLength;
    private ImageView imgOrderStatus;
    private TextView tvLeftA;
    private TextView tvYzm;
    private TextView tvLeftB;
    private TextView tvSeat;
    private TextView tvLeftC;
    private TextView tvTime;
    private TextView tvLeftD;
    private TextView tvQuyu;
    private TextView tvLeftE;
    /**
     * Holds the end time in finished layouts but the mode text (普通上机 or 包时) in in-progress
     * layouts, matching whatever label tvLeftE gets.
     */
    private TextView tvJiTime;
    private TextView tvLeftF;
    private TextView tvMoshi;
    private TextView tvshangji;
    private TextView tvShangjizhong;
    private TextView tvSjshichang;
    private TextView tvXiaofei;
    private Long orderId;
    private OrderPresenter mOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_ji_detail);
        Intent intent = getIntent();
        // Falls back to order 1 when the Intent has no "orderId" extra.
        orderId = intent.getLongExtra("orderId", 1);
        // imgLeft and tvTitleToolbar are null until init runs findViewById, so the listener and
        // title must come after this call.
        init();
        imgLeft.setOnClickListener(view -> ShangJiDetailActivity.this.finish());
        tvTitleToolbar.setText("订单详情");
    }

    private void init() {
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvshangji = findViewById(R.id.tv_success);
        tvShangjizhong = findViewById(R.id.tv_shangjizhong);
        tvSjshichang = findViewById(R.id.tv_cost);
        tvXiaofei = findViewById(R.id.tv_xiaofei);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvLength = findViewById(R.id.tv_length);
        imgOrderStatus = findViewById(R.id.img_order_status);
        tvLeftA = findViewById(R.id.tv_left_a);
        tvYzm = findViewById(R.id.tv_yzm);
        tvLeftB = findViewById(R.id.tv_left_b);
        tvSeat = findViewById(R.id.tv_seat);
        tvLeftC = findViewById(R.id.tv_left_c);
        tvTime = findViewById(R.id.tv_time);
        tvLeftD = findViewById(R.id.tv_left_d);
        tvQuyu = findViewById(R.id.tv_quyu);
        linJiTime = findViewById(R.id.lin_ji_time);
        tvLeftE = findViewById(R.id.tv_left_e);
        tvJiTime = findViewById(R.id.tv_ji_time);
        linMoshi = findViewById(R.id.lin_moshi);
        tvLeftF = findViewById(R.id.tv_left_f);
        tvMoshi = findViewById(R.id.tv_moshi);
        mOrderPresenter = new OrderPresenter(this);
        OrderDetailBean orderDetailBean = new OrderDetailBean(UserUtils.getToken(this));
        orderDetailBean.setOrderId(orderId);
        // Unlike the ticket-detail request, no order type is set here; the type is read back from
        // the response in setData.
        mOrderPresenter.orderDetail(orderDetailBean);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id) {
            case 1:
                OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
                OrderEntity value = orderDetailResponse.getValue();

                if (value != null) {
                    // Only types 2 and 3 are laid out; any other type leaves every view at its
                    // layout default.
                    if (value.getOrderType() == 2) {
                        IndexResponse.ValueBean net = value.getNet();
                        if (net != null) {
                            // The launcher icon shows at once, and Glide then loads the net image
                            // into the same view, with a 200x154 placeholder while loading and on
                            // error.
                            imgProduct.setImageResource(R.mipmap.ic_launcher);
                            Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath())
                                    .override(200, 154)
                                    .placeholder(R.mipmap.place_200_154)
                                    .error(R.mipmap.place_200_154)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imgProduct);
                            tvAddress.setText(net.getAddressName());
                        }
                        // Statuses other than 4 and 5 fall through with only the image and address
                        // filled.
                        switch (value.getOrderStatus()){
                            case 4:
                                tvXiaofei.setVisibility(View.VISIBLE);
                                tvLength.setVisibility(View.GONE);
                                tvSjshichang.setVisibility(View.VISIBLE);
                            // Finished layout: the labels set rows A to D, then rows E (下机时间, end
                            // time) and F (上机模式, mode) are made visible.
                            tvLeftA.setText("座位号");
                            tvLeftB.setText("验证码");
                            tvLeftC.setText("区域");
                            tvLeftD.setText("上机时间");
                            linJiTime.setVisibility(View.VISIBLE);
                            tvLeftE.setText("下机时间");
                            linMoshi.setVisibility(View.VISIBLE);
                            tvLeftF.setText("上机模式");
                            tvshangji.setText("上机完成！");
                            // The duration needs both dates non-null and non-zero, otherwise
                            // tvSjshichang keeps its layout text. Example: start 1,000 ms and end
                            // 3,601,000 ms give 3,600,000 ms, which TimeUtil.getHourAndMinSec
                            // formats.
                            if (value.getOrderEndDate() != null && value.getOrderStartDate() != null &&
                                    value.getOrderStartDate().getTime() != 0 && value.getOrderEndDate().getTime() != 0) {
                                long time = value.getOrderEndDate().getTime() - value.getOrderStartDate().getTime();
                                tvSjshichang.setText(MessageFormat.format("上机时长:{0}", TimeUtil.getHourAndMinSec(time)));
                            }
                            tvXiaofei.setText("消费:"+value.getOrderMoney()+"元");
                            imgOrderStatus.setImageResource(R.mipmap.dq_computer_wc);
                            tvName.setText(value.getNetName());
                            // Value views are crossed with their names: tvYzm sits beside label A
                            // and gets the seat number, tvSeat gets the captcha under B, tvTime
                            // gets the area under C, and tvQuyu gets the start time under D.
                            tvYzm.setText(value.getSeatNumber());
                            tvSeat.setText(value.getCaptcha());
                            tvTime.setText(value.getNetAreaName());
                            // Dates are passed to StringUtils.strToTimeA as the decimal string of
                            // their epoch milliseconds; a null date shows "0".
                            tvQuyu.setText(value.getOrderStartDate() == null ? "0"
                                    : StringUtils.strToTimeA(String.valueOf(value.getOrderStartDate().getTime())));
                            tvJiTime.setText(value.getOrderEndDate() == null ? "0"
                                    : StringUtils.strToTimeA(String.valueOf(value.getOrderEndDate().getTime())));
                                // Consumption type 2 shows 普通上机 and 3 shows 包时; any other value
                                // leaves tvMoshi at its layout default.
                                if (value.getConsumptionType() == 2) {
                                    tvMoshi.setText("普通上机");
                                } else if (value.getConsumptionType() == 3) {
                                    tvMoshi.setText("包时");
                                }
                                break;
                            case 5:
                                // In-progress layout: the completion header, duration, cost and
                                // row F are hidden and the 上机中... header shows instead.
                                tvshangji.setVisibility(View.GONE);
                                tvSjshichang.setVisibility(View.GONE);
                                tvXiaofei.setVisibility(View.GONE);
                                linMoshi.setVisibility(View.GONE);
                                tvLength.setVisibility(View.GONE);
                                tvShangjizhong.setVisibility(View.VISIBLE);
                                linJiTime.setVisibility(View.VISIBLE);
                                tvLeftA.setText("座位号");
                                tvLeftB.setText("验证码");
                                tvLeftC.setText("区域");
                                tvLeftD.setText("上机时间");
                                // Row E is relabelled 上机模式 here, so tvJiTime shows the mode below
                                // rather than an end time.
                                tvLeftE.setText("上机模式");
                                tvShangjizhong.setText("上机中...");
                                imgOrderStatus.setImageResource(R.mipmap.dq_computer_sj);
                                tvName.setText(value.getNetName());
                                tvYzm.setText(value.getSeatNumber());
                                tvSeat.setText(value.getCaptcha());
                                tvTime.setText(value.getNetAreaName());
                                tvQuyu.setText(StringUtils.strToTimeA(String.valueOf(value.getOrderStartDate().getTime())));
                                if (value.getConsumptionType() == 2) {
                                    tvJiTime.setText("普通上机");
                                } else if (value.getConsumptionType() == 3) {
                                    tvJiTime.setText("包时");
                                }
                                break;
                        }
                    }else if(value.getOrderType()==3){
                        IndexResponse.ValueBean net = value.getNet();
                        if (net != null) {
                            imgProduct.setImageResource(R.mipmap.ic_launcher);
                            Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath())
                                    .override(200, 154)
                                    .placeholder(R.mipmap.place_200_154)
                                    .error(R.mipmap.place_200_154)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imgProduct);
                            tvAddress.setText(net.getAddressName());
                        }
                        switch (value.getOrderStatus()){
                            // Same as type 2 status 5 apart from the header text 包时中....
                            case 4:
                                tvshangji.setVisibility(View.GONE);
                                tvSjshichang.setVisibility(View.GONE);
                                tvXiaofei.setVisibility(View.GONE);
                                linMoshi.setVisibility(View.GONE);
                                tvLength.setVisibility(View.GONE);
                                tvShangjizhong.setVisibility(View.VISIBLE);
                                linJiTime.setVisibility(View.VISIBLE);
                                tvLeftA.setText("座位号");
                                tvLeftB.setText("验证码");
                                tvLeftC.setText("区域");
                                tvLeftD.setText("上机时间");
                                tvLeftE.setText("上机模式");
                                // The header says 包时中..., but the mode row below still follows
                                // consumption type and can show 普通上机.
                                tvShangjizhong.setText("包时中...");
                                imgOrderStatus.setImageResource(R.mipmap.dq_computer_sj);
                                tvName.setText(value.getNetName());
                                tvYzm.setText(value.getSeatNumber());
                                tvSeat.setText(value.getCaptcha());
                                tvTime.setText(value.getNetAreaName());
                                tvQuyu.setText(StringUtils.strToTimeA(String.valueOf(value.getOrderStartDate().getTime())));
                                if (value.getConsumptionType() == 2) {
                                    tvJiTime.setText("普通上机");
                                } else if (value.getConsumptionType() == 3) {
                                    tvJiTime.setText("包时");
                                }
                                break;
                            // Same as type 2 status 4 apart from the header 包时完成！; the duration
                            // comes from the same date check below.
                            case 5:
                                tvXiaofei.setVisibility(View.VISIBLE);
                                tvLength.setVisibility(View.GONE);
                                tvLeftA.setText("座位号");
                                tvLeftB.setText("验证码");
                                tvLeftC.setText("区域");
                                tvLeftD.setText("上机时间");
                                linJiTime.setVisibility(View.VISIBLE);
                                tvLeftE.setText("下机时间");
                                linMoshi.setVisibility(View.VISIBLE);
                                tvLeftF.setText("上机模式");
                                tvshangji.setText("包时完成！");
                                // As for type 2, the duration (end minus start in milliseconds,
                                // formatted by TimeUtil) is shown only when both dates exist.
                                if (value.getOrderEndDate() != null && value.getOrderStartDate() != null &&
                                        value.getOrderStartDate().getTime() != 0 && value.getOrderEndDate().getTime() != 0) {
                                    long time = value.getOrderEndDate().getTime() - value.getOrderStartDate().getTime();
                                    tvSjshichang.setText(MessageFormat.format("上机时长:{0}", TimeUtil.getHourAndMinSec(time)));
                                }
                                tvXiaofei.setText("消费:"+value.getOrderMoney()+"元");
                                imgOrderStatus.setImageResource(R.mipmap.dq_computer_wc);
                                tvName.setText(value.getNetName());
                                // The launcher icon is set again here after the Glide request
                                // started above; the image shown ends up being whichever of the
                                // two is applied last.
                                imgProduct.setImageResource(R.mipmap.ic_launcher);
                                tvYzm.setText(value.getSeatNumber());
                                tvSeat.setText(value.getCaptcha());
                                tvTime.setText(value.getNetAreaName());
                                tvQuyu.setText(value.getOrderStartDate() == null ? "0"
                                        : StringUtils.strToTimeA(String.valueOf(value.getOrderStartDate().getTime())));
                                // The end time goes into tvJiTime, under the row E label set
                                // above; a missing date shows "0".
                                tvJiTime.setText(value.getOrderEndDate() == null ? "0"
                                        : StringUtils.strToTimeA(String.valueOf(value.getOrderEndDate().getTime())));
                                // Mode text goes to tvMoshi in row F, under the 上机模式 label set
                                // above; other consumption types leave it unchanged.
                                if (value.getConsumptionType() == 2) {
                                    tvMoshi.setText("普通上机");
                                } else if (value.getConsumptionType() == 3) {
                                    tvMoshi.setText("包时");
                                }
                                break;
                        }
                    }

                }
                // Ends case 1; no other result id is handled.
                break;
        }
    }
}
