// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (Aspsine's SwipeToLoadLayout
// library, which no registry serves).
package com.aspsine.swipetoloadlayout;

/**
 * Called by SwipeToLoadLayout when loading more starts, from a push up past the footer at the
 * end of the target or from setLoadingMore(true).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
