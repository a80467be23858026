/*
 * Binds seat-booking orders into ListView rows using the item_lv_ordertickets layout, with a
 * MyHolder cached in each row's tag. Each row shows the order number, bar name, end time as hour
 * and minute, seat count and start time. The seat count comes from a comma-separated string. The
 * order status then sets the label, colour, amount line and cancel-button visibility. Cancel
 * buttons carry their row position in their tag and route through this adapter's onClick to the
 * public listener field, which the constructor fills with the fragment.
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
import com.eldetia.InternetBar.order.fragment.OrderTicketsFragment;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

public class OrderTicketsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference. getCount treats null as empty, and getView indexes it by row position.
     */
    private List<OrderEntity> listEntities;

    public OrderTicketsAdapter(Context context, OrderTicketsFragment fragment, List<OrderEntity> listEntityBean){
        this.mContext=context;
        this.mLayoutInflater=LayoutInflater.from(context);
        this.listEntities = listEntityBean;

        // OrderTicketsFragment must implement OnMyItemBtClickListener for this assignment to
        // compile. Because the field is public, other code can also replace the listener later.
        onmyItemBtclick = fragment;

    }

    @Override
    public int getCount() {
        return listEntities == null ? 0 : listEntities.size();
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
        // Inflates and caches the child views only when no recycled row is supplied. Otherwise the
        // holder stored in the tag is reused.
        if(view==null){
            view=mLayoutInflater.inflate(R.layout.item_lv_ordertickets,viewGroup,false);
            holder=new MyHolder();
            holder.tvOrdernumber = view.findViewById(R.id.tv_ordernumber);
            holder.tvOrderState = view.findViewById(R.id.tv_order_state);
            holder.tvNetbarnameOrder = view.findViewById(R.id.tv_netbarname_order);
            holder.tvYuliutime = view.findViewById(R.id.tv_yuliutime);
            holder.tvLianzuonumber = view.findViewById(R.id.tv_lianzuonumber);
            holder.tvOrderTime = view.findViewById(R.id.tv_order_time);
            holder.tvYujixiaofei = view.findViewById(R.id.tv_yujixiaofei);

            holder.btCancelOrder = view.findViewById(R.id.bt_cancel_order);
            holder.linearYujixiaofei = view.findViewById(R.id.linear_yujixiaofei);

            view.setTag(holder);
        }else{
            holder= (MyHolder) view.getTag();
        }

        holder.tvOrdernumber.setText(String.format("订单号: %s",String.valueOf(listEntities.get(i).getOrderId())));
        holder.tvNetbarnameOrder.setText(listEntities.get(i).getNetName());
        // The end date is passed as epoch milliseconds to TimeUtil.getHourAndMin, so a null end
        // date throws here.
        holder.tvYuliutime.setText(TimeUtil.getHourAndMin(listEntities.get(i).getOrderEndDate().getTime()));
        // split() already drops the trailing empty entry after a final comma
        int count = 0;
        // The seat string must be non-null. "A1,A2,A3" gives a count of 3, while an empty string
        // gives 1, because splitting an empty string returns one empty element.
        if(listEntities.get(i).getSeatNumbers().endsWith(",")){
            count = listEntities.get(i).getSeatNumbers().split(",").length;
        }else {
            count = listEntities.get(i).getSeatNumbers().split(",").length;
        }
        holder.tvLianzuonumber.setText(String.valueOf(count));
        holder.tvOrderTime.setText(StringUtils.strToTimeA(String.valueOf(listEntities.get(i).getOrderStartDate().getTime())));

        // Focus is turned off so the button does not stop the ListView row from receiving clicks.
        // The tag is refreshed on each bind so a recycled button reports its current row.
        holder.btCancelOrder.setFocusable(false);
        holder.btCancelOrder.setTag(i);
        holder.btCancelOrder.setOnClickListener(this);

        // Statuses 3 and 5 show the cancel button and linearYujixiaofei, while 4 and 9 hide them.
        // Any other status sets no state text, colour or visibility in this call.
        switch (listEntities.get(i).getOrderStatus()){

            case 3:
                holder.tvOrderState.setText("订座挂起");
                // Concatenation inserts String.valueOf of the amount directly, with no locale
                // number formatting.
                holder.tvYujixiaofei.setText("预计消费: "+String.valueOf(listEntities.get(i).getOrderMoney())+"元");
                holder.btCancelOrder.setVisibility(View.VISIBLE);
                holder.linearYujixiaofei.setVisibility(View.VISIBLE);
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b));
                break;
            case 4:
                holder.tvOrderState.setText("订座完成");
                holder.tvYujixiaofei.setText("消费: "+String.valueOf(listEntities.get(i).getOrderMoney())+"元");
                holder.btCancelOrder.setVisibility(View.GONE);
                holder.linearYujixiaofei.setVisibility(View.GONE);
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));
                break;
            case 9:
                holder.tvOrderState.setText("订座取消");
                holder.tvYujixiaofei.setText("消费: "+String.valueOf(listEntities.get(i).getOrderMoney())+"元");
                holder.btCancelOrder.setVisibility(View.GONE);
                holder.linearYujixiaofei.setVisibility(View.GONE);
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b));
                break;
            case 5:
                holder.tvOrderState.setText("订座成功");
                // The amount is converted to a String first, so MessageFormat inserts it as it is
                // rather than as a locale-grouped number. This gives the same text style as the
                // concatenation in case 3.
                holder.tvYujixiaofei.setText(MessageFormat.format("预计消费: {0}元", String.valueOf(listEntities.get(i).getOrderMoney())));
                holder.btCancelOrder.setVisibility(View.VISIBLE);
                holder.linearYujixiaofei.setVisibility(View.VISIBLE);
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,R.color.color_a));
                break;
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Reads back the Integer row index set in getView. For example, the cancel button on the
        // first row passes position 0 to the listener.
        int pos = (int) view.getTag();
        onmyItemBtclick.onItemClick(view,pos);
    }

    public interface OnMyItemBtClickListener{
        void onItemClick(View view, int position);
    }
    /**
     * Filled by the constructor and called on every cancel-button click. If it were set to null, a
     * click would throw in onClick.
     */
    public OnMyItemBtClickListener onmyItemBtclick;

    /**
     * Caches one row's child views so that recycled rows skip findViewById.
     */
    public class MyHolder{
        private TextView tvOrdernumber;
        private TextView tvOrderState;
        private TextView tvNetbarnameOrder;
        private TextView tvYuliutime;
        private TextView tvLianzuonumber;
        private TextView tvOrderTime;
        private TextView tvYujixiaofei;

        private Button btCancelOrder;
        private LinearLayout linearYujixiaofei;


    }
}
