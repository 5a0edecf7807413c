// Stand-in for the UMeng share SDK, written for this app; it holds only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image from the app's resources, used as a share thumbnail. */
public class UMImage {
    private final Context context;
    private final int resId;

    /** Wraps the drawable or mipmap resId. */
    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
