/*
 * Hosts the order list screen: three order fragments in a ViewPager linked to a TabLayout. init()
 * builds the parallel title and fragment lists that FragmentAdapter pairs by index. onCreate then
 * wires the back button and a page listener that logs an analytics event for each selected page.
 */
package com.eldetia.InternetBar.order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.order.adapter.FragmentAdapter;
import com.eldetia.InternetBar.order.fragment.ChargeFragment;
import com.eldetia.InternetBar.order.fragment.OrderTicketsFragment;
import com.eldetia.InternetBar.order.fragment.ShangJiFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseMVPActivity {
    private TabLayout                       tabs;
    private ViewPager                       vpFrgcontainer;
    private ImageView                       imgLeft;
    private TextView                        tvTitleToolbar;
    /**
     * Tab titles; index i labels fragments.get(i), so both lists must be filled in the same order.
     */
    private List<String>                    mList = new ArrayList<>();
    private ChargeFragment                  chargefrag = new ChargeFragment();
    private OrderTicketsFragment            orderticketfrag  = new OrderTicketsFragment();
    private ShangJiFragment                 shangjifrag = new ShangJiFragment();
    private List<Fragment>                  fragments = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        init();
        tabs.setupWithViewPager(vpFrgcontainer);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With three pages, a limit of 2 keeps all of them loaded from any position, so switching
        // tabs tears none down.
        vpFrgcontainer.setOffscreenPageLimit(2);//设置预加载页面数
        vpFrgcontainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The cases follow the order of fragments added in init(). The listener is
                // attached after the adapter, and ViewPager calls onPageSelected only on a change,
                // so the first page shown is not logged here.
                switch (position){
                    case 0:
                        MobclickAgent.onEvent(MyOrderActivity.this,"order_v1","订座订单列表页pv");
                        break;
                    case 1:
                        MobclickAgent.onEvent(MyOrderActivity.this,"order_v1","上机订单列表页pv");
                        break;
                    case 2:
                        MobclickAgent.onEvent(MyOrderActivity.this,"order_v1","充值订单列表页pv");
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private void init() {
        tabs = findViewById(R.id.tabs);
        vpFrgcontainer = findViewById(R.id.vp_frgcontainer);
        mList.add("订座");
        mList.add("上机");
        mList.add("充值");
        fragments.add(orderticketfrag);
        fragments.add(shangjifrag);
        fragments.add(chargefrag);
        // The adapter is set before setupWithViewPager, so the tabs are built from its pages.
        PagerAdapter mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), this.mList, fragments);
        vpFrgcontainer.setAdapter(mPagerAdapter);
        tabs.setupWithViewPager(vpFrgcontainer);
        // Looked up here, before onCreate sets its click listener; that call depends on this
        // lookup having run first.
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvTitleToolbar.setText("我的订单");
    }
}
