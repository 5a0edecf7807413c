// Stand-in for the UMeng share SDK, written for this app; it holds only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** The share board; a picked platform shares through the system chooser (onError is never called). */
public class ShareAction {
    private final Activity activity;
    private UMWeb web = new UMWeb("");
    private SHARE_MEDIA[] platforms = {};
    private UMShareListener callback;

    /** Creates the board for an activity. */
    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Sets the page to share. */
    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** Sets the platforms listed, in order. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = list.clone();
        return this;
    }

    /** Sets the listener told about the share. */
    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the board "分享到" listing the platforms and "取消"; cancelling calls onCancel(null). */
    public void open() {
        SHARE_MEDIA[] shown = platforms;
        String[] names = new String[shown.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = shown[i].getDisplayName();
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, (dialog, which) -> share(shown[which]))
                .setNegativeButton("取消", (dialog, which) -> cancel())
                .setOnCancelListener(dialog -> cancel())
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (callback != null) {
            callback.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription() + " " + web.getUrl());
        activity.startActivity(Intent.createChooser(send, platform.getDisplayName()));
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private void cancel() {
        if (callback != null) {
            callback.onCancel(null);
        }
    }
}
