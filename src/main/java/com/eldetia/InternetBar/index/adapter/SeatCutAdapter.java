/*
 * Renders each SeatBean as a seat-number tile in a RecyclerView. onCreateViewHolder inflates
 * item_seat into a SeatHolder, and onBindViewHolder styles and labels that holder from the bean at
 * its position. Taps go to the OnItemClickListener if one has been set. The list from the
 * constructor is kept as given, so its size and order decide the rows.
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
import com.eldetia.InternetBar.index.bean.SeatBean;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;

import java.util.List;

public class SeatCutAdapter extends RecyclerView.Adapter {
	private final Context mContext;
	private final List<SeatBean> seatBeen;
	private OnItemClickListener onItemClickListener;

	public SeatCutAdapter(Context context, List<SeatBean> seat) {
		this.mContext = context;
		this.seatBeen = seat;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SeatHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seat, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		SeatHolder seatHolder = (SeatHolder) holder;
		SeatBean valueBean = seatBeen.get(position);
		// An unchecked bean gets white text on bg_seat_sel, and a checked one gets color_d on
		// bg_seat_normal. Both branches set colour and background because recycled holders keep
		// what an earlier row set.
		if (!valueBean.isChecked()) {
			seatHolder.tvSeatSel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
			seatHolder.tvSeatSel.setBackgroundResource(R.drawable.bg_seat_sel);
		} else {
			seatHolder.tvSeatSel.setTextColor(ContextCompat.getColor(mContext, R.color.color_d));
			seatHolder.tvSeatSel.setBackgroundResource(R.drawable.bg_seat_normal);
		}
		seatHolder.tvSeatSel.setText(String.valueOf(valueBean.getSeatNumber()));
		// The listener field is read at tap time, so one set after binding still works.
		// getAdapterPosition gives the row's current index, not the bound position, and can be
		// RecyclerView.NO_POSITION once the row is gone.
		seatHolder.tvSeatSel.setOnClickListener(view -> {
			if (onItemClickListener != null)
				onItemClickListener.onItemClick(seatHolder.tvSeatSel, seatHolder.getAdapterPosition());
		});
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		return seatBeen.size();
	}

	class SeatHolder extends RecyclerView.ViewHolder {
		private TextView tvSeatSel;

		public SeatHolder(View itemView) {
			super(itemView);
			tvSeatSel = itemView.findViewById(R.id.tv_seat_sel);
		}
	}
}
