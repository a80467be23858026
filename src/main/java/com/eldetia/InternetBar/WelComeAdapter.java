package com.eldetia.InternetBar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.eldetia.InternetBar.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages three welcome images in a ViewPager, using one item_welcome view per image that the
 * constructor inflates up front and instantiateItem reuses. Only the last page makes its button
 * visible and reports clicks on it to the listener given to setOnItemClickListener.
 */
public class WelComeAdapter extends PagerAdapter {
    private List<View> views =new ArrayList<>();
    private Integer[] images={R.mipmap.welcome_1,R.mipmap.welcome_2,R.mipmap.welcome_3};
    private Context context;
    private OnItemClickListener onItemClickListener;

    public WelComeAdapter(Context context) {
        this.context=context;
        LayoutInflater inflater=LayoutInflater.from(context);
        // The loop value is unused; it only makes one view per image, so views and images share
        // positions.
        for (int i:images) {
            views.add(inflater.inflate(R.layout.item_welcome,null));
        }

    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the view itself, which instantiateItem returns as the key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
      ImageView imgWelcome = view.findViewById(R.id.img_adversit);
       final Button btnWelcome = view.findViewById(R.id.button);
    imgWelcome.setImageResource(images[position]);
        // The last position is images.length - 1, i.e. 2 with three images.
        if (position==images.length-1){
            btnWelcome.setVisibility(View.VISIBLE);
            btnWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks before a listener is set are ignored.
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(btnWelcome,position);
                    }
                }
            });
        }
        // Views are reused, so a page can be added again only after destroyItem has removed it
        // from the container.
        container.addView(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
