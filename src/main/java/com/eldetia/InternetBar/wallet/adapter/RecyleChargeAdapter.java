/*
 * Lists recharge offers in a RecyclerView, each card showing the qualifying amount and the bonus
 * amount. The adapter is the click listener for every card. onBindViewHolder tags the card with
 * its holder and records a position in it, and onClick reads both back to call the listener given
 * to setMItemClicklistener. That listener must be set before any card is tapped.
 */
package com.eldetia.InternetBar.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.wallet.bean.ChargeResponse;

import java.text.MessageFormat;
import java.util.List;

public class RecyleChargeAdapter extends RecyclerView.Adapter<RecyleChargeAdapter.MyHolder> implements View.OnClickListener {
    List<ChargeResponse.ValueEntity.MoneyPreferentialListEntity> mMoneyPreferentialListEntities;
    Context mContext;
    /**
     * Receives card taps; onClick calls it without a null check.
     */
    public MyOnitemClickListenerTwo mMyOnitemClickListenerTwo;

    public RecyleChargeAdapter(Context context, List<ChargeResponse.ValueEntity.MoneyPreferentialListEntity> moneyPreferentialListEntities) {
        mContext = context;
        mMoneyPreferentialListEntities = moneyPreferentialListEntities;
    }

    public void setMItemClicklistener(MyOnitemClickListenerTwo listener) {
        mMyOnitemClickListenerTwo = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyle_chargemoney, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ChargeResponse.ValueEntity.MoneyPreferentialListEntity moneyPreferentialListEntity = mMoneyPreferentialListEntities.get(position);
        // One listener object, the adapter itself, serves every card; the holder in the tag tells
        // the cards apart.
        holder.linearItemRecyleCharge.setOnClickListener(this);
        // Copied at bind time, so the listener gets the position the card had when it was last
        // bound.
        holder.position=holder.getAdapterPosition();
        holder.linearItemRecyleCharge.setTag(holder);
        // String.valueOf keeps the condition amount exactly as its own toString gives it.
        holder.tvXxyuan.setText(String.valueOf(moneyPreferentialListEntity.getPresentConditions()));
        // Renders "bonus amount {0} yuan"; e.g. present money 20 gives "赠送金额20元". A numeric
        // argument passes through MessageFormat's locale number format, so 1000 may show as
        // "1,000".
        holder.tvZengsong.setText(MessageFormat.format("赠送金额{0}元", moneyPreferentialListEntity.getPresentMoney()));
    }

    @Override
    public void onClick(View v) {
        MyHolder holder = (MyHolder) v.getTag();
        // Needs the listener set and the tag holding a MyHolder, which onBindViewHolder ensures
        // for every bound card.
        mMyOnitemClickListenerTwo.onMItemClick(holder,v,holder.position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no cards.
        return mMoneyPreferentialListEntities.size();
    }

    public interface MyOnitemClickListenerTwo {
        public void onMItemClick(MyHolder holder, View view, int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearItemRecyleCharge;
        public TextView tvXxyuan;
        public TextView tvZengsong;
        /**
         * Position captured at the last bind; passed to the listener on tap.
         */
        public int position;

        public MyHolder(View itemView) {
            super(itemView);
            linearItemRecyleCharge = itemView.findViewById(R.id.linear_item_recyle_charge);
            tvXxyuan = itemView.findViewById(R.id.tv_xxyuan);
            tvZengsong = itemView.findViewById(R.id.tv_zengsong);
        }
    }
}
