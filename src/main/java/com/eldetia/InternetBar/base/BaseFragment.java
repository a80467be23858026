package com.eldetia.InternetBar.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.ToastUtil;

/**
 * 类名->{@link BaseFragment}
 * 描 述：->Fragment基类: the BaseView members every tab shares, and the paging state of the lists.
 */
public abstract class BaseFragment extends Fragment {

    /** The next list reply replaces the rows; true so that the first page is shown. */
    protected boolean isRefresh = true;
    /** The next list reply is appended (load more). */
    protected boolean loading = false;
    protected int pageNo = 1;

    protected abstract void lazyLoad();

    public void showMessage(String message) {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), message);
        }
    }

    public void showLoading(String message) {
        DialogUtil.showProgress(getActivity(), message);
    }

    public void hideLoading() {
        DialogUtil.closeProgress();
    }

    /** False once the fragment is detached or its activity is finishing. */
    public boolean isActive() {
        return isAdded() && !isDetached() && !getActivity().isFinishing();
    }

    public void onError(String msg) {
    }

    public Context getCotext() {
        return getActivity();
    }
}
