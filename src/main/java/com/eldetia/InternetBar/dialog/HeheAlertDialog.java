/*
 * Builds a custom dialog on top of an AppCompat AlertDialog with an inflated layout and chained
 * setters. Each setter fills its view and records a flag, but views are revealed only in show(),
 * where setLayout turns the flags into visibility. setLayout also adds a default title and a
 * confirm button when none were set. Button clicks run the caller's listener first and then
 * dismiss the dialog, which starts out non-cancelable.
 */
package com.eldetia.InternetBar.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldetia.InternetBar.R;

import java.util.List;

public class HeheAlertDialog {
    private final AlertDialog dialog;
    private final View inflate;
    private TextView tvTitle;
    private TextView tvMessage;
    private RecyclerView viewStub;
    private AppCompatButton btnNegative;
    private View line;
    private AppCompatButton btnPositive;
    /**
     * These flags record which setters have run and are read only by setLayout when show() is
     * called.
     */
    private boolean hasTitle = false;
    private boolean msg = false;
    private boolean list = false;
    private boolean negative = false;
    private boolean positive = false;
    private Context context;

    public HeheAlertDialog(Context context) {
        this.context = context;
        // create() builds the dialog with the AlertDialogStyle theme but does not show it, so the
        // view can be attached first.
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle).create();
        inflate = View.inflate(context, R.layout.dialog_layout, null);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvMessage = inflate.findViewById(R.id.tv_message);
        viewStub = inflate.findViewById(R.id.view_stub);
        btnNegative = inflate.findViewById(R.id.btn_negative);
        line = inflate.findViewById(R.id.line);
        btnPositive = inflate.findViewById(R.id.btn_positive);
        dialog.setView(inflate);
        // Back presses and outside taps do nothing until setCancelAble(true) is called.
        dialog.setCancelable(false);
    }

    /**
     * The title must not be null because isEmpty is called on it. An empty string shows the
     * default text instead.
     */
    public HeheAlertDialog setTitle(String title) {
        hasTitle = true;
        if (title.isEmpty()) {
            tvTitle.setText("提示");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public HeheAlertDialog setMessage(String message) {
        msg = true;
        if (message.isEmpty()) {
            tvMessage.setText("内容");
        } else {
            tvMessage.setText(message);
        }
        return this;
    }

    /**
     * The list items are handed to DialogListAdapter in a vertical LinearLayoutManager. The list
     * appears only once show() runs.
     */
    public HeheAlertDialog setList(List<DialogMessage> messages) {
        list = true;
        viewStub.setLayoutManager(new LinearLayoutManager(context));
        viewStub.setAdapter(new DialogListAdapter(messages));
        return this;
    }

    public HeheAlertDialog setNegativeButton(String text, final View.OnClickListener onClickListener) {
        negative = true;
        if (text.isEmpty()) {
            btnNegative.setText("取消");
        } else {
            btnNegative.setText(text);
        }
        // The listener may be null. The dismiss runs after the callback, so the callback still
        // sees the dialog showing.
        btnNegative.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public HeheAlertDialog setPositiveButton(String text, final View.OnClickListener onClickListener) {
        positive = true;
        if (text.isEmpty()) {
            btnPositive.setText("确定");
        } else {
            btnPositive.setText(text);
        }
        btnPositive.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public HeheAlertDialog setCancelAble(boolean cancelAble) {
        dialog.setCancelable(cancelAble);
        return this;
    }

    /**
     * Sets views to VISIBLE and never hides them. Calling show() again after more setters adds
     * views but does not remove earlier ones.
     */
    private void setLayout() {
        // When neither a title nor a message was given, the title is shown with default text so
        // the dialog is not blank. A message-only dialog leaves the title view as the layout
        // defines it.
        if (!hasTitle && !msg) {//没有大标题时候
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("提示");
        }

        if (hasTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (msg) {
            tvMessage.setVisibility(View.VISIBLE);
        }

        if (list) {
            viewStub.setVisibility(View.VISIBLE);
        }

        // Fallback when no button was configured: a single confirm button that only dismisses.
        if (!negative && !positive) {//没有设置按钮
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText("确定");
            btnPositive.setOnClickListener(v -> dialog.dismiss());
        }


        if (negative && positive) {
            btnPositive.setVisibility(View.VISIBLE);
            btnNegative.setVisibility(View.VISIBLE);
        }
        if (negative) {
            btnNegative.setVisibility(View.VISIBLE);
        }

        if (positive) {
            btnPositive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setLayout must run before dialog.show so visibility is settled before the dialog appears.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Only dismisses when the dialog is showing, so calling this on a hidden or closed dialog has
     * no effect.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
