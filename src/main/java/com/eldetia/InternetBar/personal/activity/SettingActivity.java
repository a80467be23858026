/*
 * Settings screen that wires click handlers for back, about, cache clearing, version check,
 * feedback and logout, and fills in the installed versionName and the image cache figure when it
 * opens. A version check goes from onClick to PersonalPresenter.updateVersion, and the reply comes
 * back through setData, then checkVersion, then showDialog, which can start DownLoadService. Cache
 * clearing splits across threads: memory is cleared on the main thread, the disk on a worker
 * thread, and mHandler then restarts the cache lookup from the main thread. onCreate must set
 * mPackageManager before init() runs.
 */
package com.eldetia.InternetBar.personal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.dialog.HeheAlertDialog;
import com.eldetia.InternetBar.personal.Bean.VersionResponse;
import com.eldetia.InternetBar.personal.PersonalContact;
import com.eldetia.InternetBar.personal.PersonalPresenter;
import com.eldetia.InternetBar.service.DownLoadService;
import com.eldetia.InternetBar.utils.DiskCacheUtils;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SettingActivity extends BaseMVPActivity implements View.OnClickListener, PersonalContact.View {
    private ImageView imgLeft;
    private TextView tvTitleToolbar;
    private TextView tvAboutUs;
    private TextView tvClearCatche;
    private TextView tvCurrentBanben;
    private TextView tvFivestar;
    private TextView tvFankui;
    private Button btnExist;
    PackageManager mPackageManager;
    PersonalPresenter mPersonalPresenter;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * It ignores the message and restarts the cache lookup from the main thread rather than from
     * the worker thread that cleared the disk.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The folder name is Glide's default internal disk cache directory under
            // getCacheDir(). DiskCacheUtils is handed tvClearCatche together with that folder.
            new DiskCacheUtils(tvClearCatche)
                    .execute(new File[]{new File(getCacheDir(), "image_manager_disk_cache")});
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Stored before init() because both init() and checkVersion() read it.
        mPackageManager = getPackageManager();
        init();
    }

    private void init() {
        imgLeft = findViewById(R.id.img_left);
        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
        tvAboutUs = findViewById(R.id.tv_about_us);
        tvClearCatche = findViewById(R.id.tv_clear_catche);
        tvCurrentBanben = findViewById(R.id.tv_current_banben);
        tvFivestar = findViewById(R.id.tv_fivestar);
        tvFankui = findViewById(R.id.tv_fankui);
        btnExist = findViewById(R.id.btn_exist);

        tvTitleToolbar.setText("设置");
        imgLeft.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvClearCatche.setOnClickListener(this);
        tvCurrentBanben.setOnClickListener(this);
        tvFivestar.setOnClickListener(this);
        tvFankui.setOnClickListener(this);
        btnExist.setOnClickListener(this);
        // This is the same call the handler makes, so the cache figure is filled once when the
        // screen opens and again after each clear.
        new DiskCacheUtils(tvClearCatche)
                .execute(new File[]{new File(getCacheDir(), "image_manager_disk_cache")});
        try {
            // versionName is the display string, while checkVersion compares the integer
            // versionCode instead. If the package lookup fails, the view keeps its layout text.
            tvCurrentBanben.setText(String.valueOf(mPackageManager.getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The presenter delivers its results back through setData on this activity.
        mPersonalPresenter = new PersonalPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_about_us:
                MobclickAgent.onEvent(SettingActivity.this, "setting_v1", "关于我们");
                Intent intent = new Intent(SettingActivity.this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_clear_catche:
                MobclickAgent.onEvent(SettingActivity.this, "setting_v1", "清除缓存");
                // Glide requires clearMemory on the main thread and clearDiskCache off it, which
                // is why this line and the worker thread below are split.
                Glide.get(SettingActivity.this).clearMemory();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Glide.get(SettingActivity.this).clearDiskCache();
                        // The handler ignores the what value 1, so any message triggers the
                        // refresh.
                        mHandler.sendEmptyMessage(1);
                    }
                }.start();
                break;
            case R.id.tv_current_banben:
                MobclickAgent.onEvent(SettingActivity.this, "setting_v1", "版本更新");
                // Nothing is returned here; the server reply arrives later in setData with id 1.
                mPersonalPresenter.updateVersion(UserUtils.getToken(SettingActivity.this));
                break;
            case R.id.tv_fankui:
                MobclickAgent.onEvent(SettingActivity.this, "setting_v1", "意见反馈");
                startActivity(new Intent(SettingActivity.this,IdeaActivity.class));
                break;
            case R.id.btn_exist:
                MobclickAgent.onEvent(SettingActivity.this, "setting_v1", "退出登录");
                UserUtils.clearUser(SettingActivity.this);
                // The stored user is cleared first, then MainActivity receives type 3, and
                // finish() keeps back navigation from returning to settings.
                Intent logoutIntent = new Intent(SettingActivity.this,MainActivity.class);
                logoutIntent.putExtra("type",3);
                startActivity(logoutIntent);
                finish();
                break;
        }
    }


    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id){
            case 1:
                VersionResponse versionResponse = new Gson().fromJson((String) data, VersionResponse.class);
                String version = String.valueOf(versionResponse.getValue().getVersionId());
                String url = versionResponse.getValue().getUrl();
                checkVersion(version,url);
                break;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric Version before the package
     * lookup runs. If the lookup fails, nowVersion stays 0, so any positive server version shows
     * the dialog. For example, with installed versionCode 5, a server value of 6 shows it, while 5
     * or 4 does not.
     */
    public void checkVersion(String Version,String Url) {
        int nowVersion = 0;
        int AcceptVersion = Integer.parseInt(Version);
        try {
            nowVersion = mPackageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (nowVersion < AcceptVersion) {
            //弹出dialog提示更新
            showDialog(Url);
        }
    }

    /**
     * The positive button passes url to DownLoadService as the "url" extra. The negative button is
     * given a null listener.
     */
    private void showDialog(final String url) {
        new HeheAlertDialog(SettingActivity.this)
                .setMessage("发现新版本!是否更新？")
                .setTitle("版本更新")
                .setNegativeButton("以后再说",null)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SettingActivity.this, DownLoadService.class);
                        intent.putExtra("url", url);
                        startService(intent);
                    }
                })
                .show();

    }
}
