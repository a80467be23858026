/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served by a registry): a container
 * around one scrolling child with the id swipe_target. Pulling down while that child is at its top
 * calls onRefresh; pulling up while it is at its bottom calls onLoadMore. It draws no header or footer.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    private View target() {
        return findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    private boolean canRefresh() {
        return refreshEnabled && onRefreshListener != null && !refreshing && !loadingMore
                && !target().canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && onLoadMoreListener != null && !refreshing && !loadingMore
                && !target().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dy > slop && canRefresh() || dy < -slop && canLoadMore();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // A release after a fixed 64dp pull fires the callback. The library instead measures
            // the pull against its header's or footer's trigger offset and moves the content with
            // the finger while dragging; this stub does not move the content.
            float trigger = 64 * getResources().getDisplayMetrics().density;
            if (dy >= trigger && canRefresh()) {
                refreshing = true;
                onRefreshListener.onRefresh();
            } else if (dy <= -trigger && canLoadMore()) {
                loadingMore = true;
                onLoadMoreListener.onLoadMore();
            }
        }
        return true;
    }
}
