/*
 * Personal-center screen: it inflates its layout, points six tappable views at one click handler,
 * and each tap opens the matching activity. Every tap except the message icon also logs an
 * analytics event. On each resume it shows the message red dot when the "show" preference is
 * "yes", then fills the nickname and avatar from the stored user. The avatar is loaded with Glide
 * and drawn as a circle. Tapping the message icon clears that preference and hides the dot.
 * newInstance and onDestroy share one static instance.
 */
package com.eldetia.InternetBar.personal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseFragment;
import com.eldetia.InternetBar.order.activity.MyOrderActivity;
import com.eldetia.InternetBar.personal.activity.MembershipActivity;
import com.eldetia.InternetBar.personal.activity.MessageActivity;
import com.eldetia.InternetBar.personal.activity.SettingActivity;
import com.eldetia.InternetBar.user.activity.PersonalDataActivity;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.MypurseActivity;
import com.umeng.analytics.MobclickAgent;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static so newInstance can hand back the same fragment. The lint warning is suppressed
     * because a static field holding a fragment keeps its context reachable.
     */
    @SuppressLint(value = "StaticFieldLeak")
    private static PersonalFragment instance;
    /**
     * Set in onCreateView. onResume and onClick both read it, so they depend on the view having
     * been created first.
     */
    Context mContext;
    private TextView tvMembership;
    private TextView tvMyorder;
    private TextView tvMyparse;
    private ImageView imgSetting;
    private FrameLayout imgFrameMessage;
    private ImageView imgHead;
    private TextView tvPersonalcenterName;
    /**
     * Visible only while the "show" preference is "yes". It is hidden again by the message tap.
     */
    private ImageView imgRedpoint;

    /**
     * Every call returns the same fragment object until it is destroyed with its activity; the
     * next call then creates a new one.
     */
    public static PersonalFragment newInstance() {

        if (instance == null) {
            instance = new PersonalFragment();
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Captured here, not in the constructor, because the fragment has no context until it is
        // attached.
        mContext = getContext();
        tvMembership = view.findViewById(R.id.tv_membership);
        tvMyorder = view.findViewById(R.id.tv_myorder);
        tvMyparse = view.findViewById(R.id.tv_myparse);
        imgSetting = view.findViewById(R.id.img_setting);
        imgFrameMessage = view.findViewById(R.id.img_message);
        imgHead = view.findViewById(R.id.img_head);
        tvPersonalcenterName = view.findViewById(R.id.tv_personalcenter_name);
        imgRedpoint = view.findViewById(R.id.img_redpoint);

        tvMembership.setOnClickListener(this);
        tvMyorder.setOnClickListener(this);
        tvMyparse.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        imgFrameMessage.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        return view;
    }

    /**
     * Does nothing. The screen's data is filled in onResume instead, so it refreshes every time
     * the screen returns.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Views other than the six wired in onCreateView never reach this handler. Any unmatched
        // id falls through and does nothing.
        switch (v.getId()) {
            case R.id.img_setting:
                MobclickAgent.onEvent(mContext, "my_center_v1", "设置");
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.img_message:
                // onResume only ever turns the dot on and never off. Clearing the flag here is
                // what keeps the dot hidden on later resumes, until something sets "show" back to
                // "yes".
                PreferenceUtil.putString(mContext, "show", "");
                imgRedpoint.setVisibility(View.GONE);
                intent = new Intent(mContext, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.img_head:
                MobclickAgent.onEvent(mContext, "my_center_v1", "编辑");
                intent = new Intent(mContext, PersonalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_membership:
                MobclickAgent.onEvent(mContext, "my_center_v1", "会员身份");
                intent = new Intent(mContext, MembershipActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myorder:
                MobclickAgent.onEvent(mContext, "my_center_v1", "我的订单");
                intent = new Intent(mContext, MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myparse:
                MobclickAgent.onEvent(mContext, "my_center_v1", "钱包");
                intent = new Intent(mContext, MypurseActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static instance so the next newInstance call builds a fresh fragment instead
        // of returning a destroyed one.
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling equals on the literal keeps this check from throwing if the stored value is
        // null. Any value other than "yes" leaves the dot as it is.
        if ("yes".equals(PreferenceUtil.getString(mContext, "show"))) {
            imgRedpoint.setVisibility(View.VISIBLE);
        }


        // The user is re-read on every resume, so a nickname or avatar changed in
        // PersonalDataActivity shows up on return.
        LoginResponse.UserBean user = UserUtils.getUser(mContext);
        tvPersonalcenterName.setText(user.getUserNick());
        // The placeholder image appears while loading and also when loading fails.
        // DiskCacheStrategy.SOURCE caches the downloaded source data rather than the cropped
        // result.
        Glide.with(this).load(user.getProtImg())
                .asBitmap().centerCrop()
                .placeholder(R.mipmap.place160_160)
                .error(R.mipmap.place160_160)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imgHead) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imgHead.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
