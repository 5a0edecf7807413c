// Stand-in for the AlertView library, written for this app; it holds only the members the app calls.
package com.bigkoo.alertview;

/** Receives the item picked in an {@link AlertView}. */
public interface OnItemClickListener {
    /** Called with the AlertView and the item position (cancel is -1). */
    void onItemClick(Object o, int position);
}
