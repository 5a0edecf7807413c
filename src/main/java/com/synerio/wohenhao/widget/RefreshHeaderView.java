package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header SwipeToLoadLayout shows above a list while it refreshes.
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在刷新…");
    }
}
