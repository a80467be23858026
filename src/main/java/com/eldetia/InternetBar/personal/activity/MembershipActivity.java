/*
 * Membership screen. On creation it asks PersonalPresenter.memberShip for the stored user's
 * entries. When the reply arrives as setData id 1, it is parsed with Gson into MemberShipResponse.
 * A non-empty list is shown in the RecyclerView. A null or empty list hides the RecyclerView and
 * shows a panel whose button starts MainActivity with the int extra "type" set to 1. The left
 * toolbar icon closes the screen.
 */
package com.eldetia.InternetBar.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.personal.Bean.MemberShipResponse;
import com.eldetia.InternetBar.personal.PersonalContact;
import com.eldetia.InternetBar.personal.PersonalPresenter;
import com.eldetia.InternetBar.personal.adapter.RecyleMembershipAdapter;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.views.FullyLinearLayoutManager;

import java.util.List;

public class MembershipActivity extends BaseMVPActivity implements View.OnClickListener, PersonalContact.View {

    private TextView tvTitleToolbar;
    private Button btMembershipFindnetbar;
    private RecyclerView recyleParentMembership;
    private PersonalPresenter mPersonalPresenter;
    private RecyleMembershipAdapter mRecyleMembershipAdapter;
    private LinearLayout linearGofindNetbar;
    private ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        init();
        btMembershipFindnetbar.setOnClickListener(this);
        imgLeft.setOnClickListener(this);

        // Only the layout manager is set here; the RecyclerView gets its adapter in setData once a
        // non-empty reply arrives.
        recyleParentMembership.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    private void init() {
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        btMembershipFindnetbar = findViewById(R.id.bt_membership_findnetbar);
        recyleParentMembership = findViewById(R.id.recyle_parent_membership);
        linearGofindNetbar = findViewById(R.id.linear_gofindNetbar);
        imgLeft = findViewById(R.id.img_left);

        tvTitleToolbar.setText("会员身份");

        mPersonalPresenter = new PersonalPresenter(this);
        LoginResponse.UserBean userBean = UserUtils.getUser(this);
        // The stored user bean is passed whole; the presenter serializes it as the request body
        // and uses its token for the request.
        mPersonalPresenter.memberShip(userBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_membership_findnetbar:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    public void setData(Object data, @Nullable int id) {

        switch (id) {
            case 1:
                // data must be the JSON reply string; the cast throws if anything else is passed
                // with id 1.
                MemberShipResponse memberShipResponse = new Gson().fromJson((String) data, MemberShipResponse.class);
                List<MemberShipResponse.ValueEntity> valueEntities = memberShipResponse.getValue();
                // Checks for both null and empty so that either case shows the find-a-bar panel
                // and returns before building an adapter.
                if (valueEntities==null||valueEntities.size()==0){
                    recyleParentMembership.setVisibility(View.GONE);
                    linearGofindNetbar.setVisibility(View.VISIBLE);
                    return;
                }
                // A new adapter is built for each reply and replaces the previous one, instead of
                // updating it.
                mRecyleMembershipAdapter = new RecyleMembershipAdapter(this, valueEntities);
                mRecyleMembershipAdapter.setOnItemClickListener(new RecyleMembershipAdapter.MyOnitemClickListener() {
                    @Override
                    public void onItemClick(RecyleMembershipAdapter.MyHolder holder, View view, int position) {

                    }
                });
                recyleParentMembership.setAdapter(mRecyleMembershipAdapter);
                break;
        }

    }
}
