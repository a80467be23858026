/*
 * Message list screen: it reads every stored MessageB row from the LitePal database and shows them
 * in a ListView. MqttService runs for as long as this screen exists, started in init and stopped
 * in onDestroy. The table is read only in init, so rows saved while the screen is open are not
 * loaded until it is created again.
 */
package com.eldetia.InternetBar.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.db.MessageB;
import com.eldetia.InternetBar.personal.Mq.MqttService;
import com.eldetia.InternetBar.personal.PersonalContact;
import com.eldetia.InternetBar.personal.PersonalPresenter;
import com.eldetia.InternetBar.personal.adapter.MessageLvAdapter;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageActivity extends BaseMVPActivity implements PersonalContact.View {

    private TextView tvTitleToolbar;
    private ImageView imgLeft;
    private ListView swipeTarget;
    private List<MessageB> mMessages;
    PersonalPresenter mPersonalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init();
    }

    private void init() {
        swipeTarget = findViewById(R.id.swipe_target);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        imgLeft = findViewById(R.id.img_left);

        tvTitleToolbar.setText("消息");

        imgLeft.setOnClickListener(view -> finish());

        // findAll returns every row of the table with no ordering applied here; an empty table
        // gives an empty list and an empty ListView.
        mMessages = DataSupport.findAll(MessageB.class);
        swipeTarget.setAdapter(new MessageLvAdapter(this, mMessages));
        mPersonalPresenter = new PersonalPresenter(this);

        // 启动Mq后台服务
        startService(new Intent(this,MqttService.class));
    }


    /**
     * Empty because this screen makes no presenter requests, so no reply ever needs handling.
     */
    @Override
    public void setData(Object data, @Nullable int id) {
    }

    @Override
    protected void onDestroy() {
        // One stopService ends the service's started state no matter how many times startService
        // was called.
        super.onDestroy();
        // 停止服务
        stopService(new Intent(this,MqttService.class));
    }
}
