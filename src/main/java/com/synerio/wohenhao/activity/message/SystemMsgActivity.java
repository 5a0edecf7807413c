/*
 * Lists the current account's system notices with pull-to-refresh and load-more paging. initView
 * sets up the list and the swipe listeners, then performs the first load. Refresh resets the
 * private page counter to 1 and load-more advances it. Both then call loadMessages, which fetches
 * one page of "notice" messages and replaces or extends msgList before notifying the adapter.
 * Paging uses this class's own page and pageSize fields, and the response's error code is not
 * checked.
 */
package com.synerio.wohenhao.activity.message;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.adapter.SystemMsgAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 *  系统消息
 */

public class SystemMsgActivity extends ProgressActivity {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private List<MsgBean> msgList;
    private SystemMsgAdapter adapter;

    /**
     * This is the page number sent to the server, starting at 1. It is never decremented, so after
     * an empty load-more the next attempt asks for the page after that one.
     */
    private int page = 1;
    /**
     * Twenty items are requested per page, and this class never changes the value.
     */
    private int pageSize = 20;

    @Override
    public void initView() {
        titleView.setText(getString(R.string.systemMsg));
        msgList = new ArrayList<>();
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMessages();
                // This is called right after the request is queued, so the refresh header closes
                // before the data returns.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page = page + 1;
                loadMessages();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
        // The first load happens once the views and listeners are ready.
        loadMessages();

    }

    private void loadMessages() {

        // Throws NumberFormatException if the stored user id is not a decimal integer. The
        // callback reads page when the reply arrives, not when the call is made.
        int uid = Integer.parseInt(AccountUtil.getUserId(this));
        ((WhenhaoApplication) getApplication()).getApi().getListMessage(uid, "notice", page, pageSize).enqueue(new Callback<PageBean<MsgBean>>() {
            @Override
            public void onResponse(Call<PageBean<MsgBean>> call, Response<PageBean<MsgBean>> response) {
                PageBean<MsgBean> objPage = response.body();
                // A null body, such as from a non-2xx status, is handled as a failure and shows
                // the empty state.
                if (objPage == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<MsgBean> results = objPage.getData();
                // Only the size is checked, so a non-empty page is shown whatever its error code.
                // Example: page 1 with 20 items replaces the list, and page 2 with 7 items appends
                // them for 27 in all.
                if (results.size() > 0) {
                    if (page == 1) {
                        msgList.clear();
                        msgList.addAll(results);
                    } else {
                        msgList.addAll(results);
                    }

                    // The adapter is built once from msgList; later loads change msgList and rely
                    // on notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new SystemMsgAdapter(SystemMsgActivity.this, msgList);
                    }
                    mSwipeTarget.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // When a later page is empty and items already exist, they stay and a toast
                    // reports no more system messages; otherwise the empty state is shown.
                    if (page != 1 && msgList.size() > 0) {
                        ToastUtil.show(SystemMsgActivity.this, "暂无更多系统消息");
                    } else {
                        showEmpty();

                    }
                }
            }

            @Override
            public void onFailure(Call<PageBean<MsgBean>> call, Throwable t) {
                // Any failure, including network errors, calls showEmpty even if earlier pages are
                // on screen.
                showEmpty();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_meg;
    }
}
