/*
 * Backs a ListView with wallet detail entries, one row each, showing the creation date split into
 * a date text and an hour-minute text, the net name, the user action and a signed, coloured
 * amount. getView inflates the row layout only when no recycled view is offered, caches its
 * widgets in a MyHolder kept as the view's tag, and reuses that holder when the view is recycled.
 * The adapter reads the list reference it was given on every call, so later changes to that list
 * show on the next redraw.
 */
package com.eldetia.InternetBar.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.utils.StringUtils;
import com.eldetia.InternetBar.utils.TimeUtil;
import com.eldetia.InternetBar.wallet.bean.MingXiResponse;

import java.text.MessageFormat;
import java.util.List;

public class MingxiLvAdapter extends BaseAdapter {
    /**
     * Entries in display order; may be null, which getCount treats as an empty list.
     */
    private List<MingXiResponse.ValueEntity.ListEntity> mListEntities;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MingxiLvAdapter(Context context, List<MingXiResponse.ValueEntity.ListEntity> listEntities) {
        mContext = context;
        mListEntities = listEntities;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so getView is never asked for a row and never reaches
        // mListEntities.get.
        return mListEntities == null ? 0 : mListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created with a fresh view and travels with it as its tag, so the
        // findViewById lookups run once per inflated view, not once per bind.
        MyHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout params come from the list when
            // the row is attached.
            convertView = View.inflate(mContext, R.layout.item_lv_activity_mingxi, null);
            holder = new MyHolder();
            holder.itemTvDetailNianyueri = convertView.findViewById(R.id.item_tv_detail_nianyueri);
            holder.itemTvDetailTime = convertView.findViewById(R.id.item_tv_detail_time);
            holder.itemTvWangkaname = convertView.findViewById(R.id.item_tv_wangkaname);
            holder.itemTvAppyewu = convertView.findViewById(R.id.item_tv_appyewu);
            holder.itemTvMingximoney = convertView.findViewById(R.id.item_tv_mingximoney);
            holder.itemImgYuan = convertView.findViewById(R.id.item_img_yuan);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        MingXiResponse.ValueEntity.ListEntity listEntity = mListEntities.get(position);
        // Both date texts come from the same creation timestamp: as a string of epoch milliseconds
        // for the date and as a long for hour and minute. A null createDate throws here.
        holder.itemTvDetailNianyueri.setText(StringUtils.strToDateA(String.valueOf(listEntity.getCreateDate().getTime())));
        holder.itemTvDetailTime.setText(TimeUtil.getHourAndMin(listEntity.getCreateDate().getTime()));
        holder.itemTvWangkaname.setText(listEntity.getNetName());
        holder.itemTvAppyewu.setText(listEntity.getUserAction());
        // 1 marks income, anything else an expense
        switch (listEntity.getPlusMinus()){
            case 1:
                // Income rows get the mine_cz_g icon and color_b text; every other plusMinus
                // value, including 0 or negative codes, falls to the default branch.
                holder.itemImgYuan.setImageResource(R.mipmap.mine_cz_g);
                holder.itemTvMingximoney.setTextColor(mContext.getResources().getColor(R.color.color_b));
                // The amount is turned into a String before formatting, so MessageFormat inserts
                // it unchanged: money 1234.5 gives "+￥1234.5" rather than a locale-grouped
                // "1,234.5".
                holder.itemTvMingximoney.setText(MessageFormat.format("+￥{0}", String.valueOf(listEntity.getMoney())));
                break;
            default:
                holder.itemImgYuan.setImageResource(R.mipmap.mine_cz_y);
                holder.itemTvMingximoney.setTextColor(mContext.getResources().getColor(R.color.color_a));
                // Same shape with a minus sign, e.g. money 30 gives "-￥30", with the mine_cz_y
                // icon and color_a text.
                holder.itemTvMingximoney.setText(MessageFormat.format("-￥{0}", String.valueOf(listEntity.getMoney())));
                break;
        }
        return convertView;
    }

    /**
     * Per-view cache of the row's widgets, filled once when the view is inflated.
     */
    public class MyHolder {
        private TextView itemTvDetailNianyueri;
        private TextView itemTvDetailTime;
        private ImageView itemImgYuan;
        private TextView itemTvWangkaname;
        private TextView itemTvAppyewu;
        private TextView itemTvMingximoney;
    }
}
