// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (Aspsine's SwipeToLoadLayout
// library, which no registry serves).
package com.aspsine.swipetoloadlayout;

/**
 * Called by SwipeToLoadLayout when a refresh starts, from a pull past the header or from
 * setRefreshing(true).
 */
public interface OnRefreshListener {
    void onRefresh();
}
