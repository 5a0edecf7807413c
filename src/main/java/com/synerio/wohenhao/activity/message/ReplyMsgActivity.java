/*
 * Shows the current account's reply messages in a list with pull-to-refresh and load-more.
 * initView sets up the list and the swipe listeners, and onResume resets the inherited
 * DEFAULT_PAGE counter before loading. Resume, refresh and load-more all call loadMessages, which
 * requests one page of "reply" messages and either replaces or extends msgList before notifying
 * the adapter. Tapping a row opens the topic detail screen with that reply's topic id.
 */
package com.synerio.wohenhao.activity.message;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.ReplyMsgAdapter;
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

public class ReplyMsgActivity extends ProgressActivity {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the messages from every page loaded so far; it is cleared only when page 1 comes back
     * with results.
     */
    private List<MsgBean> msgList;
    /**
     * Created on the first non-empty, error-free page and reused after that.
     */
    private ReplyMsgAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // DEFAULT_PAGE is shared by all screens: each return reloads from page 1.
        DEFAULT_PAGE = 1;
        loadMessages();
    }

    /**
     * Returns as soon as the request is queued; the callback reads DEFAULT_PAGE when the reply
     * arrives, not when the call is made. Integer.parseInt throws NumberFormatException if the
     * stored user id is not a decimal integer.
     */
    public void loadMessages() {

        int uid = Integer.parseInt(AccountUtil.getUserId(this));
        ((WhenhaoApplication) getApplication()).getApi().getListMessage(uid, "reply", DEFAULT_PAGE, DEFAULT_PAGE_SIZE).enqueue(new Callback<PageBean<MsgBean>>() {
            @Override
            public void onResponse(Call<PageBean<MsgBean>> call, Response<PageBean<MsgBean>> response) {
                PageBean<MsgBean> objPage = response.body();
                // Retrofit leaves the body null for a non-2xx status, so that case goes through
                // onFailure and ends in the empty state.
                if (objPage == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<MsgBean> results = objPage.getData();

                // An empty page or a non-zero error code falls to the else branch. Example: page 1
                // with 5 items replaces whatever was shown with those 5, and page 2 with 5 more
                // appends them for 10 in all.
                if (results.size() > 0 && objPage.getError() == 0) {
                    if (DEFAULT_PAGE == 1) {
                        msgList.clear();
                        msgList.addAll(results);
                    } else {
                        msgList.addAll(results);
                    }
                    if (adapter == null) {
                        adapter = new ReplyMsgAdapter(ReplyMsgActivity.this, msgList);

                    }
                    // The adapter and the click listener are set again after every successful
                    // page.
                    mRecyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new ReplyMsgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, MsgBean.ReplyinfoBean.FrominfoBean bean) {
                            Intent intent = new Intent(ReplyMsgActivity.this, TopicDetailsActivity.class);
                            // With a null bean, no screen is started.
                            if (bean != null) {
                                // Only the topic id from getPk_tid travels in the topicBean extra.
                                intent.putExtra("topicBean", bean.getPk_tid());
                                startActivity(intent);
                            }
                        }
                    });
                    adapter.notifyDataSetChanged();
                } else {
                    // When a later page is empty and items are already shown, those items stay and
                    // a toast says there is no more data. DEFAULT_PAGE keeps its increased value
                    // either way.
                    if (DEFAULT_PAGE != 1 && msgList.size() > 0) {
                        ToastUtil.show(ReplyMsgActivity.this, "暂无更多数据");
                    } else {
                        showEmpty();

                    }

                }
            }

            @Override
            public void onFailure(Call<PageBean<MsgBean>> call, Throwable t) {
                // Network errors and null bodies both reach this point, and showEmpty is called
                // even when earlier pages are loaded.
                showEmpty();

            }
        });
    }

    @Override
    public void initView() {
        // Created before any load so that the callback has a list to clear or append to.
        msgList = new ArrayList<>();
        titleView.setText(getString(R.string.comment));
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                DEFAULT_PAGE = 1;
                loadMessages();
                // This runs right after the request is queued, so the header closes before the
                // data arrives.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances before the request, and the callback uses it to choose
                // between appending and replacing.
                DEFAULT_PAGE++;
                loadMessages();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout resource as SystemMsgActivity, which binds the same four view ids.
        return R.layout.activity_system_meg;
    }
}
