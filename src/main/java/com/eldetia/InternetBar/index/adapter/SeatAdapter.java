/*
 * Draws each seat as a cell showing its serial number, styled as chosen or normal from the bean's
 * checked flag. It holds the list it was given rather than a copy, so the owner changes checked
 * flags and then notifies the changed item to redraw it. Taps are passed to an optional listener
 * with the holder's current adapter position.
 */
package com.eldetia.InternetBar.index.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.index.bean.PcSeatResponse;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;

import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<PcSeatResponse.ValueBean> value;
    private OnItemClickListener onItemClickListener;

    public SeatAdapter(Context mContext, List<PcSeatResponse.ValueBean> value) {
        this.mContext = mContext;
        this.value = value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seat,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SeatHolder seatHolder = (SeatHolder) holder;
        PcSeatResponse.ValueBean valueBean = value.get(position);
        // Both branches set the text colour and the background, because recycled holders would
        // otherwise keep the style of the seat they last showed.
        if (valueBean.isChecked()){
            seatHolder.tvSeatSel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            seatHolder.tvSeatSel.setBackgroundResource(R.drawable.bg_seat_sel);
        }else {
            seatHolder.tvSeatSel.setTextColor(ContextCompat.getColor(mContext, R.color.color_d));
            seatHolder.tvSeatSel.setBackgroundResource(R.drawable.bg_seat_normal);
        }

        seatHolder.tvSeatSel.setText(String.valueOf(valueBean.getPcSerialNumber()));
        seatHolder.tvSeatSel.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time, so the position stays correct after
                // items change; the listener must cope with RecyclerView.NO_POSITION while a
                // layout update is pending.
                onItemClickListener.onItemClick(seatHolder.tvSeatSel, seatHolder.getAdapterPosition());
            }

        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so its size at layout time sets how many cells are drawn.
        return value.size();
    }

    class SeatHolder extends RecyclerView.ViewHolder{

        private TextView tvSeatSel;

        public SeatHolder(View view) {
            super(view);
            tvSeatSel = view.findViewById(R.id.tv_seat_sel);
        }
    }
}
