/*
 * Binds recharge orders from a shared list into ListView rows. Each row uses the
 * item_lv_order_charge layout, and its child views are cached in a MyHolder kept in the row's tag.
 * Every row shows the order number, bar name, start time and amount. The order status then chooses
 * the state text and colour, and whether the actual-credit line or the pay button is shown. The
 * adapter listens to every pay button, stores the row position in the button's tag, and forwards
 * each click to the fragment given to the constructor.
 */
package com.eldetia.InternetBar.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.order.fragment.ChargeFragment;
import com.eldetia.InternetBar.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public class OrderChargeAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up on the next bind.
     * getCount treats null as empty, and getView reads entries by position.
     */
    private List<OrderEntity> listEntityBean;
    private OnMyItemBtGoPayClickListener mOnMyItemBtGoPayClickListener;

    public OrderChargeAdapter(Context context, ChargeFragment fragment, List<OrderEntity> listEntityBean) {
        this.mContext=context;
        this.mLayoutInflater= LayoutInflater.from(context);
        this.listEntityBean = listEntityBean;
        // ChargeFragment must implement OnMyItemBtGoPayClickListener for this assignment to
        // compile. That fragment receives every pay-button click.
        this.mOnMyItemBtGoPayClickListener= fragment;
    }

    @Override
    public int getCount() {
        return listEntityBean==null?0: listEntityBean.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder;
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are looked up once and cached in the tag. Recycled rows reuse the cached holder
        // instead.
        if(view==null){
            view = mLayoutInflater.inflate(R.layout.item_lv_order_charge,viewGroup,false);

            holder= new MyHolder();
            holder.tvChargenumb = view.findViewById(R.id.tv_chargenumb);
            holder.tvChargeState = view.findViewById(R.id.tv_charge_state);
            holder.tvChargeNetbarname = view.findViewById(R.id.tv_charge_netbarname);
            holder.tvChargeTime =  view.findViewById(R.id.tv_charge_time);
            holder.tvChargeMoney = view.findViewById(R.id.tv_charge_money);
            holder.tvShijidaozhangCharge = view.findViewById(R.id.tv_shijidaozhang_charge);

            holder.btGotopay = view.findViewById(R.id.bt_gotopay);
            holder.linearShijidaozhang = view.findViewById(R.id.linear_shijidaozhang);

            view.setTag(holder);
        }else{

            holder= (MyHolder) view.getTag();

        }
        holder.tvChargenumb.setText(String.format("订单号: %s",String.valueOf(listEntityBean.get(i).getOrderId())));
        holder.tvChargeNetbarname.setText(listEntityBean.get(i).getNetName());
        // The start date is turned into its epoch-millisecond value as a decimal string before
        // StringUtils.strToTimeA gets it. A null start date throws here.
        holder.tvChargeTime.setText(StringUtils.strToTimeA(String.valueOf(listEntityBean.get(i).getOrderStartDate().getTime())));
        // If the amount is numeric, MessageFormat applies locale number formatting. For example,
        // 1234 renders as "1,234元" in a locale that groups digits with commas.
        holder.tvChargeMoney.setText(MessageFormat.format("{0}元", listEntityBean.get(i).getOrderMoney()));
        holder.btGotopay.setOnClickListener(this);
        // The tag is reset on every bind, so a recycled button carries the position of the row it
        // now shows. onClick reads that position back.
        holder.btGotopay.setTag(i);
        //status是订单状态(1:成功,3:未付款,5:失败)
        switch (listEntityBean.get(i).getOrderStatus()){
            case 1:
                holder.tvChargeState.setText("充值成功");
                holder.tvShijidaozhangCharge.setText(MessageFormat.format("{0}元", listEntityBean.get(i).getOrderActualMoney()));
                holder.linearShijidaozhang.setVisibility(View.VISIBLE);
                holder.btGotopay.setVisibility(View.GONE);
                holder.tvChargeState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));

                break;
            case 3:
                holder.tvChargeState.setText("未付款");
                holder.linearShijidaozhang.setVisibility(View.GONE);
                holder.btGotopay.setVisibility(View.VISIBLE);
                // A focusable button inside a ListView row takes focus from the row and stops row
                // item clicks, so focus is turned off.
                holder.btGotopay.setFocusable(false);
                holder.tvChargeState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));

                break;
            case 5:
                holder.tvChargeState.setText("充值失败");
                holder.tvShijidaozhangCharge.setText(MessageFormat.format("{0}元", listEntityBean.get(i).getOrderActualMoney()));
                holder.linearShijidaozhang.setVisibility(View.VISIBLE);
                holder.btGotopay.setVisibility(View.GONE);
                holder.tvChargeState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b));
                break;
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer position stored in getView. For example, the button on the third row
        // has tag 2, so the fragment gets onItemClick(view, 2).
        int pos = (int) view.getTag();
        mOnMyItemBtGoPayClickListener.onItemClick(view,pos);
    }

    public interface OnMyItemBtGoPayClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public class MyHolder{
        private TextView tvChargenumb;
        private TextView tvChargeState;
        private TextView tvChargeNetbarname;
        private TextView tvChargeTime;
        private TextView tvChargeMoney;
        private TextView tvShijidaozhangCharge;

        private Button btGotopay;
        private LinearLayout linearShijidaozhang;
    }
}
