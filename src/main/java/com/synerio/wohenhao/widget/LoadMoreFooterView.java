package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer SwipeToLoadLayout shows below a list while it loads the next page.
 */
public class LoadMoreFooterView extends TextView {

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载…");
    }
}
