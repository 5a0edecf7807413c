/*
 * Binds ReplyMsgActivity's pull-to-refresh header, list, load-more footer and their
 * SwipeToLoadLayout container from a given root, and unbind nulls all four so the activity no
 * longer holds them.
 */
package com.synerio.wohenhao.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class ReplyMsgActivity_ViewBinding implements Unbinder {
  private ReplyMsgActivity target;

  @UiThread
  public ReplyMsgActivity_ViewBinding(ReplyMsgActivity target, View source) {
    this.target = target;

    // These ids are the ones SwipeToLoadLayout uses to find its header, content and footer
    // children, so renaming them breaks the pull gestures.
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    // The field name differs from the id; the id is what ties the list to the swipe layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyMsgActivity target = this.target;
    // Unbinding twice throws IllegalStateException because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshHeader = null;
    target.mRecyclerView = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
  }
}
