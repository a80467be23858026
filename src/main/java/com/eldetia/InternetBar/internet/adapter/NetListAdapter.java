/*
 * Adapts a list of internet-bar entries into plain cards, with the same layout and binding as
 * BarAdapter's list rows but without a header. The adapter position is used directly as the index
 * into netBeen, and that index is also passed to the click listener. An empty list shows no rows.
 */
package com.eldetia.InternetBar.internet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

public class NetListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored as given; this adapter only reads it.
     */
    private final List<NetResponse.ValueBean.ListBean> netBeen;
    private final Context mContext;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public NetListAdapter(Context context, List<NetResponse.ValueBean.ListBean> netBeen) {
        mContext = context;
        this.netBeen = netBeen;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BarHolder(inflater.inflate(R.layout.item_internet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BarHolder barHolder = (BarHolder) holder;
        // With no header row, the index needs no offset. For example, adapter position 0 reads
        // netBeen.get(0).
        final int i = barHolder.getAdapterPosition();
        NetResponse.ValueBean.ListBean netBean = netBeen.get(i);
        // Loads from ApiManager.IMAGEURL plus the entry's path, showing the same placeholder while
        // loading and on error.
        Glide.with(mContext).load(ApiManager.IMAGEURL + netBean.getImgPath())
                .placeholder(R.mipmap.place_260_200).error(R.mipmap.place_260_200)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(barHolder.imgProduct);
        barHolder.tvName.setText(netBean.getNetName());
        barHolder.tvAddress.setText(netBean.getAddressName());
        barHolder.tvZuowei.setText(String.format("座位剩余: %s", netBean.getPcUsableNumber()));
        // Any non-zero distance is shown here, with no check of stored coordinates. A zero
        // distance clears tvLength.
        if (netBean.getDistance() != 0) {
            // Distances from 1000 up are shown in kilometres with one decimal, so 1500 shows as
            // "1.5km". Smaller values stay in metres, so 850 shows as "850m".
            if (netBean.getDistance() >= 1000) {
                double distanceKm = netBean.getDistance() / 1000.0d;
                DecimalFormat format = new DecimalFormat("#####0.0");//格式化小数
                String km = format.format(distanceKm);
                barHolder.tvLength.setText(MessageFormat.format("{0}km", km));
            } else {
                barHolder.tvLength.setText(MessageFormat.format("{0}m", netBean.getDistance()));
            }
        } else {
            // Recycled holders would otherwise keep the distance text of a previous entry.
            barHolder.tvLength.setText("");
        }
        // Rebound each time, replacing the previous listener. The null check happens at click
        // time, so a listener set later is still used.
        barHolder.revProduct.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(barHolder.revProduct, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per entry, with no extra header row.
        return netBeen.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of one card, with the same view ids as BarAdapter's list holder.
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
            revProduct= view.findViewById(R.id.rev_product);
            imgProduct = view.findViewById(R.id.img_product);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            tvZuowei = view.findViewById(R.id.tv_zuowei);
            tvLength = view.findViewById(R.id.tv_length);
        }
    }
}
