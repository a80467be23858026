/*
 * Runs one download per intent on the IntentService worker thread. It streams the response body
 * into a file named after the URL's last path segment. Only when that copy finishes without an
 * IOException does it start the package installer on a content URI. A failure prints a stack trace
 * and ends the intent with no install.
 */
package com.eldetia.InternetBar.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载更新: downloads the APK at the "url" extra into the app's files (update/), hands it to the
 * package installer through the app's FileProvider, and stops.
 */
public class DownLoadService extends IntentService {

    /**
     * Must match the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.eldetia.InternetBar.fileprovider";

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File dir = new File(getFilesDir(), "update");
        dir.mkdirs();
        File apk = new File(dir, Uri.parse(url).getLastPathSegment());
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            // A non-2xx reply takes the same catch path as a network error, so nothing is
            // installed.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(FileProvider.getUriForFile(this, AUTHORITY, apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service. The read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
