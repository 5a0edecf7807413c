/*
 * Shows one topic's comments in a paged, pull-to-refresh list and lets the user act on the topic
 * and on single comments. initView reads the topic id from the launching intent. Each onResume
 * resets the page to 1 and fetches the topic details, and only a successful details fetch then
 * starts the comment fetch. Refresh and load-more change the page counter and call loadComments,
 * which replaces the list on page 1 and appends on later pages. Tapping a comment stores it in
 * selectedComment and opens one of two action sheets, while the title's right button opens a
 * third. onItemClick tells the sheets apart by reference and sends each position to copy, delete,
 * reply, share or a toast.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.adapter.TopicCommentAdapter;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ChannelUtil;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both AlertView listeners here lets every action sheet built below report its clicks
 * back to this activity.
 */
public class TopicDetailsActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.details_content)
    FrameLayout mDetailsContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.activity_topic_detalis)
    RelativeLayout mActivityTopicDetalis;
    @BindView(R.id.btn_add_comment)
    LinearLayout mBtnAddComment;
    @BindView(R.id.text_comment_num)
    TextView mTextCommentNum;

    /**
     * Not bound by ButterKnife. initView looks it up by the same id as mTextCommentNum, and
     * loadComments writes the comment count through it.
     */
    TextView commentNumText;

    private TopicBean topic;
    private TopicDetailsBean topicDetails;
    private int topicId;
    private List<CommentBean> commentList;

    private LinearLayoutManager layoutManager;
    private TopicCommentAdapter commentAdapter;

    /**
     * Set by the comment click listener before either comment sheet is shown. onItemClick and
     * deleteComment act on whatever comment it holds at that moment.
     */
    private CommentBean selectedComment;
    private int selectedPosition;

    private AlertView ownCommentMenu;
    private AlertView otherCommentMenu;
    private AlertView topicMenu;
    /**
     * Its order must match the case numbers in onItemClick, since a sheet reports only the index
     * of the tapped item.
     */
    private String[] menuItems;
    private Intent intent;
    @BindView(R.id.view_comment_num)
    RelativeLayout mViewCommentNum;

    @Override
    public void initView() {
        commentNumText = (TextView) findViewById(R.id.text_comment_num);
        commentList = new ArrayList<>();

        //获取数据
        String topicId = getIntent().getStringExtra("topicBean");

        mTxtTitle.setText(getString(R.string.topicDetails));

        this.topicId = Integer.parseInt(topicId);

        mTxtTitleRight.setVisibility(View.VISIBLE);
        Drawable drawables = getResources().getDrawable(R.drawable.category);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to its minimum size.
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        mTxtTitleRight.setCompoundDrawables(drawables, null, null, null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//添加RecyclerView布局管理者
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加RecyclerView分割线
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes loadComments clear the list instead of appending to
                // it.
                DEFAULT_PAGE = 1;
                loadComments();
                // loadComments only queues an asynchronous call, so the spinner is hidden as soon
                // as the request is sent, not when the data arrives.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        //上滑加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. loadComments' onFailure lowers it again.
                DEFAULT_PAGE++;
                loadComments();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The comment-count bar is shown once row 0 has scrolled off. For example, a first
                // visible position of 0 hides it, and 3 shows it.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position >= 1) {
                    mViewCommentNum.setVisibility(View.VISIBLE);
                } else {
                    mViewCommentNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from posting a comment reloads both the details and
        // the comments. DEFAULT_PAGE is shared by all screens: each return reloads from page 1.
        DEFAULT_PAGE = 1;
        loadTopicDetails();
    }

    //加载话题详情
    private void loadTopicDetails() {
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views and
        // fields directly.
        getServiceApi().getTopicDetails(topicId).enqueue(new Callback<BaseBean<TopicDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseBean<TopicDetailsBean>> call, Response<BaseBean<TopicDetailsBean>> response) {
                BaseBean<TopicDetailsBean> bean = response.body();
                // A null body or an unsuccessful result does nothing at all: no toast and no
                // comment load.
                if (bean != null && bean.isSuccess()) {
                    topicDetails = bean.getResult();
                    // On this path topicDetails is already set when the adapter is first built. A
                    // refresh or load-more can call loadComments before that has happened.
                    loadComments();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<TopicDetailsBean>> call, Throwable t) {
                ToastUtil.show(TopicDetailsActivity.this, "加载失败");
            }
        });
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_topic_detalis;
    }

    //评论列表
    public void loadComments() {
        // DEFAULT_PAGE is read again inside onResponse, so the page-1 check uses its value when
        // the reply arrives, not when the request was sent.
        getServiceApi().getCommentList(DEFAULT_PAGE, DEFAULT_PAGE_SIZE, topicId).enqueue(new Callback<PageBean<CommentBean>>() {
            @Override
            public void onResponse(Call<PageBean<CommentBean>> call, Response<PageBean<CommentBean>> response) {
                PageBean<CommentBean> bean = response.body();
                if (bean != null && bean.getError() == 0) {
                    List<CommentBean> list = bean.getData();

                    // A refresh after three pages of comments leaves only the new first page. A
                    // load-more adds the new page after the rows already shown.
                    if (DEFAULT_PAGE == 1) {
                        commentList.clear();
                        commentList.addAll(list);
                    } else {
                        commentList.addAll(list);
                    }
                    //评论数
                    commentNumText.setText("评论\t" + String.valueOf(commentList.size()));
                    // Built and set only once with the first topicDetails, so a load more keeps
                    // the scroll position. Later detail reloads do not reach the adapter.
                    if (commentAdapter == null) {
                        commentAdapter = new TopicCommentAdapter(TopicDetailsActivity.this, commentList, topicDetails);
                        mRecyclerView.setAdapter(commentAdapter);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // The listener is set again on every successful response, and each time it
                    // replaces the previous one with the same behaviour.
                    commentAdapter.setOnItemClickListener(new TopicCommentAdapter.OnCommentClickListener() {
                        @Override
                        public void onCommentClick(View view, CommentBean bean, int position) {
                            selectedComment = bean;
                            selectedPosition = position;
                            showCommentMenu(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PageBean<CommentBean>> call, Throwable t) {
                // The next load more asks for the failed page again.
                if (DEFAULT_PAGE > 1) {
                    DEFAULT_PAGE--;
                }
                ToastUtil.show(TopicDetailsActivity.this, "加载失败");
            }
        });

    }

    @OnClick(R.id.txt_title_right)
    public void menu() {
        String menus[] = {"复制", "分享", "举报"};
        // A new sheet is built on every tap. The else branch of onItemClick handles it, because it
        // is neither comment sheet.
        topicMenu = new AlertView(null, null, "取消", null, menus, this, AlertView.Style.ActionSheet, this);
        topicMenu.show();
    }

    @OnClick(R.id.btn_add_comment)
    public void addComment() {
        replyToTopic();
    }

    //回复评论
    private void replyToComment(CommentBean bean) {
        if (AccountUtil.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentActivity.class);
            // Replies carry the comment's Fk_uid as replytouid and its Pk_id as replyid. Fk_tid
            // must parse as an int, or this throws.
            intent.putExtra("tId", Integer.parseInt(bean.getFk_tid()));
            intent.putExtra("replytouid", bean.getFk_uid());
            intent.putExtra("replyid", bean.getPk_id());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    //点击评论弹出菜单
    private void showCommentMenu(CommentBean bean) {
        // The first branch offers two items and the second offers three. onItemClick picks the
        // matching switch by comparing which sheet object reported the click.
        if (AccountUtil.isCurrentUser(this, bean.getFk_uid())) {
            menuItems = new String[]{"复制", "删除"};
            ownCommentMenu = new AlertView(null, null, "取消", null, menuItems, this, AlertView.Style.ActionSheet, this);
            ownCommentMenu.show();
        } else {
            menuItems = new String[]{"回复", "复制", "举报"};
            otherCommentMenu = new AlertView(null, null, "取消", null, menuItems, this, AlertView.Style.ActionSheet, this);
            otherCommentMenu.show();
        }
    }

    //评论该话题
    private void replyToTopic() {
        if (AccountUtil.isLoggedIn(this)) {
            // Requires topicDetails: before they have loaded, the tap does nothing.
            if (topicDetails == null) {
                return;
            }
            intent = new Intent(this, PushCommentActivity.class);
            intent.putExtra("tId", topicId);
            // "0" takes the place of the comment id that replyToComment passes.
            intent.putExtra("replytouid", topicDetails.getFk_uid());
            intent.putExtra("replyid", "0");
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Closing a sheet needs no handling. The sheet fields keep their last instances until the next
     * tap replaces them.
     */
    @Override
    public void onDismiss(Object o) {
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Compared by reference against the most recently built instances. Each tap creates a new
        // sheet, so only the current one matches.
        if (o == ownCommentMenu) {
            switch (position) {
                case 0:
                    copyText(selectedComment.getContent());
                    break;
                case 1:
                    deleteComment();
                    break;
            }
        } else if (o == otherCommentMenu) {
            switch (position) {
                case 0:
                    replyToComment(selectedComment);
                    break;
                case 1:
                    copyText(selectedComment.getContent());
                    break;
                case 2:
                    ToastUtil.show(this, "举报成功");
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    // The topic's text can only be copied once the details have loaded. Before
                    // that this item does nothing.
                    if (topicDetails != null) {
                        copyText(topicDetails.getContent());
                    }
                    break;
                case 1:
                    shareTopic();
                    break;
                case 2:
                    ToastUtil.show(this, "举报成功");
                    break;
            }
        }
    }

    //分享话题
    private void shareTopic() {
        // If the details have not loaded, the share page gets empty title, text and link.
        String title = "";
        String content = "";
        String url = "";
        if (topicDetails != null) {
            title = topicDetails.getSubject();
            content = topicDetails.getContent();
            url = topicDetails.getUrl();
        }

        UMImage thumb = new UMImage(this, R.mipmap.ic_haha);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);//缩略图
        web.setDescription(content);

        // The share panel lists only WeChat and QQ. shareListener ignores every outcome, so
        // success, failure and cancel all look the same here.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .open();

    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //复制话题或评论内容
    private void copyText(String text) {
        // Every call shows the success toast after the copy, whatever text is passed.
        ChannelUtil.copyToClipboard(text, this);
        ToastUtil.show(this, "复制成功");
    }

    //删除该话题下的评论
    private void deleteComment() {
        // Both the author id and the comment id are parsed from strings, so a non-numeric value
        // throws before any request is sent. A failed request shows nothing.
        getServiceApi().deleteComment(Integer.parseInt(selectedComment.getFk_uid()), Integer.parseInt(selectedComment.getPk_id())).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    ToastUtil.show(TopicDetailsActivity.this, "删除成功");
                    // Removal uses List.remove(Object), which matches the stored comment by
                    // equals, and the adapter then redraws the whole list.
                    commentList.remove(selectedComment);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

}
