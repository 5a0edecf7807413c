// Stand-in for the SwipeToLoadLayout library, written for this app; it holds only the members the app calls.
package com.aspsine.swipetoloadlayout;

/** Told by a {@link SwipeToLoadLayout} when a refresh starts. */
public interface OnRefreshListener {
    /** Called once when a refresh starts. */
    void onRefresh();
}
