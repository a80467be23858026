/*
 * Shows the user's wallet: the total balance, the account count and a list of accounts, loaded
 * once in init through WalletPresenter.myPurse with the stored user. Clicks go back, open
 * MingxiActivity for the detail list, or start a top-up. A top-up goes ahead at once only when the
 * stored user has a non-empty user code. Otherwise a real-name dialog collects the identity, which
 * is sent through editUserIdentify, and the status 2 reply to that call opens ChargeMoneyActivity.
 * Replies from the presenter arrive in setData as JSON strings keyed by status.
 */
package com.eldetia.InternetBar.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.views.FullyLinearLayoutManager;
import com.eldetia.InternetBar.wallet.WalletContact;
import com.eldetia.InternetBar.wallet.WalletPresenter;
import com.eldetia.InternetBar.wallet.adapter.RecyleParentAdapter;
import com.eldetia.InternetBar.wallet.bean.MyPurseResponse;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.List;

public class MypurseActivity extends BaseMVPActivity implements View.OnClickListener, WalletContact.View {

    private RelativeLayout relativeNonetOrdercharge;
    private RecyclerView recyleParentMypurse;
    private RecyleParentAdapter mRecyleParentAdapter;
    private ImageView imgLeft;
    private TextView tvMypurseMingxi;
    private Button btCharge;
    private TextView tvZongmoney;

    /**
     * Created in init and used both for the wallet fetch and for the identity update.
     */
    WalletPresenter mWalletPresenter;
    private TextView tvAccountNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypurse);
        init();
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        recyleParentMypurse.setLayoutManager(fullyLinearLayoutManager);
    }

    private void init() {
        btCharge = this.findViewById(R.id.bt_charge);
        relativeNonetOrdercharge = this.findViewById(R.id.relative_nonet_ordercharge);
        recyleParentMypurse = this.findViewById(R.id.recyle_parent_mypurse);
        imgLeft = this.findViewById(R.id.img_mypurse_left);
        tvMypurseMingxi = this.findViewById(R.id.tv_mypurse_mingxi);
        imgLeft.setOnClickListener(this);
        tvMypurseMingxi.setOnClickListener(this);
        btCharge.setOnClickListener(this);
        tvZongmoney = this.findViewById(R.id.tv_zongmoney);
        tvAccountNum = this.findViewById(R.id.tv_account_num);
        mWalletPresenter = new WalletPresenter(this);
        LoginResponse.UserBean userBean = UserUtils.getUser(this);
        mWalletPresenter.myPurse(userBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_mypurse_left:
                finish();
                break;
            case R.id.tv_mypurse_mingxi: {
                // Each click is reported to MobclickAgent under the event id wallet_v1, with a
                // label naming the action, before the action runs.
                MobclickAgent.onEvent(this, "wallet_v1", "明细");
                Intent intent = new Intent(this, MingxiActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.bt_charge: {
                MobclickAgent.onEvent(this, "wallet_v1", "充值");
                // An empty or null user code counts as not verified, since TextUtils.isEmpty is
                // true for both.
                if (TextUtils.isEmpty(UserUtils.getUser(this).getUserCode())) {
                    //没有实名，弹框
                    showMessage("");
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showRealDialog(this);
                    // The dialog's listener hands back the edited user, and the presenter's reply
                    // to this call returns to setData with status 2.
                    dialogUtil.setOnEditListener(userBean -> {
                        mWalletPresenter.editUserIdentify(userBean);
                    });
                } else {
                    Intent intent = new Intent(this, ChargeMoneyActivity.class);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public void setData(Object data, @Nullable int status) {
        switch (status) {
            //我的钱包
            case 1:
                MyPurseResponse myPurseResponse = new Gson().fromJson((String) data, MyPurseResponse.class);
                List<MyPurseResponse.ValueBean.UserAccountListBean> userAccountList = myPurseResponse.getValue().getUserAccountList();
                // The total is inserted by MessageFormat; if getAccountTotalNum returns a Number,
                // it is formatted with the locale's digit grouping.
                tvZongmoney.setText(MessageFormat.format("￥{0}", myPurseResponse.getValue().getAccountTotalNum()));
                // The count is turned into a String first, so MessageFormat inserts it as it is
                // rather than formatting it as a number; for example, 3 accounts give 账户数量：3.
                tvAccountNum.setText(MessageFormat.format("账户数量：{0}", String.valueOf(userAccountList.size())));
                // A new adapter is built on every reply but attached only when there is at least
                // one account. With an empty list the views keep whatever visibility they already
                // had.
                mRecyleParentAdapter = new RecyleParentAdapter(this, userAccountList);
                if (userAccountList.size() != 0) {
                    relativeNonetOrdercharge.setVisibility(View.GONE);
                    recyleParentMypurse.setVisibility(View.VISIBLE);
                    recyleParentMypurse.setAdapter(mRecyleParentAdapter);
                }
                break;
            //修改实名
            case 2:
                // Status 2 is the reply to the identity edit started from the dialog; it opens the
                // same top-up screen as the verified path in onClick.
                Intent intent = new Intent(this, ChargeMoneyActivity.class);
                startActivity(intent);
                break;
        }
    }
}
