/*
 * ListView adapter over a list of MessageB, reusing row views through a tag-stored holder. Each
 * row shows the message time through TimeUtil.getHourAndMin, its title and its content, and
 * toggles a push icon by whether the position is odd or even.
 */
package com.eldetia.InternetBar.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.db.MessageB;
import com.eldetia.InternetBar.utils.TimeUtil;

import java.util.List;

public class MessageLvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The list is held by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged().
     */
    private List<MessageB> mMessages;
    class MyHolder{
        private TextView tvMessageTime;
        private TextView tvMessagecontenttop;
        private TextView tvMessagecontentxia;
        private ImageView imgvMessageTuisong;
    }

    public MessageLvAdapter(Context context, List<MessageB> messages) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mMessages = messages;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int i) {
        return mMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder vh = null;
        if(view == null){
            // The row is inflated against the parent so it gets the right layout params, but it is
            // not attached, because ListView attaches the returned row itself.
            view = mLayoutInflater.inflate(R.layout.item_lv_activity_message,viewGroup,false);
            vh = new MyHolder();
            vh.tvMessageTime = view.findViewById(R.id.tv_message_time);
            vh.tvMessagecontenttop = view.findViewById(R.id.tv_messagecontenttop);
            vh.tvMessagecontentxia = view.findViewById(R.id.tv_messagecontentxia);
            vh.imgvMessageTuisong = view.findViewById(R.id.imgv_message_tuisong);
            view.setTag(vh);
        }else {
            // A recycled row already carries its holder in the tag, so findViewById runs only once
            // per row view.
            vh = (MyHolder) view.getTag();
        }
        MessageB message = mMessages.get(i);
        vh.tvMessageTime.setText(TimeUtil.getHourAndMin(message.getTime()));
        vh.tvMessagecontenttop.setText(message.getTitle());
        vh.tvMessagecontentxia.setText(message.getContent());
        // Odd positions (1, 3, 5…) show the push icon and even ones hide it.
        if(i%2 == 1){
            vh.imgvMessageTuisong.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE explicitly matters because a recycled row may still show the icon from
            // an odd position it held before.
            vh.imgvMessageTuisong.setVisibility(View.GONE);
        }
        return view;
    }
}
