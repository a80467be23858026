/*
 * Lists the nets belonging to one account, each row showing the net name and address name, with an
 * extra upper label only on the first row. RecyleParentAdapter creates one of these for every
 * account row it binds, passing that account's net list. Each row has the adapter as its click
 * listener and its bound position as the view tag.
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
import com.eldetia.InternetBar.interfaces.OnItemClickListener;
import com.eldetia.InternetBar.wallet.bean.MyPurseResponse;

import java.util.List;

public class RecyleChildAdapter extends RecyclerView.Adapter<RecyleChildAdapter.MyHolder> implements View.OnClickListener {

    private List<MyPurseResponse.ValueBean.UserAccountListBean.NetListBean> mNetLists;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public RecyleChildAdapter(Context context, List<MyPurseResponse.ValueBean.UserAccountListBean.NetListBean> netLists) {
        mContext = context;
        mNetLists = netLists;
    }
    /**
     * Leaves the list unset; only the two-argument constructor gives getItemCount and
     * onBindViewHolder a list to read.
     */
    public RecyleChildAdapter(Context context){
        mContext=context;
    }

    /**
     * Stores the listener; the adapter's own onClick is what the rows call on a tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyle_child_mypurse, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.linearItemRecyleChild.setOnClickListener(this);
        // Unlike the charge and parent adapters, the tag here is the Integer position, not the
        // holder.
        holder.linearItemRecyleChild.setTag(position);
        // Only the first row shows the upper label; a recycled row hides it again.
        if (position == 0) {
            holder.tvExlvItemchildshang.setVisibility(View.VISIBLE);
        } else {
            holder.tvExlvItemchildshang.setVisibility(View.GONE);
        }
        // Each bind looks the entry up by position twice, once for the name and once for the
        // address.
        holder.tvExlvItemchildcenter.setText(mNetLists.get(position).getNetName());
        holder.tvExlvItemchildxia.setText(mNetLists.get(position).getAddressName());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty net list gives a nested list with no rows.
        return mNetLists.size();
    }

    /**
     * Caches the row's label, name, address and clickable container views.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvExlvItemchildshang;
        private TextView tvExlvItemchildcenter;
        private TextView tvExlvItemchildxia;
        private LinearLayout linearItemRecyleChild;

        public MyHolder(View itemView) {
            super(itemView);
            tvExlvItemchildshang = itemView.findViewById(R.id.tv_exlv_itemchildshang);
            tvExlvItemchildcenter = itemView.findViewById(R.id.tv_exlv_itemchildcenter);
            tvExlvItemchildxia = itemView.findViewById(R.id.tv_exlv_itemchildxia);
            linearItemRecyleChild = itemView.findViewById(R.id.linear_item_recyle_child);
        }
    }
}
