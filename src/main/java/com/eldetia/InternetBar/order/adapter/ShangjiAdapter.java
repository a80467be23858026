/*
 * Binds session orders into ListView rows using the item_lv_order_shangji layout, with a MyHolder
 * cached in the row tag. Only order types 2 and 3 are filled in. For each of them the order
 * number, bar name and start time are set. The status then picks either an in-progress look, which
 * hides end time, seat count and spend, or a finished look, which shows them. The two types map
 * statuses the opposite way: type 2 treats 5 as running and 4 as finished, while type 3 treats 4
 * as running and 5 as finished. No click listener is attached in this adapter.
 */
package com.eldetia.InternetBar.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.utils.StringUtils;

import java.util.List;

public class ShangjiAdapter extends BaseAdapter{

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Package-private and held by reference. getCount treats null as empty.
     */
    List<OrderEntity> listEntityBean;

    /**
     * Unlike the other order adapters, this one takes no fragment because its rows have no buttons
     * to forward.
     */
    public ShangjiAdapter(Context context, List<OrderEntity> listEntityBean) {
        this.mContext=context;
        this.mLayoutInflater= LayoutInflater.from(context);
        this.listEntityBean = listEntityBean;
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
        // Inflates the layout and looks up the child views only for a new row. Recycled rows take
        // the holder from their tag.
        if(view==null){
            view=mLayoutInflater.inflate(R.layout.item_lv_order_shangji,viewGroup,false);
            holder=new MyHolder();
            holder.tvOrdershangjiNumber = view.findViewById(R.id.tv_ordershangji_number);
            holder.tvShangjiState = view.findViewById(R.id.tv_shangji_state);
            holder.tvNetbarNameShangji = view.findViewById(R.id.tv_netbar_name_shangji);
            holder.tvShangjiTime =  view.findViewById(R.id.tv_shangji_time);
            holder.tvXiajiTime =  view.findViewById(R.id.tv_xiaji_time);
            holder.tvShangjiLianzuoNumb =  view.findViewById(R.id.tv_shangji_lianzuo_numb);
            holder.tvXiaofeiShangji =  view.findViewById(R.id.tv_xiaofei_shangji);
            holder.linearXiaji = view.findViewById(R.id.linear_xiaji);
            holder.linearLianzuo = view.findViewById(R.id.linear_lianzuo);

            view.setTag(holder);
        }else{
            holder= (MyHolder) view.getTag();
        }

        // Rows whose type is neither 2 nor 3 get no text or visibility set in this call.
        if (listEntityBean.get(i).getOrderType()==2){
            holder.tvOrdershangjiNumber.setText(String.format("订单号: %s",String.valueOf(listEntityBean.get(i).getOrderId())));
            holder.tvNetbarNameShangji.setText(listEntityBean.get(i).getNetName());
            // A null start date is shown as "0". Otherwise the epoch-millisecond value is passed
            // as a decimal string to StringUtils.strToTimeA.
            holder.tvShangjiTime.setText(listEntityBean.get(i).getOrderStartDate()==null?"0":StringUtils.strToTimeA(String.valueOf(listEntityBean.get(i).getOrderStartDate().getTime())));
            // Within type 2, statuses other than 5 and 4 leave the state text and visibility
            // untouched.
            if(listEntityBean.get(i).getOrderStatus()==5){
                holder.tvShangjiState.setText("正在上机");
                holder.tvShangjiState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b));
                holder.linearXiaji.setVisibility(View.GONE);
                holder.linearLianzuo.setVisibility(View.GONE);
                holder.tvXiaofeiShangji.setVisibility(View.GONE);
            }else if(listEntityBean.get(i).getOrderStatus()==4){
                holder.tvShangjiState.setText("上机完成");
                holder.tvShangjiState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));
                holder.linearXiaji.setVisibility(View.VISIBLE);
                holder.linearLianzuo.setVisibility(View.VISIBLE);
                holder.tvXiaofeiShangji.setVisibility(View.VISIBLE);
                // For a finished session the seat count is fixed at "1" rather than read from the
                // order.
                holder.tvShangjiLianzuoNumb.setText("1");
                // A null end date shows "0", handled the same way as the start date above.
                holder.tvXiajiTime.setText(listEntityBean.get(i).getOrderEndDate()==null?"0":StringUtils.strToTimeA(String.valueOf(listEntityBean.get(i).getOrderEndDate().getTime())));
                holder.tvXiaofeiShangji.setText("消费: " +String.valueOf(listEntityBean.get(i).getOrderMoney())+"元");
            }


        }else if(listEntityBean.get(i).getOrderType()==3){
            holder.tvOrdershangjiNumber.setText(String.format("订单号: %s",String.valueOf(listEntityBean.get(i).getOrderId())));
            holder.tvNetbarNameShangji.setText(listEntityBean.get(i).getNetName());
            holder.tvShangjiTime.setText(listEntityBean.get(i).getOrderStartDate()==null?"0":StringUtils.strToTimeA(String.valueOf(listEntityBean.get(i).getOrderStartDate().getTime())));
            // For type 3 the status meanings are swapped relative to type 2: here 4 is the running
            // state and 5 is the finished state.
            if(listEntityBean.get(i).getOrderStatus()==4){
                holder.tvShangjiState.setText("正在包时");
                holder.tvShangjiState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b));
                holder.linearXiaji.setVisibility(View.GONE);
                holder.linearLianzuo.setVisibility(View.GONE);
                holder.tvXiaofeiShangji.setVisibility(View.GONE);
            }else if (listEntityBean.get(i).getOrderStatus()==5){
                holder.tvShangjiState.setText("包时完成");
                holder.linearXiaji.setVisibility(View.VISIBLE);
                holder.linearLianzuo.setVisibility(View.VISIBLE);
                holder.tvShangjiState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));
                holder.tvXiaofeiShangji.setVisibility(View.VISIBLE);
                holder.tvShangjiLianzuoNumb.setText("1");
                // A null end date shows "0". Otherwise the millisecond value is formatted by
                // StringUtils.strToTimeA.
                holder.tvXiajiTime.setText(listEntityBean.get(i).getOrderEndDate()==null?"0":StringUtils.strToTimeA(String.valueOf(listEntityBean.get(i).getOrderEndDate().getTime())));
                holder.tvXiaofeiShangji.setText("消费: "+String.valueOf(listEntityBean.get(i).getOrderMoney())+"元");
            }

        }


        return view;
    }

    /**
     * Caches the row's child views, including the two LinearLayouts whose visibility the status
     * toggles.
     */
    public class MyHolder{
        private TextView tvOrdershangjiNumber;
        private TextView tvShangjiState;
        private TextView tvNetbarNameShangji;
        private TextView tvShangjiTime;
        private TextView tvXiajiTime;
        private TextView tvShangjiLianzuoNumb;
        private TextView tvXiaofeiShangji;

        private LinearLayout linearXiaji;
        private LinearLayout linearLianzuo;

    }
}
