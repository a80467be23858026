/*
 * Feedback form where the user types text and taps the toolbar's right-hand label to send it
 * through PersonalPresenter.userIdea. Empty input only shows a toast. The presenter reports
 * success as setData id 1, which shows a confirmation and closes the screen. On failure the
 * presenter shows its own toast and the form stays open with the text kept.
 */
package com.eldetia.InternetBar.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.personal.Bean.IdeaBean;
import com.eldetia.InternetBar.personal.PersonalContact;
import com.eldetia.InternetBar.personal.PersonalPresenter;
import com.eldetia.InternetBar.utils.ToastUtil;
import com.eldetia.InternetBar.utils.UserUtils;

public class IdeaActivity extends BaseMVPActivity implements View.OnClickListener, PersonalContact.View {

    PersonalPresenter mPersonalPresenter;
    private TextView tvTitleToolbar;
    private TextView tvRight;
    private EditText ideaEdit;
    private ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        initView();
    }

    private void initView() {
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvRight = findViewById(R.id.tv_right);
        ideaEdit = findViewById(R.id.idea_edit);
        imgLeft = findViewById(R.id.img_left);

        tvTitleToolbar.setText("用户反馈");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");

        imgLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        mPersonalPresenter = new PersonalPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_right:
                // The token is read at tap time, but the user id and content are set only after
                // the text passes the empty check.
                IdeaBean ideaBean = new IdeaBean(UserUtils.getToken(this));
                String idea = ideaEdit.getText().toString();
                // TextUtils.isEmpty rejects only zero-length text, so input made of spaces is
                // still sent.
                if (!TextUtils.isEmpty(idea)) {
                    ideaBean.setUserId(String.valueOf(UserUtils.getUser(this).getUserId()));
                    ideaBean.setContent(idea);
                    mPersonalPresenter.userIdea(ideaBean);
                } else {
                    ToastUtil.showShort(this, "请输入意见");
                }
                break;
        }
    }

    @Override
    public void setData(Object data, @Nullable int id) {
        // Only id 1, the userIdea success reply, does anything here; other ids are ignored.
        switch (id){
            case 1:
                showMessage("提交成功");
                finish();
                break;
        }
    }
}
