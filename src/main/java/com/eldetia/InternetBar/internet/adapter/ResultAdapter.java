/*
 * Adapts a six-row list in which each row uses either an empty-result layout or an internet-list
 * layout. The isEmpty flag given at construction decides, through getItemViewType, whether row 0
 * uses the empty layout, and onCreateViewHolder inflates the matching holder for each view type.
 * Binding sets no data on either holder.
 */
package com.eldetia.InternetBar.internet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldetia.InternetBar.R;

public class ResultAdapter extends RecyclerView.Adapter {

    private final int TYPE_EMPTY = 101;
    private final int TYPE_LIST = 102;
    private final Context mContext;
    private final LayoutInflater inflater;
    private final boolean isEmpty;

    public ResultAdapter(Context mContext, boolean isEmpty) {
        this.mContext = mContext;
        this.isEmpty = isEmpty;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 gets the empty type, and only when isEmpty is true; e.g. with isEmpty true,
        // positions 0..5 map to 101, 102, 102, 102, 102, 102.
        if (isEmpty && position == 0)
            return TYPE_EMPTY;
        else
            return TYPE_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty) {
            switch (viewType) {
                case TYPE_EMPTY:
                    return new EmptyHolder(inflater.inflate(R.layout.item_result_empty, parent, false));
                case TYPE_LIST:
                    return new BarHolder(inflater.inflate(R.layout.item_internet_list, parent, false));
            }
        }
        // Reached whenever isEmpty is false, and also for any view type other than the two
        // constants, so every non-empty row gets a BarHolder.
        return new BarHolder(inflater.inflate(R.layout.item_internet_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_EMPTY:

                break;
            case TYPE_LIST:

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports six rows whatever isEmpty is, so the empty layout, when shown, sits above five
        // list rows.
        return 6;
    }

    private class BarHolder extends RecyclerView.ViewHolder {

        private RelativeLayout revProduct;

        public BarHolder(View itemView) {
            super(itemView);
            revProduct = itemView.findViewById(R.id.rev_product);
        }
    }

    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }
}
