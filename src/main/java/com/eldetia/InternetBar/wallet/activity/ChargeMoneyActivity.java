/*
 * Runs a recharge screen that requests a net bar's recharge options, lets the user choose a preset
 * or type an amount, and starts a WeChat or Alipay payment. On creation the wallet presenter is
 * asked for the options, either for the bar passed as the "netId" extra or, without it, for
 * whatever bar the server returns. setData with id 1 fills in the bar name, a grid of preset
 * amounts and qqNetId. The charge button checks the input, builds a PayBean and calls getPayOrder.
 * setData with id 2 then either sends a WeChat PayReq or runs the Alipay PayTask on a worker
 * thread; mHandler receives that result and opens ChongZhiDetailActivity. The text watcher and the
 * preset click handler share zengSongMoney, edt_content, moneyId, mMyHolders and flag, and flag
 * stops the handler's own clearing of the field from counting as typing.
 */
package com.eldetia.InternetBar.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.WebActivity;
import com.eldetia.InternetBar.base.BaseApplication;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.internet.activity.NetListActivity;
import com.eldetia.InternetBar.internet.bean.NetResponse;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.eldetia.InternetBar.utils.KeyBoardUtils;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.views.FullyGridLayoutManager;
import com.eldetia.InternetBar.wallet.WalletContact;
import com.eldetia.InternetBar.wallet.WalletPresenter;
import com.eldetia.InternetBar.wallet.adapter.RecyleChargeAdapter;
import com.eldetia.InternetBar.wallet.bean.ChargeBean;
import com.eldetia.InternetBar.wallet.bean.ChargeResponse;
import com.eldetia.InternetBar.wallet.bean.PayBean;
import com.eldetia.InternetBar.wallet.bean.PayOrderResponse;
import com.eldetia.InternetBar.wallet.bean.PayOrderWxResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChargeMoneyActivity extends BaseMVPActivity implements View.OnClickListener, WalletContact.View {


    private ImageView imgLeft;
    private TextView tvPayway;
    private EditText edtExtramoney;
    /**
     * Latest text of the amount field, written only by the watcher while flag is true; it is null
     * until the first such edit.
     */
    String edt_content;
    private TextView tvChargexieyi;
    private TextView tvTitleToolbar;
    private ImageView imgvAlipay;
    private RelativeLayout relaytiveAlipay;
    private ImageView imgvWechatpay;
    private RelativeLayout relaytiveWechatpay;
    private Button btLijiCharge;
    private TextView tvNetbarName;
    private TextView tvRightChargenumber;
    private RecyclerView recyleChargeMoney;
    RecyleChargeAdapter recyleChargeAdapter;
    /**
     * Holders of preset items clicked so far. A click appends its holder, even a repeat, and a
     * typed edit restyles all of them as unselected and empties the list.
     */
    public List<RecyleChargeAdapter.MyHolder> mMyHolders = new ArrayList<>();
    List<ChargeResponse.ValueEntity.MoneyPreferentialListEntity> mMoneyPreferentialListEntities;
    private WalletPresenter mWalletPresenter;
    /**
     * Is false only between a preset click clearing the field and the watcher's afterTextChanged
     * for that clear.
     */
    public boolean flag = true;//表示是否是自己点击进入到输入框
    /**
     * Holds the preset item's amount text after a preset click, "extra" after typing, and "" at
     * start or after a bar pick that replaces a preset.
     */
    private String zengSongMoney = "";
    /**
     * Bar id as text, from the "netId" extra or from a bar picked in NetListActivity; orders use
     * it whenever it is non-empty.
     */
    private String netId;
    /**
     * Numeric bar id from the options reply or a bar pick; 0 means no bar is known yet.
     */
    public long qqNetId = 0;
    /**
     * moneyId of the last clicked preset; it is sent only on preset orders.
     */
    public String moneyId;
    /**
     * Order id from the latest pay-order reply, later handed to ChongZhiDetailActivity.
     */
    public long orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargemoney);
        netId = getIntent().getStringExtra("netId");
        init();
        // Lays the preset amounts out three per row, vertically.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL,
                false);
        recyleChargeMoney.setLayoutManager(fullyGridLayoutManager);
        mWalletPresenter = new WalletPresenter(this);
        // Without a netId extra the request carries only the user id, so the reply decides which
        // bar is shown and its id ends up in qqNetId. The two branches differ only in setNetId.
        if(TextUtils.isEmpty(netId)){
            ChargeBean chargeBean = new ChargeBean(UserUtils.getToken(this));
            chargeBean.setUserId(String.valueOf(UserUtils.getUser(this).getUserId()));
            mWalletPresenter.charge(chargeBean);
        }else{
            ChargeBean chargeBean = new ChargeBean(UserUtils.getToken(this));
            chargeBean.setNetId(netId);
            chargeBean.setUserId(String.valueOf(UserUtils.getUser(this).getUserId()));
            mWalletPresenter.charge(chargeBean);
        }

        tvNetbarName.setOnClickListener(this);
        btLijiCharge.setOnClickListener(this);
        relaytiveWechatpay.setOnClickListener(this);
        relaytiveAlipay.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
        tvPayway.setOnClickListener(this);
        // Opens the recharge agreement in WebActivity with type "czxy".
        tvChargexieyi.setOnClickListener(v -> {
            Intent intent = new Intent(this,WebActivity.class);
            intent.putExtra("type","czxy");
            startActivity(intent);
        });

        edtExtramoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (flag) {
                    edtExtramoney.setCursorVisible(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A user edit deselects every clicked preset, records the text and switches the
                // mode to "extra". When flag is false, for the clear done by a preset click,
                // nothing changes and the preset stays selected.
                if (flag) {
                    for (RecyleChargeAdapter.MyHolder mMyHolder : mMyHolders) {
                        mMyHolder.linearItemRecyleCharge.setBackgroundResource(R.drawable.shape_feichoose_chargemoney);
                        mMyHolder.tvXxyuan.setTextColor(ContextCompat.getColor(ChargeMoneyActivity.this, R.color.color_d));
                        mMyHolder.tvZengsong.setTextColor(ContextCompat.getColor(ChargeMoneyActivity.this, R.color.color_d));
                    }
                    mMyHolders.clear();
                    edt_content = s.toString();
                    zengSongMoney = "extra";
                }
            }

            // Runs after onTextChanged for the same edit, so resetting flag here lets exactly one
            // programmatic clear pass unseen and treats every later edit as typing.
            @Override
            public void afterTextChanged(Editable s) {
                flag = true;//如果自己不点击进入到输入框，那么此值始终为true

            }
        });
    }

    /**
     * 初始化控件
     */
    private void init() {
        tvRightChargenumber = findViewById(R.id.tv_right_chargenumber);
        tvNetbarName = findViewById(R.id.tv_netbar_name);
        recyleChargeMoney = findViewById(R.id.recyle_charge_money);
        edtExtramoney = findViewById(R.id.edt_extramoney);
        btLijiCharge = findViewById(R.id.bt_liji_charge);
        relaytiveWechatpay = findViewById(R.id.relaytive_wechatpay);
        imgvWechatpay = findViewById(R.id.imgv_wechatpay);
        relaytiveAlipay = findViewById(R.id.relaytive_alipay);
        imgvAlipay = findViewById(R.id.imgv_alipay);
        tvChargexieyi = findViewById(R.id.tv_chargexieyi);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvPayway = findViewById(R.id.tv_payway);
        // Shows the user's code masked by getHideCode.
        tvRightChargenumber.setText(getHideCode(UserUtils.getUser(this).getUserCode()));
        String str = "点击“立即充值”即表示您已同意《充值协议》充值金额不可提现";
        // fstart is the index of the agreement title and fend the index just after it, so only the
        // title is coloured red.
        int fstart = str.indexOf("《充值协议》");
        int fend = fstart + "《充值协议》".length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvChargexieyi.setText(style);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar.setText("充值");

    }

    /**
     * 获得隐藏的号码
     */
    private String getHideCode(String userCode) {
        // Keeps the first 7 and the last 4 characters of an 18-character code and puts eight
        // asterisks between them. Characters 7 to 13 are dropped, so the result is 19 long. Any
        // other length gives "0".
        return userCode.length() == 18 ? userCode.substring(0, 7) + "********" + userCode.substring(14, userCode.length()) : "0";
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed for every click before the view id is dispatched.
        KeyBoardUtils.closeKeyboard(edtExtramoney, this);
        switch (v.getId()) {
            case R.id.tv_netbar_name:
                Intent intent = new Intent(this, NetListActivity.class);
                // Request code 101 is the one onActivityResult matches for a picked bar.
                startActivityForResult(intent, 101);
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.relaytive_wechatpay:
                // The chosen payment method is recorded only as the visibility of these two check
                // images. Both onClick and setData read imgvWechatpay's visibility, so WeChat is
                // used whenever that image is visible.
                imgvWechatpay.setVisibility(View.VISIBLE);
                imgvAlipay.setVisibility(View.INVISIBLE);
                break;
            case R.id.relaytive_alipay:
                imgvWechatpay.setVisibility(View.INVISIBLE);
                imgvAlipay.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_liji_charge:
                // The analytics event counts every press, including presses later refused by
                // validation.
                MobclickAgent.onEvent(this, "Recharge_v1", "充值请求次数");
                if (TextUtils.isEmpty(UserUtils.getUser(this).getUserCode())) {
                    showMessage("充值账号不存在！");
                    return;
                }
                // netId, from the intent or from a pick in NetListActivity, takes priority.
                // Otherwise qqNetId must be non-zero, set by the charge response.
                if (TextUtils.isEmpty(netId)) {
                    if (qqNetId == 0) {
                        showMessage("网吧不存在！");
                        return;
                    }
                }
                //""：未选择金额；"extra"：输入金额；其他：选中列表中的一项
                switch (zengSongMoney) {
                    case "":
                        // In this mode the only outcome is the prompt for an empty field;
                        // otherwise the switch ends without sending a request.
                        if (edt_content == null || "".equals(edt_content)) {
                            showMessage("请选择或输入金额");
                            return;
                        }
                        break;
                    case "extra":
                        if (edt_content == null || "".equals(edt_content)) {
                            showMessage("请选择或输入金额");
                            return;
                        }
                        // The amount is parsed as whole yuan: "4" is refused and "5" passes.
                        if (Integer.parseInt(edt_content) < 5) {
                            showMessage("输入金额不得小于5元");
                            return;
                        }
                        if (imgvWechatpay.getVisibility() == View.VISIBLE) {//微信支付
                            if(!isWXAppInstalledAndSupported()){//检查是否安装微信
                                showMessage("你的手机还没有安装微信，请先安装");
                                return;
                            }
                            // A typed order sends the text as payAmount with an empty moneyId. A
                            // preset order in the default branch does the reverse and sends
                            // moneyId with an empty payAmount.
                            PayBean payBean = new PayBean(UserUtils.getToken(this));
                            payBean.setMoneyId("");
                            payBean.setPayAmount(edt_content);
                            payBean.setUserId(UserUtils.getUser(this).getUserId());
                            payBean.setPayMethod(2);//1是支付宝，2是微信
                            if(TextUtils.isEmpty(netId)){
                                payBean.setNetId(qqNetId);
                            }else{
                                payBean.setNetId(Long.parseLong(netId));
                            }
                            mWalletPresenter.getPayOrder(payBean);
                        } else {//支付宝支付
                            PayBean payBean = new PayBean(UserUtils.getToken(this));
                            payBean.setMoneyId("");
                            payBean.setPayAmount(edt_content);
                            payBean.setUserId(UserUtils.getUser(this).getUserId());
                            payBean.setPayMethod(1);//1是支付宝，2是微信
                            if(TextUtils.isEmpty(netId)){
                                payBean.setNetId(qqNetId);
                            }else{
                                payBean.setNetId(Long.parseLong(netId));
                            }
                            mWalletPresenter.getPayOrder(payBean);
                        }
                        break;
                    default:
                        // Any other mode value is a preset's amount text. That text is not sent;
                        // only the moneyId recorded at the click goes into the order.
                        if (imgvWechatpay.getVisibility() == View.VISIBLE) {//微信支付
                            if(!isWXAppInstalledAndSupported()){//微信没有安装
                                showMessage("您的手机还没有安装微信，请先安装微信");
                                return;
                            }
                            PayBean payBean = new PayBean(UserUtils.getToken(this));
                            payBean.setPayAmount("");
                            payBean.setMoneyId(moneyId);
                            payBean.setUserId(UserUtils.getUser(this).getUserId());
                            payBean.setPayMethod(2);//1是支付宝，2是微信
                            if(TextUtils.isEmpty(netId)){
                                payBean.setNetId(qqNetId);
                            }else{
                                payBean.setNetId(Long.parseLong(netId));
                            }
                            mWalletPresenter.getPayOrder(payBean);
                        } else {//支付宝支付
                            PayBean payBean = new PayBean(UserUtils.getToken(this));
                            payBean.setPayAmount("");
                            payBean.setMoneyId(moneyId);
                            payBean.setUserId(UserUtils.getUser(this).getUserId());
                            payBean.setPayMethod(1);//1是支付宝，2是微信
                            if(TextUtils.isEmpty(netId)){
                                payBean.setNetId(qqNetId);
                            }else{
                                payBean.setNetId(Long.parseLong(netId));
                            }
                            mWalletPresenter.getPayOrder(payBean);
                        }
                        break;
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked bar comes back as the parcelable "net" extra. Its id is written to both
        // qqNetId and netId, so later orders go to the picked bar.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                NetResponse.ValueBean.ListBean net = data.getParcelableExtra("net");
                tvNetbarName.setText(net.getNetName());
                qqNetId = net.getNetId();
                netId = String.valueOf(qqNetId);
                // A preset belongs to the bar it was chosen at, so it is chosen again for this
                // one; a typed amount stays.
                if (!"extra".equals(zengSongMoney)) {
                    zengSongMoney = "";
                }
                // The options are requested again for the new bar, and setData(1) then rebuilds
                // the adapter and sets qqNetId from the reply.
                ChargeBean chargeBean = new ChargeBean(UserUtils.getToken(this));
                chargeBean.setUserId(String.valueOf(UserUtils.getUser(this).getUserId()));
                chargeBean.setNetId(String.valueOf(qqNetId));
                mWalletPresenter.charge(chargeBean);
            }
        }

    }
    @Override
    public void setData(Object response, @Nullable int id) {
        // id 1 is the recharge-options reply and id 2 the pay-order reply; both arrive as JSON
        // strings and are parsed with Gson.
        switch (id) {
            case 1:
                ChargeResponse chargeResponse = new Gson().fromJson((String) response, ChargeResponse.class);
                tvNetbarName.setText(chargeResponse.getValue().getNetName());
                mMoneyPreferentialListEntities = chargeResponse.getValue().getMoneyPreferentialList();
                // The grid is shown when the list has items; this code never hides it again.
                if (mMoneyPreferentialListEntities != null && mMoneyPreferentialListEntities.size() != 0) {//参加活动展示列表
                    recyleChargeMoney.setVisibility(View.VISIBLE);
                }
                // The adapter is replaced on every options reply, so presets from an earlier bar
                // disappear.
                recyleChargeAdapter = new RecyleChargeAdapter(this, mMoneyPreferentialListEntities);
                qqNetId = chargeResponse.getValue().getNetId();
                recyleChargeAdapter.setMItemClicklistener((myHolder, view, position) -> {

                    // A click records the item's moneyId, appends its holder, then walks the list.
                    // The clicked holder gets the selected style and its amount text becomes
                    // zengSongMoney, and every other holder gets the unselected style. Example:
                    // clicking A then B leaves [A, B], with A unselected and B selected.
                    moneyId = mMoneyPreferentialListEntities.get(position).getMoneyId();
                    mMyHolders.add(myHolder);
                    for (int i = 0; i < mMyHolders.size(); i++) {
                        if (mMyHolders.get(i) == myHolder) {
                            myHolder.linearItemRecyleCharge.setBackgroundResource(R.drawable.shape_choose_chargemoney);
                            myHolder.tvXxyuan.setTextColor(ContextCompat.getColor(this, R.color.color_a));
                            myHolder.tvZengsong.setTextColor(ContextCompat.getColor(this,R.color.color_a));
                            zengSongMoney = myHolder.tvXxyuan.getText().toString();
                        } else {
                            mMyHolders.get(i).linearItemRecyleCharge.setBackgroundResource(R.drawable.shape_feichoose_chargemoney);
                            mMyHolders.get(i).tvXxyuan.setTextColor(ContextCompat.getColor(this, R.color.color_d));
                            mMyHolders.get(i).tvZengsong.setTextColor(ContextCompat.getColor(this, R.color.color_d));
                        }
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtExtramoney.getWindowToken(), 0);
                    // flag goes false before setText("") so the watcher ignores this clear and the
                    // preset mode survives; afterTextChanged sets flag back to true.
                    flag = false;
                    edtExtramoney.setText("");
                    edtExtramoney.setCursorVisible(false);
                });
                recyleChargeMoney.setAdapter(recyleChargeAdapter);
                break;
            case 2:
                //拉起微信或支付宝支付
                if(imgvWechatpay.getVisibility() == View.VISIBLE){//微信
                    PayOrderWxResponse payOrderWxResponse = new Gson().fromJson((String)response,PayOrderWxResponse.class);
                    orderId = payOrderWxResponse.getValue().getOrderId();

                    // Only the WeChat path also saves the order id in preferences, under
                    // "orderIdMyPurse"; the Alipay path keeps it only in orderId for mHandler.
                    PreferenceUtil.putString(this, "orderIdMyPurse", String.valueOf(orderId));
                    WeiXinPay(payOrderWxResponse.getValue());
                }else{//支付宝
                    PayOrderResponse payOrderResponse = new Gson().fromJson((String)response,PayOrderResponse.class);
                    orderId = payOrderResponse.getValue().getOrderId();

                    ZhiFuBaoPay(payOrderResponse.getValue().getOrderstring());
                }
                break;
        }

    }

    /**
     * Copies the server's prepay fields into a PayReq one by one, without changing them, since the
     * server's sign covers them. The request is sent through the shared BaseApplication.api.
     */
    public void WeiXinPay(PayOrderWxResponse.ValueEntity valueEntity) {
        PayReq request = new PayReq();
        request.appId = valueEntity.getAppid();
        request.partnerId = valueEntity.getPartnerid();
        request.prepayId = valueEntity.getPrepayid();
        request.packageValue = valueEntity.getPackageX();
        request.nonceStr = valueEntity.getNoncestr();
        request.timeStamp = valueEntity.getTimestamp();
        request.sign = valueEntity.getSign();
        BaseApplication.api.sendReq(request);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, with true asking
     * the SDK to show its loading view. The raw result string is posted to mHandler so that it is
     * handled on the main thread.
     */
    public void ZhiFuBaoPay(String orderInfo) {
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                PayTask alipay = new PayTask(ChargeMoneyActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }

    /**
     * The handler is created while the activity is built on the main thread, so handleMessage runs
     * there and may touch views. Status "9000" counts as success and logs an analytics event,
     * "8000" shows a toast saying the result is being confirmed, and anything else shows a failure
     * toast. Every case opens ChongZhiDetailActivity with orderId.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult result = new PayResult((String) msg.obj);
            result.getResult();
            String resultStatus = result.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                MobclickAgent.onEvent(ChargeMoneyActivity.this, "Recharge_v1", "支付宝支付成功");
                Intent intent = new Intent(ChargeMoneyActivity.this, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(ChargeMoneyActivity.this, "支付结果确认ya", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ChargeMoneyActivity.this, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else {
                Toast.makeText(ChargeMoneyActivity.this, "支付失败ya", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ChargeMoneyActivity.this, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
            //支付结束以后设置点击事件为true
            btLijiCharge.setEnabled(true);
        }
    };

    /**
     * Creates a fresh IWXAPI and registers an app id on it just for this check. It returns true
     * only when WeChat is installed and its version supports the API.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }


}
