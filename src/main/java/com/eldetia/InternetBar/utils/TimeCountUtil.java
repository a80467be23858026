/*
 * Counts down on a verification-code button after a code is requested, using the CountDownTimer
 * callbacks once the caller calls start(). Each tick disables the button, restyles it and shows
 * the seconds left with the first two characters in red. onFinish restores the prompt text,
 * clickability and the original border and text color.
 */
package com.eldetia.InternetBar.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.eldetia.InternetBar.R;

/**
 * Describe:验证码倒计时
 */

public class TimeCountUtil extends CountDownTimer {
    private Activity mActivity;
    private Button btn;//按钮

    /**
     * 计时工具类构造器
     *
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval,
                  Button validateCodeButton) {
        // CountDownTimer schedules the ticks itself; for example, 60000 and 1000 give about one
        // tick per second.
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = validateCodeButton;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);//设置不可点击
        // Integer division drops the remainder: 59500 ms left gives 59, so the text becomes
        // "59s后可重发".
        String  str = millisUntilFinished / 1000 + "s" + "后可重发";//设置倒计时时间
        btn.setText(str);//设置按钮文字
        btn.setBackgroundResource(R.drawable.btn_border_ce_44);
        btn.setTextColor(ContextCompat.getColor(mActivity.getBaseContext(), R.color.color_e));
        // The span is built from the text just set, so it always matches the current countdown.
        Spannable sp = new SpannableString(btn.getText().toString());
        // Only characters 0 to 2 turn red, which covers both digits at "59s…" but covers "9s" once
        // a single digit is left.
        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(sp);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        // Resets the text, clickability and styling that onTick changed, so the user can request a
        // code again.
        btn.setText("获取验证码");
        btn.setClickable(true);
        btn.setBackground(ContextCompat.getDrawable(mActivity.getBaseContext(), R.drawable.btn_border_ca_44));
        btn.setTextColor(ContextCompat.getColor(mActivity.getBaseContext(), R.color.color_a));

    }


}
