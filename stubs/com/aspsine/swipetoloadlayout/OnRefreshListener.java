/*
 * Stand-in for SwipeToLoadLayout's listener (the library is not served by a registry).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
