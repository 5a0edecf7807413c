package com.synerio.wohenhao.activity.me;

import android.content.Intent;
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
import com.synerio.wohenhao.adapter.TopicAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.util.AccountUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子: the signed-in user's own topics in pages, with refresh and load more; a tap opens the
 * details.
 */
public class MyTopicActivity extends ProgressActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private List<TopicBean> topics = new ArrayList<>();
    private TopicAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_meg;
    }

    @Override
    public void initView() {
        titleView.setText(getString(R.string.my_topic));
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter(this, topics);
        adapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TopicBean topicBean) {
                Intent intent = new Intent(MyTopicActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicBean", topicBean.getPk_tid());
                startActivity(intent);
            }
        });
        mSwipeTarget.setAdapter(adapter);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadTopics();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadTopics();
            }
        });
        loadTopics();
    }

    private void loadTopics() {
        ((WhenhaoApplication) getApplication()).getApi()
                .getMyTopicList(AccountUtil.getUserId(this), page, DEFAULT_PAGE_SIZE)
                .enqueue(new Callback<PageBean<TopicBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<TopicBean>> call, Response<PageBean<TopicBean>> response) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        PageBean<TopicBean> bean = response.body();
                        if (bean == null || bean.getError() != 0) {
                            return;
                        }
                        // Page 1 replaces the list, later pages append to it.
                        if (page == 1) {
                            topics.clear();
                        }
                        topics.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        if (topics.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<TopicBean>> call, Throwable t) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }
}
