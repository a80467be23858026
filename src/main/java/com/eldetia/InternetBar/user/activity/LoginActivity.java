/*
 * Runs the login screen. It reads a phone number and password, checks them locally, and passes
 * them to the user presenter. When the presenter reports a successful login through setData with
 * request type 2, it opens the main screen and closes itself. Views are bound before listeners are
 * attached, and the presenter is created before onResume calls start on it. Taps on login,
 * register and forgot-password are each logged as an analytics event.
 */
package com.eldetia.InternetBar.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.user.UserContact;
import com.eldetia.InternetBar.user.UserPresenter;
import com.eldetia.InternetBar.user.bean.LoginBean;
import com.eldetia.InternetBar.utils.KeyBoardUtils;
import com.eldetia.InternetBar.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseMVPActivity implements UserContact.View {
    private ImageView imgLeft, imgRight;
    private Button btnLogin, btnRegister;
    private TextView tvTitleToolbar,tvRight;
    private EditText etPhone, etPwd;
    private String phone, pwd;

    private TextView tvReset;
    private Toolbar toolbarTextview;
    private LinearLayout activityLogin;

    private UserPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run before initListener and the toolbar setup, because both read the view
        // fields it assigns.
        initView();
        initListener();
        setSupportActionBar(toolbarTextview);
        // Clearing the action bar's own title leaves only tvTitleToolbar's text visible.
        getSupportActionBar().setTitle("");

        tvTitleToolbar.setText("登录");
        imgLeft.setVisibility(View.GONE);

        // The lifecycle runs onResume after onCreate, so mPresenter is already set when start is
        // first called.
        mPresenter = new UserPresenter(this);
    }

    private void initListener() {
        btnLogin.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "sign_in_v1", "登录");
            // The checks run in order: empty phone, then invalid phone format, then empty
            // password. The first one that fails shows its message and returns, so no login
            // request is sent.
            phone = etPhone.getText().toString();
            pwd = etPwd.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号不能为空");
                return;
            }else if (!StringUtils.isMobileNO(phone)){
                showMessage("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                showMessage("请输入6-30字符的密码");
                return;
            }
            // The keyboard is hidden only after every check passes.
            KeyBoardUtils.hideKeyboard(this);
            mPresenter.login(new LoginBean(phone, pwd));


        });

        btnRegister.setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
            MobclickAgent.onEvent(this, "sign_in_v1", "注册");
        });

        tvReset.setOnClickListener(v -> {
            startActivity(new Intent(this, ResetActivity.class));
            MobclickAgent.onEvent(this, "sign_in_v1", "忘记密码");
        });


    }

    private void initView() {
        activityLogin = findViewById(R.id.activity_login);
        toolbarTextview = findViewById(R.id.toolbar_textview);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        tvReset = findViewById(R.id.tv_reset);
        btnLogin = findViewById(R.id.btn_login);
        btnRegister = findViewById(R.id.btn_register);
    }


    @Override
    public void setData(Object data, @Nullable int requestType) {
        switch (requestType) {
            // login request succeeded
            case 2:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
                // finish drops this screen so Back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume, not only the first one.
        mPresenter.start();
    }
}
