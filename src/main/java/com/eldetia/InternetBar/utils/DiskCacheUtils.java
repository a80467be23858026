package com.eldetia.InternetBar.utils;

import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

/**
 * Describe: 缓存大小 (adds up the files of the given folders off the main thread and shows the
 * total in the TextView)
 */

public class DiskCacheUtils extends AsyncTask<File, Void, Long> {
    private TextView textView;

    public DiskCacheUtils(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected Long doInBackground(File... files) {
        long size = 0;
        for (File file : files) {
            size += size(file);
        }
        return size;
    }

    private long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    @Override
    protected void onPostExecute(Long size) {
        textView.setText(Formatter.formatFileSize(textView.getContext(), size));
    }
}
