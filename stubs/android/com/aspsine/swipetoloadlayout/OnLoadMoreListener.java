// Stand-in for the SwipeToLoadLayout library, written for this app; it holds only the members the app calls.
package com.aspsine.swipetoloadlayout;

/** Told by a {@link SwipeToLoadLayout} when loading more starts. */
public interface OnLoadMoreListener {
    /** Called once when loading more starts. */
    void onLoadMore();
}
