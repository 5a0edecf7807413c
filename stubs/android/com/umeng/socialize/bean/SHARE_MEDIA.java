// Stand-in for the UMeng share SDK, written for this app; it holds only the members the app calls.
package com.umeng.socialize.bean;

/** Platforms the share board can offer. */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    QQ("QQ");

    private final String displayName;

    SHARE_MEDIA(String displayName) {
        this.displayName = displayName;
    }

    /** Name shown on the share board. */
    public String getDisplayName() {
        return displayName;
    }
}
