/*
 * RecyclerView adapter listing MemberShipResponse.ValueEntity entries by net name and address. The
 * adapter itself is the single click listener for every row's LinearLayout. Binding stores the
 * holder as that view's tag and records the position on it. onClick reads the holder back and
 * forwards the holder, the view and the stored position to an optional MyOnitemClickListener.
 */
package com.eldetia.InternetBar.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.personal.Bean.MemberShipResponse;

import java.util.List;

public class RecyleMembershipAdapter extends RecyclerView.Adapter<RecyleMembershipAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The list is kept by reference, and getItemCount and binding read it directly.
     */
    List<MemberShipResponse.ValueEntity> valueEntities;
    /**
     * 持有接口引用
     */
    public MyOnitemClickListener mMyOnitemClickListener;
    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(MyOnitemClickListener mMyOnitemClickListener) {
        // The listener can be set or replaced at any time; clicks before it is set are dropped by
        // the null check in onClick.
        this.mMyOnitemClickListener = mMyOnitemClickListener;
    }
    public RecyleMembershipAdapter(Context context, List<MemberShipResponse.ValueEntity>valueEntities) {
        mContext = context;
        this.valueEntities=valueEntities;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyle_parent_membership, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // One adapter instance listens on every row, and the holder in the tag lets onClick tell
        // which row was tapped.
        holder.itemlinearRecyle.setOnClickListener(this);
        holder.itemlinearRecyle.setTag(holder);
        //绑定数据
        holder.position = position;
        holder.tvItemRecyleName.setText(valueEntities.get(position).getNetName());
        holder.tvItemRecyleAddress.setText(valueEntities.get(position).getAddressName());
    }

    @Override
    public void onClick(View view) {
        // The cast relies on onBindViewHolder being the only place this listener is attached, each
        // time with a MyHolder tag.
        MyHolder mHolder = (MyHolder) view.getTag();
        //判空处理
        if (mMyOnitemClickListener != null) {
            mMyOnitemClickListener.onItemClick(mHolder, view, mHolder.position);
        }
    }

    @Override
    public int getItemCount() {
        return valueEntities.size();
    }

    //条目点击回调接口
    public interface MyOnitemClickListener {
        /**
         * position is the position the holder was last bound to.
         */
        public void onItemClick(MyHolder holder, View view, int position);
    }
    //自定义viewholder
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvItemRecyleName;
        private TextView tvItemRecyleAddress;
        private ImageView imgvRecyleRight;
        /**
         * This is set in onBindViewHolder, not the constructor, because a holder is rebound to
         * different positions as rows scroll.
         */
        private int position;
        private LinearLayout itemlinearRecyle;
        public MyHolder(View itemView) {
            super(itemView);
            itemlinearRecyle = itemView.findViewById(R.id.item_lineary_recyle);
            tvItemRecyleName = itemView.findViewById(R.id.tv_item_recyle_name);
            tvItemRecyleAddress = itemView.findViewById(R.id.tv_item_recyle_address);
            imgvRecyleRight = itemView.findViewById(R.id.imgv_recyleRight);
        }
    }
}
