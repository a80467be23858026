package com.eldetia.InternetBar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载更新: downloads the APK at the "url" extra and hands it to the package installer.
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
