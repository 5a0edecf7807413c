// Stand-in for the AlertView library, written for this app; it holds only the members the app calls.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a message and one TextView per item: destructive, others, cancel. */
public class AlertView {
    /** ActionSheet sits at the bottom at full width, Alert in the centre. */
    public enum Style { ActionSheet, Alert }

    private final Dialog dialog;
    private final LinearLayout root;
    private OnDismissListener onDismissListener;

    /** Builds the dialog; positions count destructive then others from 0, cancel is -1. */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addText(title, Color.BLACK);
        addText(msg, Color.DKGRAY);
        int position = 0;
        for (String[] items : new String[][]{destructive, others}) {
            for (int i = 0; items != null && i < items.length; i++) {
                addItem(items[i], position++, items == destructive ? Color.RED : Color.BLUE, listener);
            }
        }
        if (cancel != null) {
            addItem(cancel, -1, Color.GRAY, listener);
        }
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        if (style == Style.ActionSheet) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the dialog. */
    public AlertView show() {
        dialog.show();
        return this;
    }

    /** Lets back and outside touches close the dialog. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Sets the listener told when the dialog closes in any way. */
    public AlertView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    private TextView addText(String text, int color) {
        if (text == null) {
            return null;
        }
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * root.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    private void addItem(String label, int position, int color, OnItemClickListener listener) {
        addText(label == null ? "" : label, color).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, position);
            }
            dialog.dismiss();
        });
    }
}
