/*
 * Shows user accounts as expandable rows, each with the boss name, the total money and a nested
 * RecyclerView of the account's nets fed by a new RecyleChildAdapter. Every bind rebuilds the
 * nested list and leaves it collapsed. Tapping the header row shows or hides that nested list and
 * swaps the arrow drawable to match. The open or closed state lives only in the holder's views, so
 * a row that is rebound, as after scrolling off screen and back, comes back closed.
 */
package com.eldetia.InternetBar.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.views.FullyLinearLayoutManager;
import com.eldetia.InternetBar.wallet.bean.MyPurseResponse;

import java.text.MessageFormat;
import java.util.List;

public class RecyleParentAdapter extends RecyclerView.Adapter<RecyleParentAdapter.MyHolder> implements View.OnClickListener {

    private Context mContext;
    private List<MyPurseResponse.ValueBean.UserAccountListBean> userAccountList;
    private MyOnitemClickListener mMyOnitemClickListener;

    public RecyleParentAdapter(Context context, List<MyPurseResponse.ValueBean.UserAccountListBean> list) {
        mContext = context;
        userAccountList = list;
    }

    public void setOnItemClickListener(MyOnitemClickListener listener) {
        mMyOnitemClickListener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyle_parent_mypurse, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The adapter handles every header tap; the holder in the tag is how onClick finds which
        // row's nested list to toggle.
        holder.itemRelativeRecyle.setOnClickListener(this);
        holder.itemRelativeRecyle.setTag(holder);
        // Position stored in the holder at bind time.
        holder.position=holder.getAdapterPosition();
        holder.tvAccountName.setText(userAccountList.get(position).getBossName());
        // Shown as "￥" plus the total, e.g. 88.5 gives "￥88.5"; a numeric total goes through
        // MessageFormat's locale number format, so 1234.5 may show as "1,234.5".
        holder.tvExlvgroupRight.setText(MessageFormat.format("￥{0}", userAccountList.get(holder.getAdapterPosition()).getAccountTotalMoney()));
        // Each bind gives the nested list a new layout manager and a new child adapter, so nothing
        // from the account this holder showed before carries over.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        holder.recyChild.setLayoutManager(fullyLinearLayoutManager);
        holder.recyChild.setAdapter(new RecyleChildAdapter(mContext, userAccountList.get(holder.getAdapterPosition()).getNetList()));
        // The account bound now starts closed, whichever row this holder showed before.
        holder.recyChild.setVisibility(View.GONE);
        // The closed arrow matches the collapsed list; onClick decides by the list's visibility,
        // so icon and visibility must be set together.
        holder.tvExlvgroupRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_click, 0);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the holder set in onBindViewHolder.
        MyHolder holder = (MyHolder) v.getTag();
        // Each row opens or closes by its own child list's state.
        if (holder.recyChild.getVisibility() != View.VISIBLE) {
            holder.recyChild.setVisibility(View.VISIBLE);
            // Open state: the list becomes visible and the arrow switches to home_click_down.
            holder.tvExlvgroupRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_click_down, 0);
        } else {
            holder.recyChild.setVisibility(View.GONE);
            holder.tvExlvgroupRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_click, 0);
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; each account gives exactly one header row.
        return userAccountList.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvExlvgroupRight;
        private RecyclerView recyChild;
        private RelativeLayout itemRelativeRecyle;
        private TextView tvAccountName;
        /**
         * Position captured at the last bind.
         */
        private int position;

        public MyHolder(View itemView) {
            super(itemView);
            tvExlvgroupRight = itemView.findViewById(R.id.tv_recyleparentRight);
            recyChild = itemView.findViewById(R.id.recy_child);
            itemRelativeRecyle = itemView.findViewById(R.id.item_relative_recyle);
            tvAccountName = itemView.findViewById(R.id.tv_account_name);
        }
    }

    /**
     * Callback shape for row taps, carrying the holder, the tapped view and the row position.
     */
    public interface MyOnitemClickListener {
        public void onItemClick(MyHolder holder, View v, int position);
    }
}
