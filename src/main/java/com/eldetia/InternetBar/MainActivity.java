/*
 * Hosts three bottom tabs (index, internet, personal) as fragments in main_container, switching by
 * hide and show so each tab's fragment stays alive. Checking a radio button runs onCheckedChanged,
 * which sets currentIndex and calls showFragment; that adds the tab's fragment under the tag of
 * its index on first use and only shows it afterwards. currentIndex is saved with the instance
 * state, and on recreation initState finds the fragments again by the tags "0", "1" and "2" and
 * restoreFragment shows the saved one. On first launch an overlay image covers the screen until it
 * is tapped or back is pressed. A new intent can pick a tab through its "type" extra.
 */
package com.eldetia.InternetBar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.dialog.PickerWindow;
import com.eldetia.InternetBar.index.fragment.IndexFragment;
import com.eldetia.InternetBar.internet.fragment.InternetFragment;
import com.eldetia.InternetBar.personal.fragment.PersonalFragment;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMVPActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Bundle key under which onSaveInstanceState stores currentIndex and initState reads it back.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Static, so the last "type" extra read by processData is shared by every instance.
     */
    public static int type=0;
    public RelativeLayout activityMain;
    private RadioGroup radio;
    public AppCompatRadioButton tabHome;
    public AppCompatRadioButton tabInternet;
    public AppCompatRadioButton tabPersonal;
    private FrameLayout mainContainer;
    private FragmentManager fragmentManager;
    public String id = "";
    public double len = 0;
    private ImageView imgMc;
    /**
     * Placeholder that the first showFragment hides before any tab has been shown; afterwards it
     * is the tab fragment last shown.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long currentTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        radio.setOnCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        // Only the first launch shows the overlay, and the flag is cleared at once, so it will not
        // show again.
        if (UserUtils.isFirst(this)){
            //如果第一次进入  显示蒙层 设置false
            UserUtils.setFirst(this,false);
            imgMc.setVisibility(View.VISIBLE);
            // Making the content and tabs unfocusable while the overlay is up; the click listener
            // and onBackPressed restore both.
            mainContainer.setFocusable(false);
            radio.setFocusable(false);
            imgMc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgMc.setVisibility(View.GONE);
                    mainContainer.setFocusable(true);
                    radio.setFocusable(true);
                }
            });
        }
        // Runs after the listener and fragmentManager are set, because tabHome.setChecked in the
        // fresh case fires onCheckedChanged, which needs the filled fragments list to show the
        // home tab.
        initState(savedInstanceState);

    }

    private void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            // Empties the list before refilling it, so it always holds exactly three fragments in
            // tab order.
            fragments.removeAll(fragments);
            // A tab not opened before the restart has no fragment to find, so it gets a new one.
            fragments.add(fragmentManager.findFragmentByTag(0 + "") != null ? fragmentManager.findFragmentByTag(0 + "") : IndexFragment.newInstance());
            fragments.add(fragmentManager.findFragmentByTag(1 + "") != null ? fragmentManager.findFragmentByTag(1 + "") : InternetFragment.newInstance());
            fragments.add(fragmentManager.findFragmentByTag(2 + "") != null ? fragmentManager.findFragmentByTag(2 + "") : PersonalFragment.newInstance());
            // Only shows and hides; tabs found by tag are already added, so nothing is added here.
            restoreFragment();
        } else {
            fragments.add(IndexFragment.newInstance());
            fragments.add(InternetFragment.newInstance());
            fragments.add(PersonalFragment.newInstance());
            // Fires onCheckedChanged, which adds the home fragment under tag "0" as the first
            // visible tab.
            tabHome.setChecked(true);
        }
    }


    private void initView() {
        activityMain = findViewById(R.id.activity_main);
        radio = findViewById(R.id.radio);
        mainContainer = findViewById(R.id.main_container);
        tabHome = findViewById(R.id.tab_home);
        tabInternet = findViewById(R.id.tab_internet);
        tabPersonal = findViewById(R.id.tab_personal);
        imgMc = findViewById(R.id.img_mengceng);
    }


    @Override
    public void onBackPressed() {
        // Back first dismisses the overlay, then a shown PickerWindow, and only then counts
        // towards exiting.
        if (imgMc.getVisibility() == View.VISIBLE){
            UserUtils.setFirst(this,false);
            imgMc.setVisibility(View.GONE);
            mainContainer.setFocusable(true);
            radio.setFocusable(true);
        }else if (PickerWindow.isShow()) {
            PickerWindow.getInstance(this).dismiss();
        } else {
            // Double press to exit: e.g. a press at 10000 ms stores it; a second at 11500 ms is
            // 1500 ms later, under 2000, so the activity finishes; one at 12500 ms instead
            // restarts the window from 12500 and shows the hint again.
            if (currentTime == 0) {
                currentTime = System.currentTimeMillis();
                showMessage("双击退出");
            } else {
                if (System.currentTimeMillis() - currentTime < 2000) {
                    finish();
                } else {
                    currentTime = System.currentTimeMillis();
                    showMessage("双击退出");
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the index is in the bundle that initState later reads.
        outState.putInt(CURRENT_FRAGMENT, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processData return this new intent instead of the one the
        // activity started with.
        setIntent(intent);
        processData();
    }

    private void processData() {
        // A missing extra yields 0, the home tab; values other than 0 to 3 leave the tab
        // unchanged.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                tabHome.setChecked(true);
                break;
            case 1:
                tabInternet.setChecked(true);
                break;
            case 2:
                tabPersonal.setChecked(true);
                break;
            case 3:
                // Type 3 leaves the tabs entirely: the login screen opens and this activity
                // finishes.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Resets every tab label to the unselected colour so onCheckedChanged can colour just the
     * checked one.
     */
    private void clearTextColor() {
        tabHome.setTextColor(ContextCompat.getColor(this, R.color.color_d));
        tabInternet.setTextColor(ContextCompat.getColor(this, R.color.color_d));
        tabPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_d));
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        clearTextColor();
        // Each tab logs the same page-view event plus its own tab event, colours its label and
        // selects its fragment by index.
        switch (checkedId) {
            case R.id.tab_home:
                MobclickAgent.onEvent(this,"home_v1","首页pv");
                MobclickAgent.onEvent(this,"home_v1","底部tab-首页");
                tabHome.setTextColor(ContextCompat.getColor(this, R.color.color_a));
                currentIndex = 0;
                showFragment();
                break;
            case R.id.tab_internet:
                MobclickAgent.onEvent(this,"home_v1","首页pv");
                MobclickAgent.onEvent(this,"home_v1","底部tab-找网吧");
                tabInternet.setTextColor(ContextCompat.getColor(this, R.color.color_a));
                currentIndex = 1;
                showFragment();
                break;
            case R.id.tab_personal:
                MobclickAgent.onEvent(this,"home_v1","首页pv");
                MobclickAgent.onEvent(this,"home_v1","底部tab-我");
                tabPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_a));
                currentIndex = 2;
                showFragment();
                break;
        }
    }

    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: leaving home for tab 1 the first time adds InternetFragment with tag "1" and
        // hides home; returning to tab 0 finds home added and only shows it again.
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.main_container, fragments.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        // Set before commit so the next switch hides this fragment.
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }


    private void restoreFragment() {
        FragmentTransaction mBeginTransaction = fragmentManager
                .beginTransaction();
        // The saved tab is shown and every other added tab hidden, so only one tab is visible
        // after recreation.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                mBeginTransaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                // a tab not yet added is added shown when it is first opened
                mBeginTransaction.hide(fragments.get(i));
            }
        }
        mBeginTransaction.commit();
        // Keeps showFragment's next hide aimed at the tab now shown rather than the placeholder.
        currentFragment = fragments.get(currentIndex);
    }

}
