/*
 * Shows a list of search words as text cells, one word name per cell from item_search_history. The
 * count is capped at six, so only the first six words of a longer list are shown. The list must be
 * non-null, because its size is read directly.
 */
package com.eldetia.InternetBar.internet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.internet.bean.SearchWordsResponse;

import java.util.List;

public class HisAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchWordsResponse.ValueBean> valueBeen;
    private final LayoutInflater inflater;

    public HisAdapter(Context context, List<SearchWordsResponse.ValueBean> valueBeen) {
        mContext = context;
        this.valueBeen = valueBeen;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HisHolder(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always below getItemCount, which never exceeds the list size, so this get
        // stays in range.
        SearchWordsResponse.ValueBean bean = valueBeen.get(position);
        HisHolder hisHolder = (HisHolder) holder;
        hisHolder.tvNameHis.setText(bean.getSearchWordsName());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size capped at six. For example, 10 words give 6 rows and 4
        // words give 4 rows.
        return valueBeen.size() <= 6 ? valueBeen.size() : 6;
    }

    private class HisHolder extends RecyclerView.ViewHolder {
        private TextView tvNameHis;

        public HisHolder(View view) {
            super(view);
            tvNameHis = view.findViewById(R.id.tv_name_his);
        }
    }
}
