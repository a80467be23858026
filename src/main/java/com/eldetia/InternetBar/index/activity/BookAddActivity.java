/*
 * Shows an existing seat order and lets the user book extra seats on it, up to six seats in total.
 * onCreate asks the presenter for the order's details, and setData routes each reply by its
 * numeric id. The order-detail reply fills the screen and starts a rate request. The seat-count
 * picker or the seat-selection screen then fills bookBean's PC ids and seat labels. The commit
 * button confirms and sends bookBean, and the add-order reply opens the success screen and closes
 * this one. bookBean is only created once the order detail has arrived, so the seat and commit
 * handlers depend on that reply.
 */
package com.eldetia.InternetBar.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.dialog.DialogMessage;
import com.eldetia.InternetBar.dialog.HeheAlertDialog;
import com.eldetia.InternetBar.dialog.PickerWindow;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.bean.BookBean;
import com.eldetia.InternetBar.index.bean.GetRateBean;
import com.eldetia.InternetBar.index.bean.GetRateResponse;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.NetPcResponse;
import com.eldetia.InternetBar.index.bean.PcSeatResponse;
import com.eldetia.InternetBar.order.activity.AddSuccessActivity;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BookAddActivity extends BaseMVPActivity implements IndexContact.View {

    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private ScrollView scrollView;
    private ImageView imgProduct;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvLength;
    private LinearLayout linAddnumber;
    private TextView tvAddnumber;
    private LinearLayout linAddseat;
    private TextView tvAddseat;
    private LinearLayout linYzm;
    private TextView tvYzm;
    private LinearLayout linSeat;
    private TextView tvSeat;
    private LinearLayout linTime;
    private TextView tvTime;
    private LinearLayout linQuyu;
    private TextView tvQuyu;
    private TextView tvMoney;
    private AppCompatButton btnCommit;
    private IndexPresenter mPresenter;
    private NetPcResponse netPcResponse;
    /**
     * Hourly rate for the order's area, set by the rate reply; 0 means no rate has arrived yet,
     * and both the commit check and the price calculation test for it.
     */
    private double netRateMoney = 0d;
    /**
     * How many more seats may be added, up to six seats in total; it stays 0 until the order
     * detail has loaded.
     */
    private int length = 0;
    private OrderEntity order;
    /**
     * Billed duration in hours, a multiple of half an hour with a minimum of one; initData sets it
     * from the order's end time.
     */
    private double time = 1d;
    private LoginResponse.UserBean user;
    private BookBean bookBean;
    private List<PcSeatResponse.ValueBean> valueBeen;
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_add);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        // Clears the built-in title so that only the custom toolbar TextView shows a title.
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("增加订座");
        mPresenter = new IndexPresenter(this);
        user = UserUtils.getUser(this);
        // A missing extra gives 0, which is still sent in the detail request.
        orderId = getIntent().getLongExtra("orderId",0);
        mPresenter.orderDetail(new OrderDetailBean(UserUtils.getToken(this),orderId));
    }

    /**
     * Runs when the order-detail reply arrives (id 105), not from onCreate, because every value
     * here comes from that order.
     */
    private void initData() {
        bookBean = new BookBean(UserUtils.getToken(this));
        bookBean.setUserId(String.valueOf(user.getUserId()));
        if (order != null) {
            IndexResponse.ValueBean net = order.getNet();
            if (net != null) {
                Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath()).override(200, 154).placeholder(R.mipmap.place_200_154).error(R.mipmap.place_200_154).into(imgProduct);
                tvAddress.setText(net.getAddressName());
            }
            // For example, "A1,A2" gives 2 existing seats and length 4. Note that an empty seat
            // string still splits into one element.
            int seatCount = order.getSeatNumbers().split(",").length;
            length = seatCount < 6 ? 6 - seatCount : 0;
            bookBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
            bookBean.setNetId(String.valueOf(order.getNetId()));
            bookBean.setParentOrderId(order.getParentOrderId());
            tvName.setText(order.getNetName());
            tvYzm.setText(order.getCaptcha());
            tvSeat.setText(order.getSeatNumbers());
            tvTime.setText(TimeUtil.getHourAndMin(order.getOrderEndDate().getTime()));
            tvQuyu.setText(order.getNetAreaName());
            // Starts the added cost at 0 until seats are chosen and a rate is known.
            setMoney("0", String.valueOf(order.getOrderMoney()));
            long remainingMillis = order.getOrderEndDate().getTime() - System.currentTimeMillis();
            GetRateBean getRateBean = new GetRateBean(UserUtils.getToken(this));
            getRateBean.setUserId(user.getUserId());
            getRateBean.setNetId(String.valueOf(order.getNetId()));
            getRateBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
            // The rate reply comes back through setData id 100 and sets netRateMoney.
            mPresenter.getRate(getRateBean);
            // remainingMillis is the time left until the order's end date, in milliseconds, and
            // remainingHours the same in hours: 9,000,000 ms gives 2.5. Anything under one hour is
            // charged as one hour, and the rest is rounded up to the next half hour.
            float remainingHours = remainingMillis / (1000f * 60 * 60);
            if (remainingHours < 1) {
                time = 1;
            } else {
                if (remainingHours % 0.5 == 0) {
                    time = remainingHours;
                } else {
                    // For example, 2.3 hours gives (int)(4.6) = 4, then (4 + 1) × 0.5 = 2.5 hours.
                    time = ((int) (remainingHours / 0.5) + 1) * 0.5;
                }
            }
        }
    }

    private void initListener() {
        imgLeft.setOnClickListener(v -> {
            onBackPressed();
        });
        // Does nothing until the order has loaded and leaves room for more seats (length ≥ 1).
        linAddnumber.setOnClickListener(v -> {
            if (length >= 1) {
                // With only one seat allowed there is nothing to pick, so the count is set to 1
                // and the PC query is sent directly.
                if (length == 1) {
                    tvAddnumber.setText("1");
                    NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(BookAddActivity.this));
                    netPcBean.setSeatNum("1");
                    netPcBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
                    mPresenter.queryNetPc(netPcBean);
                } else {
                    // The picker's value is shifted by one to get the seat count. The chosen label
                    // is cleared because seats picked for an earlier count no longer match; the
                    // query reply (id 0) refills it through initSeat.
                    PickerWindow.getInstance(BookAddActivity.this).setNumber(1, length).setOnCommitClickListener((view, value) -> {
                        NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(BookAddActivity.this));
                        netPcBean.setSeatNum(String.valueOf(value + 1));
                        netPcBean.setNetAreaId(String.valueOf(order.getNetAreaId()));
                        mPresenter.queryNetPc(netPcBean);
                        tvAddnumber.setText(String.valueOf(value + 1));
                        tvAddseat.setText("");
                    }).show(scrollView);
                }
            }
        });
        // Opens seat selection only after a seat count is chosen, and passes the parent order id,
        // the count and the current label. The result returns with request code 101.
        linAddseat.setOnClickListener(v -> {
            String number = tvAddnumber.getText().toString();
            String code = tvAddseat.getText().toString();
            if (!TextUtils.isEmpty(number)) {
                Intent intent = new Intent(BookAddActivity.this, SelSeatActivity.class);
                intent.putExtra("orderId", String.valueOf(order.getParentOrderId()));
                intent.putExtra("number", number);
                // TextUtils.isDigitsOnly is true for an empty string, so an empty label is sent as
                // "0". A single all-digit label is also replaced by "0"; comma-joined labels pass
                // through unchanged.
                if (TextUtils.isDigitsOnly(code)) {
                    code = "0";
                }
                intent.putExtra("code", code);
                startActivityForResult(intent, 101);
            }
        });
        // Checks in order that the order loaded, that seats were chosen, and that a rate arrived,
        // then asks for confirmation before sending bookBean.
        btnCommit.setOnClickListener(v -> {
            if (order == null) {
                showMessage("获取订单信息失败");
            } else if (TextUtils.isEmpty(bookBean.getNetPcIds())) {
                showMessage("座位不能为空");
            } else if (netRateMoney == 0) {
                showMessage("获取区域费率失败");
            } else {
                List<DialogMessage> messages = new ArrayList<>();
                messages.add(new DialogMessage("区域:", order.getNetAreaName()));
                // The count of new seats is the number of comma-separated entries in the chosen
                // seat labels.
                messages.add(new DialogMessage("新增座位数:", String.valueOf(bookBean.getSeatNumber().split(",").length)));
                messages.add(new DialogMessage("预留到:", TimeUtil.getHourAndMin(order.getOrderEndDate().getTime())));
                messages.add(new DialogMessage("新增座位号:", bookBean.getSeatNumber()));
                new HeheAlertDialog(this).setTitle("确认增加订座").setList(messages).setNegativeButton("取消", null).setPositiveButton("确定", v1 -> {
                    mPresenter.addOrder(bookBean);
                }).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the seat-selection result started with code 101; on RESULT_OK the returned
        // Intent is expected to carry "numbers" and "pcIds".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String numbers = data.getStringExtra("numbers");
            // This replaces whatever the count picker's query had filled in, so the latest
            // selection is the one submitted.
            bookBean.setNetPcIds(data.getStringExtra("pcIds"));
            bookBean.setSeatNumber(numbers);
            tvAddseat.setText(numbers);
        }
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        scrollView = findViewById(R.id.scrollView);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvLength = findViewById(R.id.tv_length);
        linAddnumber = findViewById(R.id.lin_addnumber);
        tvAddnumber = findViewById(R.id.tv_addnumber);
        linAddseat = findViewById(R.id.lin_addseat);
        tvAddseat = findViewById(R.id.tv_addseat);
        linYzm = findViewById(R.id.lin_yzm);
        tvYzm = findViewById(R.id.tv_yzm);
        linSeat = findViewById(R.id.lin_seat);
        tvSeat = findViewById(R.id.tv_seat);
        linTime = findViewById(R.id.lin_time);
        tvTime = findViewById(R.id.tv_time);
        linQuyu = findViewById(R.id.lin_quyu);
        tvQuyu = findViewById(R.id.tv_quyu);
        tvMoney = findViewById(R.id.tv_money);
        btnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // Each id matches one presenter request: 0 is the PC query, 100 the rate, 5 a successful
        // add and 105 the order detail. Other ids are ignored.
        switch (id) {
            case 0:
                netPcResponse = new Gson().fromJson((String) data, NetPcResponse.class);
                initSeat();
                break;
            case 100:
                GetRateResponse getRateResponse = new Gson().fromJson((String) data, GetRateResponse.class);
                netRateMoney = getRateResponse.getValue().getNetRateMoney();
                break;
            case 5:
                // Appends the new seats to the order's seat list, so the success screen shows
                // every seat.
                order.setSeatNumbers(order.getSeatNumbers() + "," + bookBean.getSeatNumber());
                Intent intent = new Intent(this, AddSuccessActivity.class);
                intent.putExtra("order", order);
                intent.putExtra("addSeat", bookBean.getSeatNumber());
                startActivity(intent);
                // Finishing here means Back from the success screen does not return to this form.
                finish();
                break;
            case 105:
                OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
                order = orderDetailResponse.getValue();
                initData();
                break;
        }
    }


    /**
     * Builds the comma-joined seat labels and PC ids from the query reply. Each PC's label is its
     * netPcCode, or else its pcSerialNumber. An id is added for every PC even if it has no label,
     * so the two lists can differ in length.
     */
    private void initSeat() {
        List<NetPcResponse.ValueBean> value = netPcResponse.getValue();
        String seatCode = "";
        String ids = "";
        for (NetPcResponse.ValueBean valueBean : value) {
            if (!TextUtils.isEmpty(valueBean.getNetPcCode())) {
                if (TextUtils.isEmpty(seatCode)) {
                    seatCode = valueBean.getNetPcCode();
                } else {
                    seatCode = seatCode + "," + valueBean.getNetPcCode();
                }
            } else if (!TextUtils.isEmpty(valueBean.getPcSerialNumber())) {
                if (TextUtils.isEmpty(seatCode)) {
                    seatCode = valueBean.getPcSerialNumber();
                } else {
                    seatCode = seatCode + "," + valueBean.getPcSerialNumber();
                }
            }
            // An empty ids string marks the first entry, which gets no leading comma.
            if (TextUtils.isEmpty(ids)) {
                ids = String.valueOf(valueBean.getNetPcId());
            } else {
                ids = ids + "," + valueBean.getNetPcId();
            }
        }
        tvAddseat.setText(seatCode);
        bookBean.setNetPcIds(ids);
        bookBean.setSeatNumber(seatCode);
        // The price is computed only once the rate is known. For example, rate 5 × 2 seats × 2.5
        // hours gives 25.0. Without a rate, the shown cost keeps its earlier value.
        if (netRateMoney != 0) {
            // The count is read back from the label set by the count picker, so that label must
            // hold a number by this point.
            double orderMoney = netRateMoney * Float.parseFloat(tvAddnumber.getText().toString()) * time;
            setMoney(String.valueOf(orderMoney), String.valueOf(order.getOrderMoney()));
        }
    }

    /**
     * Stores the added cost in bookBean as well as showing it, so the shown amount and the
     * submitted amount stay the same.
     */
    private void setMoney(String orderM, String m) {
        bookBean.setOrderMoney(orderM);
        String mon = MessageFormat.format("累计费用: {0}元", orderM);
        SpannableString spannableString = new SpannableString(mon);
        // The colour span runs from just after the colon up to and including 元. In "累计费用: 25.0元"
        // it covers " 25.0元".
        int start = mon.indexOf(":") + 1;
        int end = mon.indexOf("元") + 1;
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after 元 would take the colour too.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_a)), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the presenter's start hook each time the screen resumes, not only on first
        // creation.
        mPresenter.start();
    }

    @Override
    public void onBackPressed() {
        // When the picker popup is open, Back closes it and leaves the screen open.
        if (PickerWindow.isShow()) {
            PickerWindow.getInstance(BookAddActivity.this).dismiss();
        } else {
            finish();
        }
    }
}
