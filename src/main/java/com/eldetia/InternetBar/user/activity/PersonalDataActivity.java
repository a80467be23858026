/*
 * Shows the stored user's nickname, avatar and real-name status, and sends edits through
 * UserPresenter. setData handles the results by id: 1 stores the nickname, 2 stores and shows the
 * uploaded avatar's address, and 3 redraws the real-name label. Save sends a copy of the stored
 * user carrying the edited nickname. The stored user is rewritten only in setData. A chosen
 * picture is first copied into the cache folder, then uploaded with the token and the user id.
 */
package com.eldetia.InternetBar.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.user.UserContact;
import com.eldetia.InternetBar.user.UserPresenter;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料: nickname, avatar and real-name entry. The presenter does not store the nickname or the
 * avatar, so this screen saves them into the stored user when the server accepts them.
 */
public class PersonalDataActivity extends BaseMVPActivity implements View.OnClickListener, UserContact.View {

    private static final int CHOOSE_IMAGE = 1;
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private ImageView imgHead;
    private EditText etNick;
    private TextView tvRealname;
    private UserPresenter mPresenter;
    /**
     * Holds the nickname sent by the last save until setData id 1 writes it into the stored user,
     * since the text box may have changed in between.
     */
    private String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        imgHead = findViewById(R.id.img_head);
        etNick = findViewById(R.id.et_nick);
        tvRealname = findViewById(R.id.tv_realname);

        tvTitleToolbar.setText("个人资料");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        imgLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvRealname.setOnClickListener(this);

        mPresenter = new UserPresenter(this);
        LoginResponse.UserBean user = UserUtils.getUser(this);
        etNick.setText(user.getUserNick());
        showHead(user.getProtImg());
        showRealname();
    }

    private void showHead(String url) {
        // Placeholder and error share one image, so a missing or failing address still shows the
        // default avatar.
        Glide.with(this).load(url).placeholder(R.mipmap.place160_160).error(R.mipmap.place160_160).into(imgHead);
    }

    /** The stored real name, or 未认证 while the user has no ID number. */
    private void showRealname() {
        LoginResponse.UserBean user = UserUtils.getUser(this);
        // An empty or null userCode counts as not verified, whatever userName holds.
        tvRealname.setText(TextUtils.isEmpty(user.getUserCode()) ? "实名认证: 未认证" : "实名认证: " + user.getUserName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_right:
                // This is a fresh copy read from storage, so setting the nickname on it changes
                // only the request body, not what is stored.
                LoginResponse.UserBean user = UserUtils.getUser(this);
                nick = etNick.getText().toString();
                user.setUserNick(nick);
                mPresenter.modifyNickName(user);
                break;
            case R.id.img_head:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_IMAGE);
                break;
            case R.id.tv_realname:
                DialogUtil dialogUtil = new DialogUtil();
                // The dialog hands back a filled-in user, which goes straight to the presenter.
                // The outcome arrives as setData id 3.
                dialogUtil.setOnEditListener(userBean -> mPresenter.editUserIdentify(userBean));
                dialogUtil.showRealDialog(this);
                break;
        }
    }

    /** The chosen image is copied into the cache folder and uploaded from there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result with no URI ends here.
        if (requestCode != CHOOSE_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picker returns a content URI rather than a file path. The bytes are therefore copied
        // into one fixed file, which each new pick overwrites.
        File file = new File(getCacheDir(), "head.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            showMessage("读取图片失败");
            return;
        }
        mPresenter.upImageHead(UserUtils.getToken(this), String.valueOf(UserUtils.getUser(this).getUserId()), file);
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        LoginResponse.UserBean user = UserUtils.getUser(this);
        switch (id) {
            case 1:
                // Uses the field rather than the text box, so the saved nickname is the one the
                // server received.
                user.setUserNick(nick);
                UserUtils.saveUser(this, user);
                break;
            case 2:
                // The reply's value is the address the uploaded avatar is served at.
                user.setProtImg(new Gson().fromJson((String) data, JsonObject.class).get("value").getAsString());
                UserUtils.saveUser(this, user);
                showHead(user.getProtImg());
                break;
            case 3:
                // Only re-reads the stored user, so the label changes only if the stored user
                // already holds the new userCode and userName.
                showRealname();
                break;
        }
    }
}
