/*
 * Shows the app's dialogs: one shared static loading dialog and a real-name form. showProgress,
 * showLoading and closeProgress work on one static AlertDialog reference, and forget clears it
 * when the held dialog is dismissed or cancelled, so a later call can build a new one. The
 * real-name form belongs to an instance. It collects name, ID number and gender into a
 * LoginResponse.UserBean and passes it to the OnEditListener given through setOnEditListener,
 * which must be set before the user submits.
 */
package com.eldetia.InternetBar.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe: 弹窗工具类
 */

public class DialogUtil {
    /**
     * One shared loading dialog for the whole app; null means none is held, and the dismiss and
     * cancel listeners reset it to null while it is still the dialog held.
     */
    private static AlertDialog dialog;
    private static PopupWindow popupWindow;

    /**
     * 加载框 默认点击外部不dismis
     *
     * @param msg      提示信息
     */
    public static void showProgress(Context activity, String msg) {
        showProgress(activity, msg, false);
    }

    /**
     * 加载框输入提示信息
     *
     * @param isCancel 点击外部是否dismis
     */
    public static void showProgress(Context activity, String msg, boolean isCancel) {
        // While a dialog is held, a repeat call shows nothing new and keeps the held dialog as it
        // is, even if isCancel differs.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.AlertTrans)
                    .setView(R.layout.img_loading)
                    .setCancelable(isCancel)
                    .setOnDismissListener(dialogInterface -> forget(dialogInterface))
                    .setOnCancelListener(dialogInterface -> forget(dialogInterface))
                    .show();
        }
    }

    /**
     * 加载框
     */
    public static void showLoading(Context activity) {
        // Closes a held dialog, then always builds a new one for the shared reference; the
        // builder leaves it cancelable.
        closeProgress();
        dialog = new AlertDialog.Builder(activity, R.style.AlertTrans)
                .setView(R.layout.img_loading)
                .setOnDismissListener(dialogInterface -> forget(dialogInterface))
                .show();
    }

    /** A dialog's dismiss arrives later; by then another dialog may be the one held. */
    private static void forget(DialogInterface closed) {
        // For example, closeProgress clears the reference and showLoading stores a new dialog
        // before the old dialog's dismiss arrives; this identity check keeps that late callback
        // from clearing the new dialog.
        if (dialog == closed) {
            dialog = null;
        }
    }

    public interface OnEditListener {
        void onSubmit(LoginResponse.UserBean userBean);
    }

    private OnEditListener onEditListener;
    public void showRealDialog(Context context){
        // The form is not cancelable, so back presses and outside taps do not close it; only the
        // close icon or a submit that reaches a listener dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.AlertDialogStyle).create();
        alertDialog.setCancelable(false);
        LoginResponse.UserBean userBean = new LoginResponse.UserBean();
        // Gender starts as "0", which matches the man button checked below; choosing women sets
        // "1".
        userBean.setMenWomen("0");
        // Sends a Umeng analytics event each time the form is built and shown.
        MobclickAgent.onEvent(context,"popup_mc","实名认证弹窗");
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_realname, null);
        EditText etName = view.findViewById(R.id.et_name);
        EditText etCode = view.findViewById(R.id.et_code);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        AppCompatRadioButton radioMan = view.findViewById(R.id.radio_man);
        AppCompatRadioButton radioWomen = view.findViewById(R.id.radio_women);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        ImageView imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_man:
                    radioWomen.setTextColor(ContextCompat.getColor(context, R.color.color_d));
                    radioMan.setTextColor(ContextCompat.getColor(context, R.color.white));
                    userBean.setMenWomen("0");
                    break;
                case R.id.radio_women:
                    radioWomen.setTextColor(ContextCompat.getColor(context, R.color.white));
                    radioMan.setTextColor(ContextCompat.getColor(context, R.color.color_d));
                    userBean.setMenWomen("1");
                    break;
            }
        });
        // This is checked after the group listener is attached, so the starting text colors are
        // applied through that listener.
        radioMan.setChecked(true);
        tvSubmit.setOnClickListener(v -> {
            String name = etName.getText().toString();
            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(context, "姓名不能为空");
                return;
            }
            // The empty-name check runs first, so one tap shows at most one toast;
            // StringUtils.checkCard decides whether the ID number is valid.
            if (!StringUtils.checkCard(code)) {
                ToastUtil.showToast(context, "请输入正确身份证号码");
                return;
            }
            userBean.setUserName(name);
            userBean.setUserCode(code);
            // The phone and token come from the stored user at submit time, not when the form
            // opened.
            userBean.setUserPhone(UserUtils.getUser(context).getUserPhone());
            userBean.setToken(UserUtils.getToken(context));
            // With no listener set, a valid submit does nothing and the form stays open.
            if (onEditListener!=null){
                onEditListener.onSubmit(userBean);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * 销毁加载框
     */
    public static void closeProgress() {
        // Only a dialog that is showing gets dismissed and cleared; a held dialog that is not
        // showing stays referenced.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }
}
