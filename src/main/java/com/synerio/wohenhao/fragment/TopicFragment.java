/*
 * Topics tab that shows a RecyclerView list of topics loaded page by page from MainActivity's API
 * service. It supports pull-to-refresh and load-more, and has a title button that opens the
 * posting screen or the login screen. The shared pageIndex drives every request: onResume and
 * refresh set it to 1, load-more raises it, and loadTopics captures it when sending. A response is
 * applied only if pageIndex still equals the page it asked for. Page 1 replaces the list, later
 * pages append to it, and a failure steps pageIndex back by one, never below 1.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.TopicAdapter;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RecycleViewDivider;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Reset to 1 by refresh and on resume, incremented by load-more before each request, and
     * stepped back when that request fails. loadTopics reads the current value.
     */
    public int pageIndex = 1;
    /**
     * Number of topics asked for in each request.
     */
    public int pageSize = 20;
    /**
     * The single list the adapter shows. It is cleared and refilled for page 1 and appended to for
     * later pages.
     */
    private List<TopicBean> topics;
    private TopicAdapter adapter;
    private Intent pushTopicIntent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from page 1, so its response replaces the list instead of
        // appending.
        pageIndex = 1;
        loadTopics();
    }

    @Override
    public void initView() {
        topics = new ArrayList<>();
        mTxtTitle.setText(getString(R.string.tab_topic));
        mTxtTitleRight.setVisibility(View.VISIBLE);
        mTxtTitleRight.setText(getString(R.string.pushTopic));
        //设置列表
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(recycleViewDivider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // An adapter kept from an earlier view is reused; it receives the new topics list through
        // setData on the next successful response.
        if (adapter == null) {
            adapter = new TopicAdapter(getActivity(), topics);
        }
        mRvTopic.setAdapter(adapter);
        //首次进入
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                loadTopics();
            }
        }, 100);
        //侦听器
        setRefreshListener();
        setLoadMoreListener();
        //Scroll
        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only when the last scroll moved toward the end of the list (dy > 0).
            boolean canLoadMore = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalCount = layoutManager.getItemCount();
                // Load-more starts only when scrolling has stopped, the last item is fully visible
                // and the last movement was toward the end. For example, with 20 items, position
                // 19 must be completely on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalCount - 1 && canLoadMore) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });
    }

    /**
     * 刷新监听
     */
    private void setRefreshListener() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, which makes any load-more response still in
                // flight stale.
                pageIndex = 1;
                loadTopics();
            }
        });
    }

    /**
     * 加载更多
     */
    private void setLoadMoreListener() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index is raised before the request, so after page 2 has loaded this asks for
                // page 3.
                pageIndex += 1;
                loadTopics();
            }
        });
    }

    /**
     * 加载话题列表
     */
    private void loadTopics() {
        // The page asked for. Its answer is dropped once another page has been asked for.
        final int page = pageIndex;
        ((MainActivity) getActivity()).getApiService().getTopicList(page, pageSize).enqueue(new Callback<PageBean<TopicBean>>() {
            @Override
            public void onResponse(Call<PageBean<TopicBean>> call, Response<PageBean<TopicBean>> response) {
                // This drops stale responses. With page 2 in flight and a refresh setting
                // pageIndex to 1, the page-2 answer returns here without touching the list or the
                // indicators.
                if (page != pageIndex) {
                    return;
                }
                // Both indicators are cleared because the request may have come from either a
                // refresh or a load-more.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                PageBean<TopicBean> bean = response.body();
                // An error code of 0 marks success; any other code, or no body, counts as a failed
                // page.
                if (bean != null && bean.getError() == 0) {
                    List<TopicBean> data = bean.getData();
                    if (pageIndex == 1) {
                        topics.clear();
                        topics.addAll(data);
                    } else {
                        topics.addAll(data);
                    }

                    adapter.setData(topics);
                    adapter.notifyDataSetChanged();

                    // The listener is set again on each successful load. A click opens the details
                    // screen with the topic's pk_tid under the extra key topicBean.
                    adapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, TopicBean topicBean) {
                            if (topics.size() > 0) {
                                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                intent.putExtra("topicBean", topicBean.getPk_tid());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // The next load more asks for the failed page again.
                    pageIndex = Math.max(page - 1, 1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PageBean<TopicBean>> call, Throwable t) {
                Logger.d(t.getMessage());
                // Both indicators are cleared in every case. pageIndex is stepped back only if no
                // newer page has been asked for since; for example, a failed page 3 leaves
                // pageIndex at 2, so the next load-more asks for page 3 again.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                if (page == pageIndex) {
                    pageIndex = Math.max(page - 1, 1);
                }
            }
        });
    }


    /**
     * 启动发帖活动
     */
    @OnClick(R.id.txt_title_right)
    public void startPushTopicView() {
        // 判断是否登录
        if (AccountUtil.isLoggedIn(getActivity())) {
            // Logged-in users go to the posting screen and others to the login screen. The intent
            // is kept in a field but is used only here.
            pushTopicIntent = new Intent(getActivity(), PushTopicActivity.class);
        } else {
            pushTopicIntent = new Intent(getActivity(), LoginActivity.class);

        }
        startActivity(pushTopicIntent);
    }
}
