/*
 * Shows up to four entries from a list of net list beans, each as a background image with a name.
 * onBindViewHolder reads the bean at the position, loads its image path joined to
 * ApiManager.IMAGEURL into imgBg with Glide, and writes its net name into tvBarname. The list is
 * stored as given, so the adapter reads whatever it holds at bind time.
 */
package com.eldetia.InternetBar.internet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.internet.bean.NetResponse;

import java.util.List;

public class TopSdAdapter extends RecyclerView.Adapter {

    private List<NetResponse.ValueBean.ListBean> netBeen;
    private Context mContext;

    public TopSdAdapter(Context mContext, List<NetResponse.ValueBean.ListBean> netBeen) {
        this.mContext = mContext;
        this.netBeen = netBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_sd, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SdHolder viewHolder = (SdHolder) holder;
        NetResponse.ValueBean.ListBean netEntity = netBeen.get(position);
        // The same placeholder image is shown while loading and when loading fails;
        // DiskCacheStrategy.SOURCE caches the downloaded source data on disk.
        Glide.with(mContext)
                .load(ApiManager.IMAGEURL + netEntity.getImgPath())
                .placeholder(R.mipmap.place_428_200)
                .error(R.mipmap.place_428_200)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.imgBg);
        viewHolder.tvBarname.setText(netEntity.getNetName());
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: a list of 7 gives 4, a list of 2 gives 2, and an empty list
        // gives 0.
        return netBeen.size() <= 4 ? netBeen.size() : 4;
    }

    private class SdHolder extends RecyclerView.ViewHolder {

        private ImageView imgBg;
        private TextView tvTuijian;
        private TextView tvBarname;

        public SdHolder(View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_bg);
            tvTuijian = itemView.findViewById(R.id.tv_tuijian);
            tvBarname = itemView.findViewById(R.id.tv_barname);
        }
    }
}
