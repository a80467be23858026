package com.eldetia.InternetBar.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.ToastUtil;

/**
 * 类名->{@link BaseMVPActivity}
 * 描 述：->Activity基类: the BaseView members every screen shares, and the paging state of the lists.
 */
public class BaseMVPActivity extends AppCompatActivity {

    /** The next list reply replaces the rows; true so that the first page is shown. */
    protected boolean isRefresh = true;
    /** The next list reply is appended (load more). */
    protected boolean loading = false;
    protected int pageNo = 1;

    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showLoading(String message) {
        DialogUtil.showProgress(this, message);
    }

    public void hideLoading() {
        DialogUtil.closeProgress();
    }

    /** Replies that arrive after the screen is finishing are dropped by the presenters. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void onError(String msg) {
    }

    public Context getCotext() {
        return this;
    }
}
