/*
 * Adapts a list of internet-bar entries into a vertical list with a header row. Position 0 is a
 * horizontal strip backed by TopSdAdapter over the same list. Positions 1 to n show netBeen
 * entries 0 to n-1 as cards with image, name, address, free seats and distance. getItemCount adds
 * one for the header, so the header appears even when the list is empty. Clicks report the index
 * into netBeen, not the adapter position.
 */
package com.eldetia.InternetBar.internet.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;
import com.eldetia.InternetBar.internet.bean.NetResponse;
import com.eldetia.InternetBar.utils.UserUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

public class BarAdapter extends RecyclerView.Adapter {
    static final int TYPE_SD = 101;
    static final int TYPE_LIST = 102;
    /**
     * The caller's list is stored as given and also handed to TopSdAdapter, so the header strip
     * and the cards read the same list.
     */
    private final List<NetResponse.ValueBean.ListBean> netBeen;
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public BarAdapter(Context context, List<NetResponse.ValueBean.ListBean> netBeen) {
        mContext = context;
        this.netBeen = netBeen;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other row is a list card.
        return position == 0 ? TYPE_SD : TYPE_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two produced by getItemViewType.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SD:
                holder = new ReHolder(inflater.inflate(R.layout.recycler, parent, false));
                break;
            case TYPE_LIST:
                holder = new BarHolder(inflater.inflate(R.layout.item_internet_list, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_SD:
                ReHolder reHolder = (ReHolder) holder;
                // The layout manager and inner adapter are rebuilt on each bind of the header, so
                // the strip reflects the list as it is at bind time.
                reHolder.reButton.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                reHolder.reButton.setAdapter(new TopSdAdapter(mContext, netBeen));
                break;
            case TYPE_LIST:
                final BarHolder barHolder = (BarHolder) holder;
                // the first row is the header, so list items are shifted by one
                final int i = barHolder.getAdapterPosition() - 1;
                // For example, adapter position 3 reads netBeen.get(2).
                NetResponse.ValueBean.ListBean netBean = netBeen.get(i);
                // The image URL is ApiManager.IMAGEURL followed by the entry's path. The same
                // placeholder is shown while loading and on error, and DiskCacheStrategy.SOURCE
                // caches the downloaded source data.
                Glide.with(mContext).load(ApiManager.IMAGEURL + netBean.getImgPath())
                        .placeholder(R.mipmap.place_260_200).error(R.mipmap.place_260_200)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(barHolder.imgProduct);
                barHolder.tvName.setText(netBean.getNetName());
                barHolder.tvAddress.setText(netBean.getAddressName());
                barHolder.tvZuowei.setText(String.format("座位剩余: %s", netBean.getPcUsableNumber()));
                // Distance is shown only when it is non-zero and both stored coordinates are
                // non-empty. Otherwise tvLength is cleared.
                if (netBean.getDistance() != 0 && !TextUtils.isEmpty(UserUtils.getLatitude(mContext)) && !TextUtils.isEmpty(UserUtils.getLongitude(mContext))) {
                    // The value is treated as metres. For example, 1500 becomes 1.5 and shows as
                    // "1.5km". The pattern always keeps one decimal, so 2000 shows as "2.0km".
                    if (netBean.getDistance() >= 1000) {
                        double distanceKm = netBean.getDistance() / 1000.0d;
                        DecimalFormat format = new DecimalFormat("#####0.0");//格式化小数
                        String km = format.format(distanceKm);
                        barHolder.tvLength.setText(MessageFormat.format("{0}km", km));
                    } else {
                        // Values below 1000 keep metres, for example 850 shows as "850m".
                        barHolder.tvLength.setText(MessageFormat.format("{0}m", netBean.getDistance()));
                    }
                } else {
                    // Clearing is needed because holders are recycled, and a card would otherwise
                    // keep the distance of the entry it showed before.
                    barHolder.tvLength.setText("");
                }
                // A new listener replaces the previous one on each bind and captures this bind's
                // index i.
                barHolder.revProduct.setOnClickListener(v -> {
                    // The null check is made at click time, so a listener set after binding still
                    // takes effect.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(barHolder.revProduct, i);
                    }
                });
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header at position 0.
        return netBeen.size() + 1;
    }

    /**
     * Holds the views of one bar card from item_internet_list.
     */
    class BarHolder extends RecyclerView.ViewHolder {
        private ImageView imgProduct;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvZuowei;
        private TextView tvLength;
        private RelativeLayout revProduct;

        public BarHolder(View view) {
            super(view);
            revProduct = view.findViewById(R.id.rev_product);
            imgProduct = view.findViewById(R.id.img_product);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            tvZuowei = view.findViewById(R.id.tv_zuowei);
            tvLength = view.findViewById(R.id.tv_length);
        }
    }

    /**
     * Holds the nested horizontal RecyclerView used by the header row.
     */
    private class ReHolder extends RecyclerView.ViewHolder {
        private RecyclerView reButton;

        public ReHolder(View view) {
            super(view);
            reButton = view.findViewById(R.id.re_button);
        }
    }
}
