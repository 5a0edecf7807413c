/*
 * Messages tab with two entries, replies and system notices, each with an unread-count badge.
 * Every resume redraws both badges from counts stored in AppPreferences. Tapping an entry asks the
 * server to mark that message type read, then opens its list or the login screen. It hides that
 * entry's badge at once, without waiting for the server.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.message.SystemMsgActivity;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.AppPreferences;
import com.synerio.wohenhao.model.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.img_comment)
    ImageView mImgComment;
    @BindView(R.id.btn_comment)
    BGABadgeRelativeLayout mBtnComment;
    @BindView(R.id.img_msgSystem)
    ImageView mImgMsgSystem;
    @BindView(R.id.btn_msgSystem)
    BGABadgeRelativeLayout mBtnMsgSystem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.tab_message));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
    }

    /**
     * 更新badge
     */
    public void refreshBadges() {
        // Counts are stored as strings. Null or "0" hides the badge, and any other value, such as
        // "3", is shown unchanged as the badge text.
        String unreadCommentCount = AppPreferences.getInstance(getActivity()).getString("messageCountReply");
        if (unreadCommentCount == null || "0".equalsIgnoreCase(unreadCommentCount)) {
            mBtnComment.hiddenBadge();
        } else {
            mBtnComment.showTextBadge(unreadCommentCount);
        }
        String unreadNoticeCount = AppPreferences.getInstance(getActivity()).getString("messageCountNotice");
        if (unreadNoticeCount == null || "0".equalsIgnoreCase(unreadNoticeCount)) {
            mBtnMsgSystem.hiddenBadge();
        } else {
            mBtnMsgSystem.showTextBadge(unreadNoticeCount);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.btn_msgSystem)
    public void startSystem() {
        // The badge is hidden here straight away, whatever the request's outcome. This method does
        // not change the stored count that refreshBadges reads.
        markMessagesRead("notice");
        startActivityIfLoggedIn(SystemMsgActivity.class);
        mBtnMsgSystem.hiddenBadge();
    }

    @OnClick(R.id.btn_comment)
    public void startComment() {
        markMessagesRead("reply");
        startActivityIfLoggedIn(ReplyMsgActivity.class);
        mBtnComment.hiddenBadge();
    }

    public void startActivityIfLoggedIn(Class<?> to) {
        // This reads the stored login state on each call, unlike MeFragment, which checks the user
        // it cached on resume.
        if (AccountUtil.isLoggedIn(getActivity())) {
            startActivity(new Intent(getContext(), to));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void markMessagesRead(String type) {
        // With no login, nothing is sent. The host must be MainActivity, which supplies both the
        // API service and the tab badge that is cleared on response.
        if (AccountUtil.isLoggedIn(getActivity())) {
            ((MainActivity) getActivity()).getApiService().markAllMessage(type, AccountUtil.getToken(getActivity())).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Any HTTP response, whatever its body holds, clears MainActivity's
                    // message-tab badge if it is showing.
                    if (((MainActivity) getActivity()).mBtnMessage.isShowBadge()) {
                        ((MainActivity) getActivity()).mBtnMessage.hiddenBadge();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {

                }
            });
        }
    }
}
