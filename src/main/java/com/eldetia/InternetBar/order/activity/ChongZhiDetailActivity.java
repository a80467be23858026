/*
 * Shows one recharge order's details and lets the user pay for it while it is still unpaid. The
 * order id comes from the launching intent or, failing that, from one of two preference keys that
 * are removed once read. init() and every onResume() ask OrderPresenter for the detail, which
 * returns through setData with id 1 as JSON. For an unpaid order the pay button asks the presenter
 * for payment data, which returns through setData with id 2. PayWay, set on click, then picks the
 * Alipay path (a background PayTask whose result goes to mHandler) or the WeChat path (a PayReq
 * sent through the shared API object).
 */
package com.eldetia.InternetBar.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseApplication;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.bean.BtGoPayBean;
import com.eldetia.InternetBar.order.bean.BtGoPayWxResponse;
import com.eldetia.InternetBar.order.bean.BtGoPayZfbResponse;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderDetailResponse;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.PayResult;
import com.eldetia.InternetBar.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class ChongZhiDetailActivity extends BaseMVPActivity implements OrderContact.View {
    private ImageView                                           imgLeft;
    private TextView                                            tvTitleToolbar;
    private ImageView                                           imgvChargeStates;
    private TextView                                            tvChargeStates;
    private TextView                                            tvChargeZhanghao;
    private TextView                                            tvChargeShenfen;
    private TextView                                            tvChargeNetname;
    private TextView                                            tvChargeCount;
    private TextView                                            tvChargeShijidao;
    private TextView                                            tvChargeGetfei;
    private TextView                                            tvChargeShijian;
    private TextView                                            tvChargeWay;
    private TextView                                            tvChargeDidanhao;
    private TextView                                            tvXiachargeState;
    private TextView                                            tvXiadaozhang;
    /**
     * Stays null when neither the intent extra nor either preference key supplies an id, and is
     * then sent as-is in every detail request.
     */
    private Long                                                orderId;
    private OrderPresenter                                      mOrderPresenter;
    private Button                                              btChargeGopay;
    private LinearLayout                                        linearGopay;
    /**
     * Set from the loaded order's pay type when the pay button is clicked; setData with id 2 reads
     * it to choose how to parse the response, and while it is still 0 neither branch runs.
     */
    private                                                     long PayWay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_detail);
        // initData() must run first because init() sends the detail request with orderId.
        initData();
        init();
    }
    private void initData() {
        Intent intent = getIntent();
        // 112 marks a missing "orderId" extra; fall back to ids stored in preferences
        if(intent.getLongExtra("orderId", 112) != 112){
            orderId = intent.getLongExtra("orderId", 112);
        }else if (!TextUtils.isEmpty(PreferenceUtil.getString(this,"orderIdMyPurse"))){
            orderId = Long.parseLong(PreferenceUtil.getString(this,"orderIdMyPurse"));
            PreferenceUtil.removeString(this,"orderIdMyPurse");
        }else if(!TextUtils.isEmpty(PreferenceUtil.getString(this,"orderIdLieBiao"))){
            orderId = Long.parseLong(PreferenceUtil.getString(this,"orderIdLieBiao"));
            PreferenceUtil.removeString(this,"orderIdLieBiao");
        }
    }

    private void init() {
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        imgvChargeStates = findViewById(R.id.imgv_charge_states);
        tvChargeStates = findViewById(R.id.tv_charge_states);
        tvChargeZhanghao = findViewById(R.id.tv_charge_zhanghao);
        tvChargeShenfen = findViewById(R.id.tv_charge_shenfen);
        tvChargeNetname = findViewById(R.id.tv_charge_netname);
        tvChargeCount = findViewById(R.id.tv_charge_count);
        tvChargeShijidao = findViewById(R.id.tv_charge_shijidao);
        tvChargeGetfei = findViewById(R.id.tv_charge_getfei);
        tvChargeShijian = findViewById(R.id.tv_charge_shijian);
        tvChargeWay = findViewById(R.id.tv_charge_way);
        tvChargeDidanhao = findViewById(R.id.tv_charge_didanhao);
        tvXiachargeState = findViewById(R.id.tv_xiacharge_state);
        tvXiadaozhang = findViewById(R.id.tv_xiadaozhang);
        linearGopay = findViewById(R.id.linear_gopay);
        btChargeGopay = findViewById(R.id.bt_charge_gopay);
        tvTitleToolbar.setText("充值详情");
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOrderPresenter = new OrderPresenter(this);
        OrderDetailBean orderDetailBean = new OrderDetailBean(UserUtils.getToken(this));
        orderDetailBean.setOrderId(orderId);
        // onResume always runs after onCreate and sends the same request, so on first launch the
        // detail is fetched twice.
        mOrderPresenter.orderDetail(orderDetailBean);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter replaces the old one on every resume, and the pay button's listener
        // reads mOrderPresenter at click time, so it uses the one created last. The refetch shows
        // any status change made while the activity was in the background.
        mOrderPresenter = new OrderPresenter(this);
        OrderDetailBean orderDetailBean = new OrderDetailBean(UserUtils.getToken(this));
        orderDetailBean.setOrderId(orderId);
        mOrderPresenter.orderDetail(orderDetailBean);
    }

    @Override
    public void setData(Object data,@Nullable int id) {
        // id 1 carries the order-detail JSON and id 2 the pay-request JSON; both arrive as String
        // and are parsed with Gson, and any other id is ignored.
        switch (id) {
            case 1:
                final OrderDetailResponse orderDetailResponse = new Gson().fromJson((String) data, OrderDetailResponse.class);
//              订单状态 1为成功 3未付款 5充值失败
                // Only an unpaid order offers to pay, also when a refetch finds it paid.
                linearGopay.setVisibility(View.GONE);
                // Statuses other than 1, 3 and 5 leave the image and status text as the layout or
                // the previous load set them.
                if (orderDetailResponse.getValue().getOrderStatus() == 1) {
                    imgvChargeStates.setImageResource(R.mipmap.mine_cz_success);
                    tvChargeStates.setText("充值成功");
                } else if (orderDetailResponse.getValue().getOrderStatus() == 3) {
                    imgvChargeStates.setImageResource(R.mipmap.mine_cz_nopay);
                    tvChargeStates.setText("未付款");
                    linearGopay.setVisibility(View.VISIBLE);
                    // Each refetch of an unpaid order installs a new listener that captures that
                    // response, so a click pays for the order and pay type loaded last.
                    btChargeGopay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BtGoPayBean btGoPayBean = new BtGoPayBean(UserUtils.getToken(ChongZhiDetailActivity.this));
                            PayWay = orderDetailResponse.getValue().getPayType();
                            btGoPayBean.setOrderId(orderDetailResponse.getValue().getOrderId());
                            mOrderPresenter.goToCharge(btGoPayBean);
                        }
                    });
                } else if (orderDetailResponse.getValue().getOrderStatus() == 5) {
                    imgvChargeStates.setImageResource(R.mipmap.mine_cz_lose);
                    tvChargeStates.setText("充值失败");
                }
                tvChargeZhanghao.setText(UserUtils.getUser(this).getUserCode());
                tvChargeNetname.setText(orderDetailResponse.getValue().getNetName());
                // If the amount is a Number, MessageFormat applies locale grouping, so 1234.5
                // shows as ￥1,234.5 in an English locale.
                tvChargeCount.setText(MessageFormat.format("￥{0}", orderDetailResponse.getValue().getOrderMoney()));
                tvChargeShijidao.setText(MessageFormat.format("￥{0}", orderDetailResponse.getValue().getOrderActualMoney()));
                // Date.getTime() gives epoch milliseconds, which are passed as a decimal string to
                // StringUtils.strToTimeA for display.
                tvChargeShijian.setText(StringUtils.strToTimeA(String.valueOf(orderDetailResponse.getValue().getOrderStartDate().getTime())));
//                支付方式 1支付宝 2微信
                if (orderDetailResponse.getValue().getPayType() == 1) {
                    tvChargeWay.setText("支付宝支付");
                } else if (orderDetailResponse.getValue().getPayType() == 2) {
                    tvChargeWay.setText("微信支付");
                }
                tvChargeDidanhao.setText(String.valueOf(orderDetailResponse.getValue().getOrderId()));
                break;
            case 2:
                // PayWay was set just before goToCharge in the click listener, so the response is
                // parsed for the order's own pay type; for example, 1 reads a BtGoPayZfbResponse
                // and hands its order string to the Alipay call.
                if(PayWay == 1){
                    BtGoPayZfbResponse btGoPayZfbResponse = new Gson().fromJson((String) data, BtGoPayZfbResponse.class);
                    ZhiFuBaoPay(btGoPayZfbResponse.getValue().getOrderstring());
                }else if (PayWay == 2){
                    BtGoPayWxResponse btGoPayWxResponse = new Gson().fromJson((String) data, BtGoPayWxResponse.class);
                    BtGoPayWxResponse.ValueEntity valueEntity = btGoPayWxResponse.getValue();
                    WXPayEntryActivity.IS_RUN = true;
                    WeiXinPay(valueEntity);
                }
                break;
        }
    }
    //支付宝
    public Handler mHandler = new Handler() {
        // The no-argument constructor runs during activity construction on the main thread, so the
        // handler is bound to the main looper and can show messages for a result sent from
        // ZhiFuBaoPay's worker thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 9000 only records an analytics event and shows nothing. 8000 shows a waiting notice.
            // Any other status, including null, shows the failure notice, since TextUtils.equals
            // accepts null.
            if (TextUtils.equals(resultStatus, "9000")) {
                MobclickAgent.onEvent(ChongZhiDetailActivity.this,"Recharge_v1","支付宝支付成功");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                showMessage("等待支付确认");
            } else {
                showMessage("支付失败");
            }
        }
    };
    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The true argument
     * asks the SDK to show its loading view, and the raw result string reaches mHandler in
     * msg.obj.
     */
    public void ZhiFuBaoPay(final String orderInfo) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                //构造PayTask 对象
                PayTask alipay = new PayTask(ChongZhiDetailActivity.this);
                //调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }
    //微信
    public void WeiXinPay(BtGoPayWxResponse.ValueEntity valueEntity) {
        // Copies each field of the prepay data returned by the server into the PayReq unchanged;
        // the sign covers these values, so none may be altered. The outcome is not handled in this
        // method.
        PayReq request = new PayReq();
        request.appId = valueEntity.getAppid();
        request.partnerId = valueEntity.getPartnerid();
        request.prepayId= valueEntity.getPrepayid();
        request.packageValue = valueEntity.getPackageX();
        request.nonceStr= valueEntity.getNoncestr();
        request.timeStamp= valueEntity.getTimestamp();
        request.sign= valueEntity.getSign();
        BaseApplication.api.sendReq(request);
    }
}
