package com.synerio.wohenhao.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.synerio.wohenhao.R;

/**
 * Colours the status bar like the title bars, where the system allows it (Android 5 and up).
 */
public class StatusBarHelper {

    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }
}
