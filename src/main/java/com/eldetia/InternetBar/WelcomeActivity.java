package com.eldetia.InternetBar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.utils.UserUtils;

public class WelcomeActivity extends BaseMVPActivity {

    private ViewPager vpWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        vpWelcome = (ViewPager) findViewById(R.id.vp_welcome);
        WelComeAdapter welComeAdapter =new WelComeAdapter(this);
        welComeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                start(WelcomeActivity.this);
                UserUtils.setFirst(WelcomeActivity.this,false);
                finish();
            }
        });
        vpWelcome.setAdapter(welComeAdapter);
    }

    public static void start(Context context){
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }
}
