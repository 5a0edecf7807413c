/*
 * Checks the message features against the backend: unread counts shown as badges on the main
 * screen, the paged reply list with refresh and load more, the notice list, empty and failed
 * lists, and the signed-out redirect to login. commentedTopic sets up most cases: it signs in a
 * new user, posts a topic and has a second user comment on it. unread reads the server's counts
 * for the signed-in token.
 */
package com.synerio.wohenhao;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.message.SystemMsgActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Unread badges, reply messages and system notices.
 */
public class MessageTest extends AppTestBase {

    /**
     * Signs in a new user whose topic gets count comments from another user.
     */
    private TopicBean commentedTopic(int count) throws Exception {
        // The signed-in user is the receiver, whose token unread() and the screens use. The
        // comments come from a separately registered user, so the replies come from someone other
        // than the receiver.
        UserResult me = signIn("收信");
        api().addthread(me.getUid(), 1, "我的帖", "内容").execute();
        // The user is new, so the first entry of its topic list is the topic just posted; its
        // string id is parsed for addComment.
        TopicBean topic = api().getMyTopicList(me.getUid(), 1, 1).execute().body().getData().get(0);
        UserResult other = register(newPhone(), "来评", "pw");
        for (int i = 0; i < count; i++) {
            api().addComment(other.getToken(), Integer.parseInt(topic.getPk_tid()), "评论" + i, 0, 0).execute();
        }
        return topic;
    }

    private Map<String, Integer> unread() throws Exception {
        return api().getUnreadCount(AccountUtil.getToken(app)).execute().body().getResult();
    }

    private static RecyclerView list(ReplyMsgActivity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    @Test
    public void unreadCountsBadgeTheTabsAndReadingOneTypeKeepsTheOther() throws Exception {
        commentedTopic(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(main.mBtnMessage::isShowBadge);
        // One comment gives a reply count of 1. A new account starts with three notices, the same
        // three the notice list shows below, so the notice count is 3.
        assertEquals("1", AppPreferences.getInstance(app).getString("messageCountReply"));
        assertEquals("3", AppPreferences.getInstance(app).getString("messageCountNotice"));
        BGABadgeRelativeLayout comment = main.findViewById(R.id.btn_comment);
        BGABadgeRelativeLayout system = main.findViewById(R.id.btn_msgSystem);
        assertTrue(comment.isShowBadge());
        assertTrue(system.isShowBadge());

        click(comment);
        assertEquals(ReplyMsgActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Opening the replies marks them read on the server: the reply count falls to 0 while the
        // notice count stays at 3.
        waitFor(() -> unread().get("reply") == 0);
        assertEquals(3, (int) unread().get("notice"));
        // Pausing and resuming the main screen refreshes the counts. The stored reply count
        // becomes "0" and only the reply badge goes; the tab badge stays because notices are still
        // unread.
        controller.pause().resume();
        waitFor(() -> "0".equals(AppPreferences.getInstance(app).getString("messageCountReply")));
        assertFalse(comment.isShowBadge());
        assertTrue(system.isShowBadge());
        assertTrue(main.mBtnMessage.isShowBadge());
    }

    @Test
    public void repliesPageRefreshAndOpenTheirTopic() throws Exception {
        // 21 comments fill a first page of 20 and leave 1 for the second. Load more therefore
        // takes the count from 20 to 21, and both the resume and the refresh bring it back to 20.
        TopicBean topic = commentedTopic(21);
        ActivityController<ReplyMsgActivity> controller = Robolectric.buildActivity(ReplyMsgActivity.class).setup();
        ReplyMsgActivity activity = controller.get();
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 20);
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 21);
        // Coming back after a load more shows page 1 again, each row once; load more goes on from it.
        controller.pause().resume();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 20);
        swipe.setLoadingMore(true);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 21);
        swipe.setRefreshing(true);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 20);

        // Every reply here is on the same topic, so the first row opens that topic, passed as its
        // id string under "topicBean".
        click(list(activity).findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted(activity);
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topic.getPk_tid(), next.getStringExtra("topicBean"));
    }

    @Test
    public void noticesAreListedAndNoRepliesShowsTheEmptyView() throws Exception {
        signIn("新用户");
        SystemMsgActivity notices = launch(SystemMsgActivity.class);
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        // A new account has three notices and no replies, so the notice list fills with 3 rows and
        // the reply list shows its empty view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        ReplyMsgActivity replies = launch(ReplyMsgActivity.class);
        waitFor(() -> replies.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);

        // A server that answers with an error status shows the empty view too.
        backend.failNext("GET message/list", 500);
        SystemMsgActivity failedNotices = launch(SystemMsgActivity.class);
        waitFor(() -> failedNotices.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // The failure is armed once for each screen launched, because both lists request the same
        // endpoint.
        backend.failNext("GET message/list", 500);
        ReplyMsgActivity failedReplies = launch(ReplyMsgActivity.class);
        waitFor(() -> failedReplies.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signedOutBothEntriesLeadToLoginAndNoBadgeShows() {
        // With no account signed in, neither badge shows and both message entries open the login
        // screen instead of their lists.
        MainActivity main = launch(MainActivity.class);
        assertFalse(((BGABadgeRelativeLayout) main.findViewById(R.id.btn_comment)).isShowBadge());
        assertFalse(main.mBtnMessage.isShowBadge());
        click(main, R.id.btn_comment);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.btn_msgSystem);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
