/*
 * Password-recovery screen. The user requests a verification code for a phone number, then submits
 * the phone, the code and a new password, which UserPresenter receives in a RegBean that has no
 * nickname. Results come back through setData: id 0 starts the get-code button countdown, and id 1
 * records a success analytics event and closes the screen.
 */
package com.eldetia.InternetBar.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.SendYzmBean;
import com.eldetia.InternetBar.user.UserContact;
import com.eldetia.InternetBar.user.UserPresenter;
import com.eldetia.InternetBar.user.bean.RegBean;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeCountUtil;
import com.umeng.analytics.MobclickAgent;

public class ResetActivity extends BaseMVPActivity implements UserContact.View {

    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private EditText etPhone;
    private EditText etCode;
    private Button btnGetcode;
    private EditText etPwd;
    private Button btnReset;
    private UserPresenter mPresenter;
    /**
     * Refreshed from the field on each button tap rather than kept in sync while typing.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("找回密码");
        mPresenter = new UserPresenter(this);
    }

    private void initListener() {
        imgLeft.setOnClickListener(view -> onBackPressed());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnGetcode.setOnClickListener(view -> {
            phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
            } else if (StringUtils.isMobileNO(phone)) {
                mPresenter.sendYzm(new SendYzmBean(phone));
            } else {
                showMessage("请输入正确的手机号");
            }
        });
        btnReset.setOnClickListener(view -> {
            String code = etCode.getText().toString();
            String pwd = etPwd.getText().toString();
            // Checks run phone first, then code, then password, and only the first failure is
            // shown.
            phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
            } else if (!StringUtils.isMobileNO(phone)) {
                showMessage("请输入正确的手机号");
            } else if (TextUtils.isEmpty(code) || code.length() > 4) {
                showMessage("请填写正确验证码");
            } else {
                if (TextUtils.isEmpty(pwd)) {
                    showMessage("密码不能为空");
                } else if (pwd.length() < 6) {
                    showMessage("请输入6-30间的任意字符密码");
                } else if (pwd.contains(" ")){
                    showMessage("请输入6-30间的任意字符密码");
                } else {
                    // A local RegBean is enough here, because nothing reads it again after the
                    // reset request.
                    RegBean regBean = new RegBean();
                    regBean.setUserPhone(phone);
                    regBean.setUserPassword(pwd);
                    regBean.setUserYzm(code);
                    mPresenter.resetPwd(regBean);
                }
            }
        });
    }

    private void initView() {
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnGetcode = findViewById(R.id.btn_getcode);
        etPwd = findViewById(R.id.et_pwd);
        btnReset = findViewById(R.id.btn_reset);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // There is no default branch, so other ids are ignored.
        switch (id) {
            case 0:
                //开启倒计时
                new TimeCountUtil(this, 60000, 1000, btnGetcode).start();
                break;
            case 1:
                // Unlike on the register screen, this event is sent only when setData receives id
                // 1, not on every tap.
                MobclickAgent.onEvent(this, "sign_in_v1", "重置密码成功");
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after mPresenter has been created in onCreate.
        mPresenter.start();
    }
}
