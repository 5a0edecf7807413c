// Stand-in for the SwipeToLoadLayout library, written for this app; it holds only the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** Children by order: header (shown while refreshing), target (fills the rest), footer (loading more). */
public class SwipeToLoadLayout extends ViewGroup {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int pull; // 1: pulled down (refresh), -1: pulled up (load more), 0: none

    /** Creates the layout in code. */
    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /** Creates the layout from XML. */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Creates the layout from XML with a style. */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the listener called when a refresh starts. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Sets the listener called when loading more starts. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh (shows the header, calls onRefresh) or ends it. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            syncVisibility();
            if (refreshing && refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /** Starts loading more (shows the footer, calls onLoadMore) or ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore;
            syncVisibility();
            if (loadingMore && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /** Whether a refresh is running. */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Whether loading more is running. */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        syncVisibility();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int free = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, free);
        widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i : new int[]{0, 2, 1}) { // the target gets what the header and footer leave
            View child = i < getChildCount() ? getChildAt(i) : null;
            if (child != null && child.getVisibility() != GONE) {
                int mode = i == 1 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(free, mode));
                free = Math.max(0, free - child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return true;
    }

    /** Tracks a drag; returns whether it is a pull, and starts loading when a pull is released. */
    private boolean trackPull(MotionEvent event) {
        int action = event.getActionMasked();
        float dy = event.getY() - downY;
        View target = getChildCount() > 1 ? getChildAt(1) : null;
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (action == MotionEvent.ACTION_MOVE && pull == 0 && target != null
                && !refreshing && !loadingMore) {
            if (dy > touchSlop && !target.canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
                pull = -1;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int released = action == MotionEvent.ACTION_UP ? pull : 0;
            pull = 0;
            if (released == 1) {
                setRefreshing(true);
            } else if (released == -1) {
                setLoadingMore(true);
            }
        }
        return pull != 0;
    }

    /** Shows the header (child 0) only while refreshing, the footer (child 2) only while loading more. */
    private void syncVisibility() {
        for (int i = 0; i < getChildCount(); i += 2) {
            getChildAt(i).setVisibility((i == 0 ? refreshing : loadingMore) ? VISIBLE : GONE);
        }
    }
}
