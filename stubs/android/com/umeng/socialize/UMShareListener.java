// Stand-in for the UMeng share SDK, written for this app; it holds only the members the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told how a share from {@link ShareAction} goes. */
public interface UMShareListener {
    /** A platform was picked and the share starts. */
    void onStart(SHARE_MEDIA platform);

    /** The share was handed to the system. */
    void onResult(SHARE_MEDIA platform);

    /** The share could not be started. */
    void onError(SHARE_MEDIA platform, Throwable t);

    /** The share board was closed without a pick (platform is null). */
    void onCancel(SHARE_MEDIA platform);
}
