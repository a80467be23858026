/*
 * Shows a booked order and lets the user pick seats to release from it. onCreate reads the order
 * id from the intent and asks IndexPresenter for the order details. The presenter answers through
 * setData: type 105 parses the JSON into an OrderEntity, and initData fills the views and builds
 * one SeatBean per seat. Tapping a seat toggles its checked flag. The commit button gathers the
 * checked seats into cutSeatBean and sends it through cutSeat, and type 1 shows a result dialog
 * that closes the screen.
 */
package com.eldetia.InternetBar.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.dialog.HeheAlertDialog;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.adapter.SeatCutAdapter;
import com.eldetia.InternetBar.index.bean.CutSeatBean;
import com.eldetia.InternetBar.index.bean.IndexResponse;
import com.eldetia.InternetBar.index.bean.SeatBean;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class BookCutActivity extends BaseMVPActivity implements IndexContact.View {
    /**
     * Falls back to 0 when the intent has no "orderId" extra, and 0 is then sent in the detail
     * request as is.
     */
    private long orderId;
    private OrderEntity order;

    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private ImageView imgProduct;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvLength;
    private RecyclerView reSeat;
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
    /**
     * Request body shared by two steps: it gets the token in onCreate, user and parent order ids
     * in initData, and the checked PC ids in the commit listener.
     */
    private CutSeatBean cutSeatBean;
    /**
     * Starts empty, so a commit tapped before the details arrive finds no checked seat and only
     * shows the "没有修改" message.
     */
    private List<SeatBean> seatBeen = new ArrayList<>();
    /**
     * Comma-joined seat numbers from the last commit; the success dialog in setData reads it after
     * the presenter answers.
     */
    private String numbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cut);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("减少订座");
        mPresenter = new IndexPresenter(this);
        orderId = getIntent().getLongExtra("orderId", 0);
        // Created before the detail request so that initData can already set ids on it when the
        // response comes back.
        cutSeatBean = new CutSeatBean(UserUtils.getToken(this));
        mPresenter.orderDetail(new OrderDetailBean(UserUtils.getToken(this), orderId));
    }

    /**
     * Runs once per detail response and does nothing when the parsed order is null.
     */
    private void initData() {
        if (order != null) {
            IndexResponse.ValueBean net = order.getNet();
            if (net != null) {
                Glide.with(this).load(ApiManager.IMAGEURL + net.getImgPath())
                        .override(200, 154).placeholder(R.mipmap.place_200_154)
                        .error(R.mipmap.place_200_154)
                        .into(imgProduct);
                tvAddress.setText(net.getAddressName());
            }
            cutSeatBean.setUserId(UserUtils.getUser(this).getUserId());
            cutSeatBean.setParentOrderId(String.valueOf(order.getParentOrderId()));

            tvName.setText(order.getNetName());
            tvYzm.setText(order.getCaptcha());
            tvSeat.setText(order.getSeatNumbers());
            tvTime.setText(TimeUtil.getHourAndMin(order.getOrderEndDate().getTime()));
            tvQuyu.setText(order.getNetAreaName());
            // Seat numbers and PC ids are paired by position, e.g. "A1,A2" with "11,12" gives
            // SeatBean("A1","11") and SeatBean("A2","12"). With unequal counts only an error is
            // shown, and seatBeen keeps its previous contents.
            String[] number = order.getSeatNumbers().split(",");
            String[] ids = order.getNetPcIds().split(",");
            if (number.length != ids.length) {
                showMessage("数据错误");
            } else {
                // A fresh list replaces the old one, so a repeated detail response does not
                // duplicate seats.
                seatBeen = new ArrayList<>();
                for (int i = 0; i < number.length; i++) {
                    seatBeen.add(new SeatBean(number[i], ids[i]));
                }
                reSeat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                final SeatCutAdapter seatCutAdapter = new SeatCutAdapter(this, seatBeen);
                // The adapter and the commit listener share this list, so a toggle here is what
                // the commit later reads.
                seatCutAdapter.setOnItemClickListener((view, position) -> {
                    seatBeen.get(position).setChecked(!seatBeen.get(position).isChecked());
                    seatCutAdapter.notifyItemChanged(position);
                });
                reSeat.setAdapter(seatCutAdapter);
            }
        }
    }

    private void initListener() {
        imgLeft.setOnClickListener(view -> onBackPressed());
        btnCommit.setOnClickListener(view -> {
            // rebuild the selection from scratch on every commit
            numbers = null;
            cutSeatBean.setNetPcIds(null);
            for (SeatBean seatBean : seatBeen) {
                if (seatBean.isChecked()) {
                    // TextUtils.isEmpty treats null as empty, so the first checked seat starts the
                    // string. For example, checked seats A1/11 and A3/13 give ids "11,13" and
                    // numbers "A1,A3".
                    cutSeatBean.setNetPcIds(TextUtils.isEmpty(cutSeatBean.getNetPcIds()) ? seatBean.getNetPcId() : cutSeatBean.getNetPcIds() + "," + seatBean.getNetPcId());
                    numbers = TextUtils.isEmpty(numbers) ? seatBean.getSeatNumber() : numbers + "," + seatBean.getSeatNumber();
                }
            }
            // numbers stays null when no seat is checked, so no request is sent.
            if (TextUtils.isEmpty(numbers)) {
                showMessage("没有修改");
            } else {
                mPresenter.cutSeat(cutSeatBean);
            }

        });
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvLength = findViewById(R.id.tv_length);
        reSeat = findViewById(R.id.re_seat);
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
    public void setData(Object data, @Nullable int type) {
        // The type code tells which presenter call this data answers. Any type not handled here is
        // ignored.
        switch (type) {
            case 105://订单详情
                // For this type, data is expected to be a JSON string; the cast fails on any other
                // object.
                OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
                order = orderDetailResponse.getValue();
                initData();
                break;
            case 1:
                // numbers still holds the value from the commit that triggered this request.
                new HeheAlertDialog(this)
                        .setTitle("订单修改成功")
                        .setMessage("已减少座位" + numbers + "号")
                        .setPositiveButton("确定", view -> {
                            finish();
                        })
                        .show();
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
