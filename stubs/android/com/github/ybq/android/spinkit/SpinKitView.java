// Stand-in for the SpinKit library, written for this app; it holds only the members the app calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning progress indicator; a plain indeterminate ProgressBar. */
public class SpinKitView extends ProgressBar {
    /** Creates the spinner in code. */
    public SpinKitView(Context context) {
        this(context, null);
    }

    /** Creates the spinner from XML. */
    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    /** Creates the spinner from XML with a style. */
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
