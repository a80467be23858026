/*
 * Sign-up screen that validates phone, nickname, password and verification code before handing
 * them to UserPresenter, then chains registration into login and into opening MainActivity. The
 * get-code button sends the phone number to request a code. Results arrive through setData, where
 * the id picks the next step: 0 starts the get-code button countdown, 1 logs in with the
 * credentials just registered, and 2 opens the main screen. The regBean field carries those
 * credentials from the register click to the login step.
 */
package com.eldetia.InternetBar.user.activity;

import android.content.Intent;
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

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.base.bean.SendYzmBean;
import com.eldetia.InternetBar.user.UserContact;
import com.eldetia.InternetBar.user.UserPresenter;
import com.eldetia.InternetBar.user.bean.LoginBean;
import com.eldetia.InternetBar.user.bean.RegBean;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeCountUtil;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseMVPActivity implements UserContact.View {

    private Toolbar toolbarTextview;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgRight;
    private EditText etPhone;
    private EditText etNick;
    private EditText etCode;
    private Button btnGetcode;
    private EditText etPwd;
    private Button btnRegister;
    private UserPresenter mPresenter;
    private String phone;
    /**
     * Set by the register click and read again in setData case 1, so login uses exactly the phone
     * and password that were registered.
     */
    private RegBean regBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initListener();
        // Needs toolbarTextview from initView, which has already run. The action bar title is
        // blanked because the screen title goes in tvTitleToolbar instead.
        setSupportActionBar(toolbarTextview);
        getSupportActionBar().setTitle("");
        tvTitleToolbar.setText("注册");
        // Created at the end of onCreate, so it exists before onResume calls start on it.
        mPresenter = new UserPresenter(this);
    }

    private void initListener() {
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
        imgLeft.setOnClickListener(view -> onBackPressed());
        btnGetcode.setOnClickListener(view -> {
            // Emptiness is checked before format, and only a number that passes
            // StringUtils.isMobileNO is sent to request a code.
            phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
            } else if (StringUtils.isMobileNO(phone)) {
                mPresenter.sendYzm(new SendYzmBean(phone));
            } else {
                showMessage("请输入正确的手机号");
            }
        });
        btnRegister.setOnClickListener(view -> {
            // Logged on every tap, before any check, so rejected attempts are counted too.
            MobclickAgent.onEvent(this, "sign_in_v1", "注册请求");
            String nick = etNick.getText().toString();
            String code = etCode.getText().toString();
            String pwd = etPwd.getText().toString();
            // Read again here because the field may have been edited after a code was requested.
            phone = etPhone.getText().toString();
            // Checks run in this order and only the first failure is shown. For example, an empty
            // nickname together with a 3-character password reports the nickname.
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
            } else if (!StringUtils.isMobileNO(phone)) {
                showMessage("请输入正确的手机号");
            } else if (TextUtils.isEmpty(nick)) {
                showMessage("请输入1-40字符的昵称");
            } else if (pwd.length() < 6) {
                showMessage("请输入6-30间的任意字符密码");
            } else if (nick.contains(" ")) {
                showMessage("非法字符");
            } else if (TextUtils.isEmpty(code) || code.length() > 4) {
                showMessage("请填写正确验证码");
            } else {
                if (TextUtils.isEmpty(pwd)) {
                    showMessage("密码不能为空");
                } else if(pwd.contains(" ")) {
                    showMessage("非法字符");
                } else {
                    regBean = new RegBean();
                    regBean.setUserPhone(phone);
                    regBean.setUserNick(nick);
                    regBean.setUserPassword(pwd);
                    regBean.setUserYzm(code);
                    mPresenter.reg(this, regBean);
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
        etNick = findViewById(R.id.et_nick);
        etCode = findViewById(R.id.et_code);
        btnGetcode = findViewById(R.id.btn_getcode);
        etPwd = findViewById(R.id.et_pwd);
        btnRegister = findViewById(R.id.btn_register);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // Ids without a case fall to default and do nothing.
        switch (id) {
            case 0:
                //开启倒计时
                new TimeCountUtil(this, 60000, 1000, btnGetcode).start();
                break;
            case 1:
                //注册成功后去登陆
                mPresenter.login(new LoginBean(regBean.getUserPhone(), regBean.getUserPassword()));
                break;
            case 2:
                //登陆成功后去首页
                // The main screen starts a new task, so neither this sign-up screen nor the login
                // screen under it is left for Back to return to.
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        mPresenter.start();
    }
}
