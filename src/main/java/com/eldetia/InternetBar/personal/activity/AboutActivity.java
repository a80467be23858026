/*
 * Plain "about" screen: it inflates its layout, sets the toolbar title and makes the left toolbar
 * icon close the activity, holding no other state.
 */
package com.eldetia.InternetBar.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;

public class AboutActivity extends AppCompatActivity {


    private TextView tvTitleToolbar;
    private ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
    }

    private void init() {
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvTitleToolbar.setText("关于我们");
        imgLeft.setOnClickListener(view -> finish());
    }
}
