/*
 * Shows a list of buttons, each a TextView with its text and a drawable above it, and reports taps
 * to an optional listener. The value reported is the button bean's own id rather than its row
 * position, so a handler can tell buttons apart however the list is ordered.
 */
package com.eldetia.InternetBar.index.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.index.bean.ButtonBean;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;

import java.util.List;

public class ReButtonAdapter extends RecyclerView.Adapter {
    private List<ButtonBean> buttonBeen;
    private int s;
    private OnItemClickListener onItemClickListener;

    public ReButtonAdapter(List<ButtonBean> buttonBeen) {
        this.buttonBeen = buttonBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vp_button, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ButtonBean buttonBean = buttonBeen.get(position);
        viewHolder.tvButton.setText(buttonBean.getText());
        // The four arguments are left, top, right and bottom, so the icon sits above the label.
        viewHolder.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, buttonBean.getRes(), 0, 0);
        viewHolder.tvButton.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still receives
            // clicks; with none set, taps are ignored.
            if (onItemClickListener != null) {
                // The second argument carries the bean's id, not the adapter position.
                onItemClickListener.onItemClick(viewHolder.tvButton, buttonBean.getId());
            }

        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return buttonBeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvButton;

        ViewHolder(View inflate) {
            super(inflate);
            tvButton = inflate.findViewById(R.id.tv_button);
        }
    }
}
