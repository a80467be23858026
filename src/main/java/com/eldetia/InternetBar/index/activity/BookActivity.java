/*
 * Runs a seat-booking screen: the starting Intent's "bundle" extra supplies the areas, name,
 * address, image and account balance, and a BookBean is filled in step by step as the user picks
 * an area, a seat count, seats and hours, then sent through IndexPresenter.submitOrder. Server
 * replies come back through setData, keyed by id: 100 carries the area's rate, 0 the PCs found for
 * a seat count, and 1 the created order. Choosing an area requests its rate, the rate reply opens
 * the seat-count picker, and the chosen count triggers a PC query whose reply fills in the seat
 * codes and the price. A netRateMoney of 0 means the rate is not yet known, and it blocks both
 * pricing and submission.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.dialog.PickerWindow;
import com.eldetia.InternetBar.index.IndexContact;
import com.eldetia.InternetBar.index.IndexPresenter;
import com.eldetia.InternetBar.index.bean.AreaResponse;
import com.eldetia.InternetBar.index.bean.BookBean;
import com.eldetia.InternetBar.index.bean.GetRateBean;
import com.eldetia.InternetBar.index.bean.GetRateResponse;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.NetPcResponse;
import com.eldetia.InternetBar.order.activity.BookSuccessActivity;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookActivity extends BaseMVPActivity implements IndexContact.View {
    private ScrollView scrollView;
    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private ImageView imgProduct;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvLength;
    private LinearLayout linQuyu;
    private TextView tvQuyu;
    private LinearLayout linSeating;
    private TextView tvSeating;
    private LinearLayout linSeatno;
    private TextView tvSeatno;
    private LinearLayout linTime;
    private TextView tvTime;
    private TextView tvMoney;
    private AppCompatButton btnCommit;
    /**
     * Area list taken from the bundle; initWangba reads index 0, so it must hold at least one
     * entry, and area picker positions index straight into it.
     */
    private ArrayList<AreaResponse.ValueBean> areaResponse;
    /**
     * Account balance string from the bundle; every setMoney call passes it as the second
     * argument, so it always appears in the parentheses.
     */
    private String money;
    private IndexPresenter mPresenter;
    /**
     * Order request that the listeners, onActivityResult and setData each write parts of; the
     * commit button submits it as it stands.
     */
    private BookBean bookBean;
    private String netId;//默认网吧id
    /**
     * Stays 0 until initWangba finds a default area or the user picks one.
     */
    private long netAreaId;//默认区域id
    private TextView tvArea;
    /**
     * Also serves as a "not loaded" marker: pricing in the time picker and initSeat, and the
     * commit check, all test it against 0.
     */
    private double netRateMoney = 0;//网吧收费标准
    private NetPcResponse netPcResponse;
    /**
     * Below 1 blocks seat selection; exactly 1 queries a single seat without showing the picker.
     */
    private int numberSeat = 6;//空余座位数量（默认6）
    private double orderMoney;
    private LoginResponse.UserBean user;
    /**
     * Reused for every rate request; only its area id changes between calls.
     */
    private GetRateBean getRateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        // Must run before initListener and setSupportActionBar, because both dereference the view
        // fields it assigns.
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");//隐藏掉toolbar的标题
        tvTitleToolbar.setText("订座");
        user = UserUtils.getUser(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Created before initWangba, which may issue a rate request straight away.
        mPresenter = new IndexPresenter(this);
        initWangba(bundle);
    }

    /**
     * Shows the data passed in the bundle and prepares both request beans, then selects a starting
     * area and requests its rate.
     */
    private void initWangba(Bundle bundle) {
        areaResponse = bundle.getParcelableArrayList("area");
        String name = bundle.getString("name");
        tvName.setText(name);
        String address = bundle.getString("address");
        tvAddress.setText(address);
        money = bundle.getString("money");
        //默认传1，表示预订一小时
        bookBean = new BookBean(UserUtils.getToken(this));
        bookBean.setUserId(String.valueOf(user.getUserId()));
        bookBean.setTime("1.0");
        // The id of the first area serves as the id for both the order and the rate request.
        netId = String.valueOf(areaResponse.get(0).getNetId());
        bookBean.setNetId(netId);
        // Shows a cost of 0 beside the balance until a rate and a seat count allow a real price.
        setMoney("0",money);
        String img = bundle.getString("img");
        Glide.with(this).load(ApiManager.IMAGEURL+img)
                .placeholder(R.mipmap.place_200_154)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.mipmap.place_200_154)
                .into(imgProduct);
        getRateBean = new GetRateBean(UserUtils.getToken(this));
        getRateBean.setUserId(user.getUserId());
        getRateBean.setNetId(netId);

        // With exactly one area, that area is chosen outright, whatever its default flag.
        if (areaResponse.size() == 1) {
            AreaResponse.ValueBean valueBean = areaResponse.get(0);
            tvArea.setText(valueBean.getNetAreaName());
            netAreaId = valueBean.getNetAreaId();
            getRateBean.setNetAreaId(String.valueOf(netAreaId));
            bookBean.setNetAreaId(String.valueOf(netAreaId));
            //获取费率
            mPresenter.getRate(getRateBean);
        } else {
            // Each area flagged 1 sets the area and sends a rate request, so with two flagged
            // areas two requests go out and the last one's id stays. With none flagged, no area is
            // set and no rate is requested, so the seat-count row refuses until the user picks an
            // area.
            for (int i = 0; i < areaResponse.size(); i++) {
                if (1 == areaResponse.get(i).getDefaultFlag()) {
                    tvArea.setText(areaResponse.get(i).getNetAreaName());
                    netAreaId = areaResponse.get(i).getNetAreaId();
                    getRateBean.setNetAreaId(String.valueOf(netAreaId));
                    bookBean.setNetAreaId(String.valueOf(netAreaId));
                    //获取费率
                    mPresenter.getRate(getRateBean);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used by the seat-number row; the result replaces the PC ids
        // and codes that initSeat set.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String numbers = data.getStringExtra("numbers");
            bookBean.setNetPcIds(data.getStringExtra("pcIds"));
            bookBean.setSeatNumber(numbers);
            tvSeatno.setText(numbers);
        }
    }

    private void initListener() {
        imgLeft.setOnClickListener(v -> onBackPressed());
        // The picker lists area names in the same order as areaResponse, so the returned position
        // indexes both arrays.
        linQuyu.setOnClickListener(v -> {
            String[] areas = new String[areaResponse.size()];
            for (int i = 0; i < areaResponse.size(); i++)
                areas[i] = areaResponse.get(i).getNetAreaName();
            PickerWindow.getInstance(this).setDisplayedValues(areas).setOnCommitClickListener((view, value) -> {
                netAreaId = areaResponse.get(value).getNetAreaId();
                tvArea.setText(areas[value]);
                getRateBean.setNetAreaId(String.valueOf(netAreaId));
                //获取费率
                mPresenter.getRate(getRateBean);
                bookBean.setNetAreaId(String.valueOf(netAreaId));
                // The seat count and seat labels are cleared because they belonged to the previous
                // area; the new rate reply reopens the count picker.
                tvSeating.setText("");
                tvSeatno.setText("");
            }).show(scrollView);
        });
        linSeating.setOnClickListener(v -> {
            // The check uses the area id stored on bookBean, which stays empty until initWangba or
            // the area picker sets it.
            if (TextUtils.isEmpty(bookBean.getNetAreaId())) {
                showMessage("请先选择区域");
            } else {
                if (numberSeat < 1) {
                    showMessage("当前区域无可订座位");
                } else if (numberSeat == 1) {
                    NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(this));
                    netPcBean.setSeatNum("1");
                    netPcBean.setNetAreaId(String.valueOf(netAreaId));
                    mPresenter.queryNetPc(netPcBean);
                    tvSeating.setText("1");
                } else {
                    // Picker positions 0 to 5 map to 1 to 6 seats. For example, position 2 queries
                    // for "3" seats, and the seat label is cleared until the reply reaches
                    // initSeat.
                    PickerWindow.getInstance(this).
                            setNumber(1, 6).
                            setOnCommitClickListener((view, value) -> {
                                NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(this));
                                netPcBean.setSeatNum(String.valueOf(value + 1));
                                netPcBean.setNetAreaId(String.valueOf(netAreaId));
                                mPresenter.queryNetPc(netPcBean);
                                tvSeating.setText(String.valueOf(value + 1));
                                tvSeatno.setText("");
                            }).show(scrollView);
                }
            }
        });
        linSeatno.setOnClickListener(v -> {
            // The manual seat chooser opens only once seat codes are shown, that is, after
            // initSeat or an earlier result has filled them in.
            if (!TextUtils.isEmpty(tvSeatno.getText().toString())) {
                Intent intent = new Intent(this, SelSeatActivity.class);
                intent.putExtra("netId", bookBean.getNetId());
                intent.putExtra("netAreaId", bookBean.getNetAreaId());
                intent.putExtra("number", tvSeating.getText().toString());
                intent.putExtra("code", tvSeatno.getText().toString());
                startActivityForResult(intent, 101);
            }
        });
        linTime.setOnClickListener(v -> {
            String[] times = StringUtils.getTime("24");
            PickerWindow.getInstance(this).
                    setDisplayedValues(times).
                    setOnCommitClickListener((view, value) -> {
                        String s = times[value];
                        tvTime.setText(s);
                        bookBean.setTime(s);
                        // The price is recomputed only when both a rate and a seat count exist.
                        // For example, a rate of 5.0, seats "2" and a chosen time of "1.5" give
                        // 15.0. The picked label must therefore parse as a number.
                        if (netRateMoney != 0 && !TextUtils.isEmpty(tvSeating.getText().toString())) {
                            orderMoney = netRateMoney *
                                    Float.parseFloat(tvSeating.getText().toString()) *
                                    Float.parseFloat(bookBean.getTime());
                            setMoney(String.valueOf(orderMoney), money);
                        }
                    }).show(scrollView);
        });
        // The checks run in order and only the first failure is shown; the order is submitted only
        // when the rate, count, PC ids and time are all present.
        btnCommit.setOnClickListener(v -> {
            MobclickAgent.onEvent(this,"Reserve_v1","订座请求");
            String num = tvSeating.getText().toString();
            if (netRateMoney == 0) {
                showMessage("费率查询失败");
            } else if (TextUtils.isEmpty(num)) {
                showMessage("请选择预定座位数");
            } else if (TextUtils.isEmpty(bookBean.getNetPcIds())) {
                showMessage("座位不能为空");
            } else if (TextUtils.isEmpty(bookBean.getTime())) {
                showMessage("请选择预订时间");
            } else {
                mPresenter.submitOrder(bookBean);
            }
        });
    }

    /**
     * Stores the amount on bookBean as the same string that is displayed, then renders the
     * coloured cost line.
     */
    private void setMoney(String orderM,String balance) {
        bookBean.setOrderMoney(orderM);
        // Example: orderM "15.0" and balance "20" give "累计费用: 15.0元 (账户余额20元)". The first span runs from
        // just after ":" to the first "元", colouring " 15.0元"; the second covers "(账户余额20元)". The
        // amount must not contain "元" itself, or the first span would end early.
        String mon = MessageFormat.format("累计费用: {0}元 (账户余额{1}元)",orderM,balance);
        SpannableString spannableString = new SpannableString(mon);
        int start = mon.indexOf(":") + 1;
        int end = mon.indexOf("元") + 1;
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_a)),start ,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        start = mon.indexOf("(");
        end = mon.indexOf(")") + 1;
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e)),start ,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open picker; only a later one finishes the screen.
        if (PickerWindow.isShow()) {
            PickerWindow.getInstance(this).dismiss();
        } else {
            finish();
        }
    }

    private void initView() {
        // Binds each view field by id; every other method reads these fields, so this runs first
        // in onCreate.
        tvArea = findViewById(R.id.tv_area);
        scrollView = findViewById(R.id.scrollView);
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        imgProduct = findViewById(R.id.img_product);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvLength = findViewById(R.id.tv_length);
        linQuyu = findViewById(R.id.lin_quyu);
        tvQuyu = findViewById(R.id.tv_quyu);
        linSeating = findViewById(R.id.lin_seating);
        tvSeating = findViewById(R.id.tv_seating);
        linSeatno = findViewById(R.id.lin_seatno);
        tvSeatno = findViewById(R.id.tv_seatno);
        linTime = findViewById(R.id.lin_time);
        tvTime = findViewById(R.id.tv_time);
        tvMoney = findViewById(R.id.tv_money);
        btnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // Dispatches presenter replies by id; each reply is a JSON string parsed with Gson or
        // JSONObject.
        switch (id) {
            case 0:
                netPcResponse = new Gson().fromJson((String) data, NetPcResponse.class);
                initSeat();
                break;
            case 100:
                GetRateResponse getRateResponse = new Gson().fromJson((String) data, GetRateResponse.class);
                // A non-zero rate here unblocks pricing and submission.
                netRateMoney = getRateResponse.getValue().getNetRateMoney();
                // After every rate reply, including the one triggered on load, the seat-count
                // picker opens automatically with the same handling as the seat-count row's
                // multi-seat branch.
                PickerWindow.getInstance(this).
                        setNumber(1, 6).
                        setOnCommitClickListener((view, value) -> {
                            NetPcBean netPcBean = new NetPcBean(UserUtils.getToken(this));
                            netPcBean.setSeatNum(String.valueOf(value + 1));
                            netPcBean.setNetAreaId(String.valueOf(netAreaId));
                            mPresenter.queryNetPc(netPcBean);
                            tvSeating.setText(String.valueOf(value + 1));
                            tvSeatno.setText("");
                        }).show(scrollView);
                break;
            case 1:
                MobclickAgent.onEvent(this,"Reserve_v1","订座成功");
                try {
                    JSONObject jsonObject = new JSONObject((String)data);
                    // The "value" field holds the new order id, which is parsed as a long for the
                    // success screen; a JSON error is only printed, and no screen opens.
                    String value = jsonObject.getString("value");
                    Intent intent = new Intent(this,BookSuccessActivity.class);
                    intent.putExtra("orderId",Long.parseLong(value));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Turns the PCs returned for the chosen count into comma-joined seat codes and ids, shows the
     * codes, stores both on bookBean and reprices.
     */
    private void initSeat() {
        List<NetPcResponse.ValueBean> value = netPcResponse.getValue();
        String seatCode = "";//座位code
        String ids = "";//座位ids
        // Each PC's code falls back to its serial number and is skipped if both are empty, while
        // its id is always added. For example, (code "A1", id 7) and (code "", serial "S9", id 8)
        // give "A1,S9" and "7,8".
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
            if (TextUtils.isEmpty(ids)) {
                ids = String.valueOf(valueBean.getNetPcId());
            } else {
                ids = ids + "," + valueBean.getNetPcId();

            }
        }
        tvSeatno.setText(seatCode);
        bookBean.setNetPcIds(ids);
        bookBean.setSeatNumber(seatCode);
        if (netRateMoney != 0) {
            // Here the hours come from the time label's text rather than bookBean, so that label
            // must hold a number when a rate is known.
            orderMoney = netRateMoney * Float.parseFloat(tvSeating.getText().toString()) * Float.parseFloat(tvTime.getText().toString());
            setMoney(String.valueOf(orderMoney), money);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one after onCreate.
        mPresenter.start();
    }
}
