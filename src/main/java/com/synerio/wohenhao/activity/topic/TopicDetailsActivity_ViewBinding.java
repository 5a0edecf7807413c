/*
 * Connects TopicDetailsActivity's annotated view fields and its two click methods to the inflated
 * layout, and detaches them again on unbind. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor looks up each id, which fails if a required view
 * is missing or has the wrong type. It also wires the title's right button to menu() and the
 * add-comment button to addComment().
 */
package com.synerio.wohenhao.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
    private TopicDetailsActivity target;

    /**
     * These two views are kept so unbind can remove the click listeners it set.
     */
    private View titleRightView;
    private View addCommentView;

    @UiThread
    public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
        // Lookups start from the decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        // The view is looked up once and then cast. It serves both the field and the listener, and
        // the error text names both in case the view is missing.
        view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'menu'");
        target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        titleRightView = view;
        // DebouncingOnClickListener drops a second click that follows the first too quickly, so
        // menu() does not build two sheets from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.menu();
            }
        });
        target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mDetailsContent = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'mDetailsContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_comment, "field 'mBtnAddComment' and method 'addComment'");
        target.mBtnAddComment = Utils.castView(view, R.id.btn_add_comment, "field 'mBtnAddComment'", LinearLayout.class);
        addCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addComment();
            }
        });
        target.mActivityTopicDetalis = Utils.findRequiredViewAsType(source, R.id.activity_topic_detalis, "field 'mActivityTopicDetalis'", RelativeLayout.class);
        target.mViewCommentNum = Utils.findRequiredViewAsType(source, R.id.view_comment_num, "field 'mViewCommentNum'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicDetailsActivity target = this.target;
        // unbind works only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call is refused even if the
        // cleanup below fails.
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtTitleLeft = null;
        target.mTxtTitleRight = null;
        target.mSwipeRefreshHeader = null;
        target.mSwipeLoadMoreFooter = null;
        target.mSwipeToLoadLayout = null;
        target.mTextCommentNum = null;
        target.mRecyclerView = null;
        target.mDetailsContent = null;
        target.mBtnAddComment = null;
        target.mActivityTopicDetalis = null;
        target.mViewCommentNum = null;

        // Removing the listeners stops the views from calling into an activity whose bound fields
        // are now null.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
    }
}
