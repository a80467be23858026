/*
 * Shows the details of a booked seat order and lets the user cancel it, add seats, remove seats or
 * extend the time. onResume creates a fresh OrderPresenter and requests the order detail.
 * Presenter results come back through setData, keyed by a numeric id: 1 detail, 2 cancel, 5 seat
 * list, 8 extension done, 9 allowed extension lengths. The detail response fills the shared order
 * field, which every button handler checks for null before acting. The extension flow spans two
 * callbacks: id 9 offers choices and stores the one picked in continueTime, and id 8 reads it back
 * to report the result.
 */
package com.eldetia.InternetBar.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.dialog.DialogMessage;
import com.eldetia.InternetBar.dialog.HeheAlertDialog;
import com.eldetia.InternetBar.dialog.PickerWindow;
import com.eldetia.InternetBar.index.activity.BookAddActivity;
import com.eldetia.InternetBar.index.activity.BookCutActivity;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.PcSeatResponse;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预定成功界面
 */

public class BookSuccessActivity extends BaseMVPActivity implements OrderContact.View {

    private LinearLayout activityBookSuccess;
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private TextView tvSuccess;
    private TextView tvCost;
    private ImageView imgOrderStatus;
    private ImageView imgProduct;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvLength;
    private LinearLayout linYzm;
    private TextView tvYzm;
    private LinearLayout linSeatno;
    private TextView tvSeatno;
    private Button btnBookcut;
    private Button btnBookadd;
    private Button btnContinue;
    /**
     * Read from the launching intent (default 1 when absent) and sent again with every detail
     * request made in onResume.
     */
    private long orderId;
    private int orderType;
    /**
     * Stays null until the first detail response (id 1) arrives; every click handler shows a
     * message and returns early while it is null.
     */
    private OrderEntity order;
    private double orderM;
    /**
     * Replaced by a new instance on each onResume.
     */
    private OrderPresenter mPresenter;
    private LoginResponse.UserBean user;
    private LinearLayout linTime;
    private TextView tvTime;
    private LinearLayout linQuyu;
    private TextView tvQuyu;
    private AppCompatButton btnShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_success);
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 1);
        orderType = intent.getIntExtra("orderType", 1);
        user = UserUtils.getUser(this);
        initView();
        initListener();
        // Must run after initView, because toolbarTextview is only assigned there; blanking the
        // action bar title leaves tvTitleToolbar as the visible heading.
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        imgLeft.setImageResource(R.mipmap.dz_close);
        tvTitleToolbar.setText("订单详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("取消订单");
    }

    private void initListener() {
        imgLeft.setOnClickListener(view -> onBackPressed());
        // 取消订单
        tvRight.setOnClickListener(view -> {
            MobclickAgent.onEvent(BookSuccessActivity.this, "home_v1", "订座操作-取消订座");
            if (order == null) {
                showMessage("订座订单数据为空");
                return;
            }

            List<DialogMessage> list = new ArrayList<>();
            list.add(new DialogMessage("区域:", order.getNetAreaName()));
            // The seat count is the number of comma-separated entries in seatNumbers, so
            // "A01,A02,A03" shows 3.
            list.add(new DialogMessage("座位数:", String.valueOf(order.getSeatNumbers().split(",").length)));
            list.add(new DialogMessage("预留到:", TimeUtil.getHourAndMin(order.getOrderEndDate().getTime())));
            new HeheAlertDialog(BookSuccessActivity.this)
                    .setTitle("确认取消订座")
                    .setList(list)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        // Only the positive button sends the cancel request; its result returns as
                        // id 2 in setData, which leaves the screen through onBackPressed.
                        CancelSeatBean cancelSeatBean = new CancelSeatBean(UserUtils.getToken(this));
                        cancelSeatBean.setUserId(user.getUserId());
                        cancelSeatBean.setParentOrderId(order.getParentOrderId());
                        cancelSeatBean.setNetPcIds(order.getNetPcIds());
                        mPresenter.cancelSeat(cancelSeatBean);
                    }).show();
        });

        // 加座
        btnBookadd.setOnClickListener(view -> {
            MobclickAgent.onEvent(BookSuccessActivity.this, "home_v1", "订座操作-加座");
            if (order == null) {
                showMessage("订座订单数据为空");
                return;
            }
            // Adding seats first queries the seat list for the order's net and area;
            // BookAddActivity is only opened from setData id 5 when that list is non-empty,
            // otherwise nothing happens.
            NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(this));
            netPcBean.setNetId(String.valueOf(order.getNetId()));
            netPcBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
            mPresenter.querySeatList(netPcBean);
        });
        // 减座
        btnBookcut.setOnClickListener(view -> {
            MobclickAgent.onEvent(BookSuccessActivity.this, "home_v1", "订座操作-减座");
            if (order == null) {
                showMessage("订座订单数据为空");
                return;
            }
            Intent intent = new Intent(this, BookCutActivity.class);
            // BookCutActivity is given the parent order id, not the orderId this screen was opened
            // with.
            intent.putExtra("orderId", order.getParentOrderId());
            startActivity(intent);
        });
        // 续订
        btnContinue.setOnClickListener(view -> {
            MobclickAgent.onEvent(BookSuccessActivity.this, "home_v1", "订座操作-续订");
            if (order == null) {
                showMessage("订座订单数据为空");
                return;
            }
            // Extending is a two-step exchange: getTime asks for the allowed lengths (answered as
            // id 9), and only a commit in the picker sends continueOrder (answered as id 8).
            TimeBean timeBean = new TimeBean(UserUtils.getToken(this));
            timeBean.setUserId(user.getUserId());
            timeBean.setParentOrderId(String.valueOf(order.getParentOrderId()));
            mPresenter.getTime(timeBean);
        });
    }


    @Override
    public void onBackPressed() {
        // 未携带 types 时返回首页
        if (TextUtils.isEmpty(getIntent().getStringExtra("types"))) {
            // Both branches finish this activity; they differ only in whether the home screen is
            // started first.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void initView() {
        activityBookSuccess = findViewById(R.id.activity_book_success);
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        tvSuccess = findViewById(R.id.tv_success);
        tvCost = findViewById(R.id.tv_cost);
        imgOrderStatus = findViewById(R.id.img_order_status);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvLength = findViewById(R.id.tv_length);
        linYzm = findViewById(R.id.lin_yzm);
        tvYzm = findViewById(R.id.tv_yzm);
        linSeatno = findViewById(R.id.lin_seatno);
        tvSeatno = findViewById(R.id.tv_seatno);
        btnBookcut = findViewById(R.id.btn_bookcut);
        btnBookadd = findViewById(R.id.btn_bookadd);
        btnContinue = findViewById(R.id.btn_continue);
        linTime = findViewById(R.id.lin_time);
        tvTime = findViewById(R.id.tv_time);
        linQuyu = findViewById(R.id.lin_quyu);
        tvQuyu = findViewById(R.id.tv_quyu);
        btnShare = findViewById(R.id.btn_share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is built on every resume, so the detail is reloaded each time the screen
        // returns to the front, for example after BookAddActivity or BookCutActivity closes, and
        // after an extension, since case 8 calls onResume directly.
        mPresenter = new OrderPresenter(this);
        mPresenter.start();
        OrderDetailBean orderDetailBean = new OrderDetailBean(UserUtils.getToken(this));
        orderDetailBean.setOrderId(orderId);
        orderDetailBean.setOrderType(orderType);
        mPresenter.orderDetail(orderDetailBean);
    }


    /**
     * Holds the length chosen in the extension picker (case 9) until the success callback (case 8)
     * shows it in its message.
     */
    private String continueTime;

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id) {
            // 订单详情
            case 1:
                OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
                order = orderDetailResponse.getValue();
                IndexResponse.ValueBean net = order.getNet();
                // When the order has no net, the image and address keep whatever they showed
                // before.
                if (net != null) {
                    // 图片
                    Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath()).override(200, 154).placeholder(R.mipmap.place_200_154)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.place_200_154).into(imgProduct);
                    // 地址
                    tvAddress.setText(net.getAddressName());
                }
                tvSuccess.setText("订座成功！");

                tvName.setText(orderDetailResponse.getValue().getNetName());
                tvYzm.setText(orderDetailResponse.getValue().getCaptcha());
                tvSeatno.setText(orderDetailResponse.getValue().getSeatNumbers());
                // The reservation end time is shown as hours and minutes; the cancel dialog shows
                // the same value as the time the seats are held until.
                tvTime.setText(TimeUtil.getHourAndMin(orderDetailResponse.getValue().getOrderEndDate().getTime()));
                tvQuyu.setText(orderDetailResponse.getValue().getNetAreaName());

                break;
            // 取消订座
            case 2:
                onBackPressed();
                break;
            // 座位列表
            case 5:
                PcSeatResponse pcSeatResponse = new Gson().fromJson((String) data, PcSeatResponse.class);
                // The size check is the only test made; the seat data itself is not passed on,
                // only the parent order id.
                if (pcSeatResponse.getValue().size() > 0) {
                    Intent intent = new Intent(getCotext(), BookAddActivity.class);
                    intent.putExtra("orderId", order.getParentOrderId());
                    startActivity(intent);
                }
                break;
            // 续订成功
            case 8:
                // Calling onResume directly re-creates the presenter and re-requests the detail,
                // so the new end time appears behind the dialog.
                onResume();
                new HeheAlertDialog(BookSuccessActivity.this)
                        .setTitle("续订成功")
                        .setMessage(MessageFormat.format("已经续时{0}小时", continueTime))
                        .setPositiveButton("确定", null)
                        .show();
                break;
            // 可续时长
            case 9:
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    String timeStr = jsonObject.getString("value");
                    // StringUtils.getTime turns the "value" string into picker options; an empty
                    // array means no further extension is allowed, and the break leaves the switch
                    // without showing the picker.
                    String[] times = StringUtils.getTime(timeStr);
                    if(times.length==0){
                        showMessage("续时已达上限");
                        break;
                    }
                    // 选择续时时长
                    PickerWindow.getInstance(this)
                            .setDisplayedValues(times)
                            .setOnCommitClickListener((view, value) -> {
                                ContinueBean continueBean = new ContinueBean(UserUtils.getToken(this));
                                continueBean.setUserId(user.getUserId());
                                continueBean.setParentOrderId(String.valueOf(order.getParentOrderId()));
                                // value is the index of the picked entry in times; the chosen text
                                // is both sent as the extension time and kept for the success
                                // dialog.
                                continueTime = times[value];
                                continueBean.setTime(continueTime);
                                mPresenter.continueOrder(continueBean);
                            }).show(activityBookSuccess);
                } catch (JSONException e) {
                    // A response without a parseable "value" is only logged; neither the picker
                    // nor a message is shown.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
