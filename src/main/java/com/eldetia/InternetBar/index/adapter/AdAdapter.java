/*
 * Pager adapter that shows ad images with an extra copy of the ad at each end, for a looping
 * banner. With more than one ad it builds n + 2 page views: page 0 shows the last ad, page n + 1
 * shows the first, and page p in between shows ad p - 1. The views are inflated once in the
 * constructor and kept by page position; instantiateItem loads the image for its page through
 * Glide into that stored view and attaches it, and destroyItem only detaches it. An ad whose
 * resource address contains "http" opens WebActivity when tapped.
 */
package com.eldetia.InternetBar.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.WebActivity;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.index.bean.AdListResponse;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<AdListResponse.ValueBean> valueBeen;
    /**
     * One view per pager position, looked up by position in instantiateItem.
     */
    private final List<View> views;

    public AdAdapter(Context mContext, List<AdListResponse.ValueBean> valueBeen) {
        this.mContext = mContext;
        this.valueBeen = valueBeen;
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        views = new ArrayList<>();
        // An empty ad list builds no views, matching the zero count from getCount.
        if (valueBeen.size() != 0) {
            if (valueBeen.size() == 1) {
                View inflate = inflater.inflate(R.layout.item_recycle_vp, null);
                views.add(inflate);
            } else {
                // For example 3 ads build 5 views: one wrap copy at each end plus the 3 real
                // pages.
                for (int i = 0; i < valueBeen.size() + 2; i++) {
                    View inflate = inflater.inflate(R.layout.item_recycle_vp, null);
                    views.add(inflate);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // This must match the number of views built in the constructor, so a single ad gives one
        // page with no wrap copies and no ads give none.
        return valueBeen.size() > 1 ? valueBeen.size() + 2 : valueBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = views.get(position);
        ImageView imgAd = itemView.findViewById(R.id.img_adversit);
        int index = 0;
        // With 3 ads, page 0 maps to ad 2, page 4 to ad 0 and page 2 to ad 1; with a single ad,
        // page 0 takes this branch and size - 1 gives ad 0.
        if (position == 0) {
            index = valueBeen.size() - 1;
            Glide.with(container.getContext()).load(ApiManager.IMAGEURL + valueBeen.get(index).getFigureAddress())
                    .placeholder(R.mipmap.place_750_470)
                    .error(R.mipmap.place_750_470)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgAd);
        } else if (position == valueBeen.size() + 1) {
            index = 0;
            Glide.with(container.getContext()).load(ApiManager.IMAGEURL + valueBeen.get(index).getFigureAddress())
                    .placeholder(R.mipmap.place_750_470)
                    .error(R.mipmap.place_750_470)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgAd);
        } else {
            index = position - 1;
            Glide.with(container.getContext()).load(ApiManager.IMAGEURL + valueBeen.get(index).getFigureAddress())
                    .placeholder(R.mipmap.place_750_470)
                    .error(R.mipmap.place_750_470)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgAd);
        }
        // index is the ad index, which differs from the page position at both ends.
        container.addView(itemView);
        AdListResponse.ValueBean valueBean = valueBeen.get(index);
        // The click listener is set only for a non-empty address containing "http"; other ads get
        // no click action.
        if (!TextUtils.isEmpty(valueBean.getResourcesAddress())){
            if (valueBean.getResourcesAddress().contains("http")){
                final Intent intent = new Intent(mContext,WebActivity.class);
                intent.putExtra("type","ad");
                intent.putExtra("adUrl",valueBean.getResourcesAddress());
                imgAd.setOnClickListener(v -> {
                    mContext.startActivity(intent);
                });
            }
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the views list, so a later instantiateItem for the same position
        // reuses it.
        container.removeView((View) object);
    }
}
