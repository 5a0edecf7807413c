package com.synerio.wohenhao.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid that measures to the full height of its rows, so that a RecyclerView inside
 * a scrolling page shows all of them (the page scrolls, not the grid).
 */
public class FullyStaggeredGridManager extends StaggeredGridLayoutManager {

    public FullyStaggeredGridManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
