/*
 * Both methods build a Toast and show it at once; they differ only in LENGTH_SHORT versus
 * LENGTH_LONG.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
