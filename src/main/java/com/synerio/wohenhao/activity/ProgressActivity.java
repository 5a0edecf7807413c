/*
 * Hosts a subclass's layout inside a fixed frame that switches between a progress view, a content
 * view and an empty view. onCreate sets the fixed activity_progress layout, looks up the title bar
 * texts and the three state views, and wires taps on the empty view to onRetry. It then inflates
 * the subclass layout into the content frame and binds it with ButterKnife before calling
 * initView. Subclasses change state with showProgress, showContent, showEmpty or the tip variants,
 * which all go through showOnlyView.
 */
package com.synerio.wohenhao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.util.StatusBarHelper;

public abstract class ProgressActivity extends FragmentActivity implements OnDismissListener, OnItemClickListener {

    private Unbinder unbinder;

    public static int DEFAULT_PAGE = 1;
    public static int DEFAULT_PAGE_SIZE = 20;

    private FrameLayout rootLayout;
    private View progressView;
    private View emptyView;
    private FrameLayout contentLayout;

    private TextView tipText;

    /**
     * Public title bar texts that subclasses set directly; they are looked up in onCreate before
     * initView runs.
     */
    public TextView titleView;
    public TextView leftTitleView;
    public TextView rightTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        StatusBarHelper.init(this);

        titleView = (TextView) findViewById(R.id.txt_title);
        leftTitleView = (TextView) findViewById(R.id.txt_title_left);
        rightTitleView = (TextView) findViewById(R.id.txt_title_right);

        rootLayout = (FrameLayout) findViewById(R.id.rootView2);
        progressView = findViewById(R.id.view_progress);
        contentLayout = (FrameLayout) findViewById(R.id.view_content);
        emptyView = findViewById(R.id.view_empty);
        // The tip text is searched only within rootLayout, so it must sit under the frame that
        // holds the state views.
        tipText = (TextView) rootLayout.findViewById(R.id.text_tip);

        // A tap anywhere on the empty state calls onRetry, which does nothing unless a subclass
        // overrides it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });

        // Runs before initView so the subclass's bound fields are ready there.
        bindInjectedViews();
        initView();
    }

    private void bindInjectedViews() {
        // With attachToRoot set to true, inflate returns contentLayout itself, so ButterKnife
        // searches the whole content frame for the subclass's views.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        unbinder = ButterKnife.bind(this, contentView);
    }


    /*************************************************************
     * 视图切换
     *************************************************************/

    public void showProgress() {
        showOnlyView(R.id.view_progress);
    }

    public void showContent() {
        showOnlyView(R.id.view_content);
    }

    public void showEmpty() {
        showOnlyView(R.id.view_empty);
    }

    /**
     * setCompoundDrawables draws the drawable only if its bounds are already set; it is placed
     * above the text.
     */
    public void showEmptyTip(@StringRes int strRes, Drawable drawable) {
        showEmpty();
        tipText.setText(strRes);
        tipText.setCompoundDrawables(null, drawable, null, null);
    }

    public void showEmptyMessage(String message) {
        showEmpty();
        tipText.setText(message);
    }

    /**
     * Walks only the direct children of rootLayout. The child whose id matches becomes VISIBLE and
     * every other child becomes GONE, so an id that no child has hides them all. When the three
     * state views are those children, showContent shows view_content and hides view_progress and
     * view_empty.
     */
    public void showOnlyView(@IdRes int Id) {
        for (int i = 0; i < rootLayout.getChildCount(); ++i) {
            if (rootLayout.getChildAt(i).getId() == Id) {
                rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                rootLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /*************************************************************
     * 销毁视图
     *************************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unbind when ButterKnife handed back its EMPTY placeholder Unbinder.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    /*************************************************************
     * Listener
     *************************************************************/

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    public void onRetry() {

    }

    /*************************************************************
     * 模板方法
     *************************************************************/

    public abstract void initView();

    public abstract int getLayoutId();

}
