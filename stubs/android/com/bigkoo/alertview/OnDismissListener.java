// Stand-in for the AlertView library, written for this app; it holds only the members the app calls.
package com.bigkoo.alertview;

/** Told when an {@link AlertView} closes. */
public interface OnDismissListener {
    /** Called with the AlertView that closed. */
    void onDismiss(Object o);
}
