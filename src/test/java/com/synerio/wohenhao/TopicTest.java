/*
 * Covers topics against the backend: the paged list, the details screen with its head, count row
 * and comments, the topic and comment menus, sending comments, posting with a category and photos,
 * drafts, and the user's own topics. Data is set up through the API with post and comment.
 * detailsController builds a details screen and waits for its adapter, and row scrolls a position
 * into view before its views are read. Posting goes through pushWithSubject, fill, pickPhotos and
 * tap, which answer the category and photo pickers by handing results back to the posting screen.
 */
package com.synerio.wohenhao;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.MyDraftActivity;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.activity.topic.SubjectActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.database.DraftManager;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.MyDraftBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.AccountUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topics: list, details, menus, comments, posting with photos, drafts and my topics.
 */
public class TopicTest extends AppTestBase {

    private TopicBean post(UserResult user, String subject, String content) throws Exception {
        // Topics are posted in category 2, and the posting must succeed. The first entry of the
        // author's list is taken as the topic just posted.
        assertTrue(api().addthread(user.getUid(), 2, subject, content).execute().body().isSuccess());
        return api().getMyTopicList(user.getUid(), 1, 1).execute().body().getData().get(0);
    }

    private List<CommentBean> comments(TopicBean topic) throws Exception {
        return api().getCommentList(1, 100, Integer.parseInt(topic.getPk_tid())).execute().body().getData();
    }

    private CommentBean comment(UserResult user, TopicBean topic, String text, CommentBean replyTo) throws Exception {
        // A top-level comment sends 0 for both the replied user and the replied comment. A reply
        // sends the target comment's author uid and comment id.
        api().addComment(user.getToken(), Integer.parseInt(topic.getPk_tid()), text,
                replyTo == null ? 0 : Integer.parseInt(replyTo.getFk_uid()),
                replyTo == null ? 0 : Integer.parseInt(replyTo.getPk_id())).execute();
        List<CommentBean> all = comments(topic);
        // The last comment of the list is returned as the one just added, which relies on the list
        // ordering comments oldest first.
        return all.get(all.size() - 1);
    }

    private ActivityController<TopicDetailsActivity> detailsController(TopicBean topic) {
        Intent intent = new Intent(app, TopicDetailsActivity.class).putExtra("topicBean", topic.getPk_tid());
        ActivityController<TopicDetailsActivity> controller = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup();
        waitFor(() -> list(controller.get()).getAdapter() != null);
        return controller;
    }

    private TopicDetailsActivity details(TopicBean topic) {
        return detailsController(topic).get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Rows off screen have no view holder, so the list scrolls to the position and settles to
        // bind it before the holder is looked up.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The image at position in the row's MultiImageView, three a row.
     */
    private static ImageView image(View row, int position) {
        ViewGroup images = row.findViewById(R.id.multiImageView);
        // The grid lays images out in rows of three, so position 4 is row 4 / 3 = 1, column 4 % 3
        // = 1.
        return (ImageView) ((ViewGroup) images.getChildAt(position / 3)).getChildAt(position % 3);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesRefreshesAndOpensATopic() throws Exception {
        UserResult author = register(newPhone(), "多产", "pw");
        TopicBean newest = null;
        for (int i = 0; i < 21; i++) {
            // Subjects run from 帖子0 to 帖子20, so the newest, 帖子20, heads the list and 帖子0 is the
            // twenty-first.
            newest = post(author, "帖子" + i, "内容" + i);
        }
        signIn("读者");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first entry's refresh runs 100 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The title's right button opens the posting screen.
        click(main, R.id.txt_title_right);
        assertEquals(PushTopicActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        RecyclerView list = list(main);
        // 21 topics make a first page of 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("帖子20", text(row(main, 0), R.id.text_subject));

        SwipeToLoadLayout swipe = main.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // The count with page 2 is kept so the retried load more below can be checked against it.
        int withPage2 = list.getAdapter().getItemCount();
        // Coming back after a load more shows page 1 again, each row once; load more goes on from it.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A failed load more is asked for again by the next one.
        backend.failNext("GET thread/list", 500);
        swipe.setLoadingMore(true);
        // A failed load more ends the loading state without adding rows. The next load more asks
        // for page 2 again and reaches the same count, with the oldest topic at position 20.
        waitFor(() -> !swipe.isLoadingMore());
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == withPage2);
        assertEquals("帖子0", text(row(main, 20), R.id.text_subject));
        swipe.setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        click(row(main, 0));
        Intent next = nextStarted(main);
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row is the newest topic, whose id string is passed under "topicBean".
        assertEquals(newest.getPk_tid(), next.getStringExtra("topicBean"));
    }

    @Test
    public void detailsShowHeadCountCommentsAndOpenImagesAndCommenters() throws Exception {
        UserResult author = register(newPhone(), "楼主", "pw");
        UserResult other = register(newPhone(), "路人", "pw");
        // The content carries two img tags. Only the text part shows as the content, and the two
        // addresses fill the image grid.
        TopicBean topic = post(author, "有图", "看图<img src=\"http://127.0.0.1/a.jpg\"> <img src=\"http://127.0.0.1/b.jpg\"> ");
        CommentBean first = comment(other, topic, "第一", null);
        comment(author, topic, "回你", first);
        TopicDetailsActivity activity = details(topic);

        // Four rows: the topic head, the comment count row and the two comments.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        View head = row(activity, 0);
        assertEquals("有图", text(head, R.id.text_title_topic));
        assertEquals("看图", text(head, R.id.text_content_topic));
        assertEquals("楼主", text(head, R.id.text_nikeName_topic));
        assertEquals("评论\t2", text(row(activity, 1), R.id.text_comment_num));
        assertEquals("第一", text(row(activity, 2), R.id.text_comment_content));
        // A top-level comment hides the quoted part, while the reply quotes the nickname and text
        // of the comment it answers.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.rl_reply_content).getVisibility());
        assertEquals("@路人:第一", text(row(activity, 3), R.id.text_reply_content));

        list(activity).scrollBy(0, 2000);
        settle();
        // Once the list is scrolled past the count row, the floating count header above the list
        // becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_comment_num).getVisibility());

        click(image(row(activity, 0), 1));
        Intent pager = nextStarted(activity);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping the second image opens the pager at index 1.
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.INTENT_POSITION, -1));
        launch(ImagePagerActivity.class, pager);

        click(row(activity, 2).findViewById(R.id.img_user_avatar_topic));
        Intent profile = nextStarted(activity);
        // The avatar in row 2 belongs to the other user's comment, so that user's id is passed
        // under "fk_uid"; the page shows 7 info rows.
        assertEquals(other.getUid(), profile.getStringExtra("fk_uid"));
        OtherUserInfoActivity otherActivity = launch(OtherUserInfoActivity.class, profile);
        waitFor(() -> "路人".equals(text(otherActivity.getWindow().getDecorView(), R.id.other_nikeName)));
        assertEquals(7, ((ListView) otherActivity.findViewById(R.id.lv_userInfo_other)).getAdapter().getCount());
        // The second launch meets a failed profile request and has no assertion; it only needs to
        // be built without throwing.
        backend.failNext("GET user/profile", 500);
        launch(OtherUserInfoActivity.class, profile);
    }

    @Test
    public void commentsLoadMoreKeepsThePlaceAndCountsAllLoaded() throws Exception {
        UserResult author = register(newPhone(), "热帖", "pw");
        TopicBean topic = post(author, "热门", "大家说");
        for (int i = 0; i < 21; i++) {
            comment(author, topic, "说" + i, null);
        }
        ActivityController<TopicDetailsActivity> controller = detailsController(topic);
        TopicDetailsActivity activity = controller.get();
        // 21 comments give 20 on the first page plus the head and count rows, 22 in all. Load more
        // adds the 21st comment, for 23.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 22);
        // Scrolling to the last row puts the list where a user would start a load more.
        row(activity, 21);
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 23);
        // A first visible position above 0 shows that the list kept its place after the load
        // instead of jumping to the top.
        assertTrue(((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // The count row shows 21, every comment loaded, not the 20 of the first page.
        assertEquals("评论\t21", text(activity.findViewById(R.id.view_comment_num), R.id.text_comment_num));
        // The category list, which other screens' page number does not move, starts at page 1.
        ListView subjects = launch(SubjectActivity.class).findViewById(R.id.lv_subject);
        waitFor(() -> subjects.getAdapter() != null && subjects.getCount() > 0);
        // Coming back after a load more shows page 1 again, each comment once.
        controller.pause().resume();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 22);
    }

    @Test
    public void topicMenuCopiesReportsAndShares() throws Exception {
        TopicBean topic = post(register(newPhone(), "作者", "pw"), "菜单", "复制我");
        TopicDetailsActivity activity = details(topic);
        // The menu is opened again before each pick, since each pick closes it.
        click(activity, R.id.txt_title_right);
        clickDialogItem("复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity, R.id.txt_title_right);
        clickDialogItem("举报");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.txt_title_right);
        clickDialogItem("分享");
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Before the details have loaded (here never: the topic is gone) copy and 评论 do nothing.
        signIn("看客");
        // Being signed in means the comment button would not lead to login. So no started activity
        // shows that the button did nothing, and the clipboard still holds the earlier copy.
        TopicDetailsActivity gone = launch(TopicDetailsActivity.class,
                new Intent(app, TopicDetailsActivity.class).putExtra("topicBean", "0"));
        click(gone, R.id.txt_title_right);
        clickDialogItem("复制");
        click(gone, R.id.btn_add_comment);
        assertNull(shadowOf(gone).getNextStartedActivity());
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ownCommentMenuDeletesAndOthersCommentMenuReplies() throws Exception {
        UserResult me = signIn("评论者");
        UserResult other = register(newPhone(), "别人", "pw");
        TopicBean topic = post(other, "讨论", "来聊");
        CommentBean theirs = comment(other, topic, "他的", null);
        comment(me, topic, "我的", null);
        TopicDetailsActivity activity = details(topic);

        // Rows are the head, the count row, the other user's comment at 2 and the signed-in user's
        // comment at 3.
        click(row(activity, 3));
        clickDialogItem("删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the row from the list, 4 to 3, and the comment from the server, leaving
        // one.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals(1, comments(topic).size());
        assertNull(findText(activity.getWindow().getDecorView(), "我的"));

        click(row(activity, 2));
        // The menu for someone else's comment offers no delete item.
        assertNull(findText(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        clickDialogItem("回复");
        Intent reply = nextStarted(activity);
        assertEquals(PushCommentActivity.class.getName(), reply.getComponent().getClassName());
        // Reply opens the comment screen with the target comment's id under "replyid".
        assertEquals(theirs.getPk_id(), reply.getStringExtra("replyid"));
    }

    @Test
    public void commentIsSentAndTheTopicReloadsIt() throws Exception {
        signIn("发言");
        TopicBean topic = post(register(newPhone(), "题主", "pw"), "求助", "怎么办");
        ActivityController<TopicDetailsActivity> controller = detailsController(topic);
        TopicDetailsActivity activity = controller.get();
        click(activity, R.id.btn_add_comment);
        PushCommentActivity push = launch(PushCommentActivity.class, nextStarted(activity));
        TextView send = push.findViewById(R.id.txt_title_right);
        // The send button stays disabled until the text is not empty.
        assertFalse(send.isEnabled());
        ((EditText) push.findViewById(R.id.edit_feedback)).setText("多喝水");
        assertTrue(send.isEnabled());
        click(send);
        waitFor(push::isFinishing);
        assertEquals("多喝水", comments(topic).get(0).getContent());

        // Resuming the details screen reloads it, now with the head, the count row and the new
        // comment.
        controller.pause().resume();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 3);

        // After logout, the comment button opens login instead of the comment screen.
        AccountUtil.logout(app);
        click(activity, R.id.btn_add_comment);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private String photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40x30 JPEG in the cache directory gives the picker a real file path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * Opens PushTopicActivity (with intent) and picks the first category through SubjectActivity.
     */
    private PushTopicActivity pushWithSubject(Intent intent) {
        PushTopicActivity push = launch(PushTopicActivity.class, intent);
        click(push, R.id.btn_choose_subject);
        // The category picker is opened for a result. After its first row is clicked, its result
        // code and intent are handed back to the posting screen as on a real return.
        Intent subjectIntent = shadowOf(push).getNextStartedActivityForResult().intent;
        SubjectActivity subjects = launch(SubjectActivity.class, subjectIntent);
        ListView list = subjects.findViewById(R.id.lv_subject);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        assertEquals(SubjectActivity.SUBJECT_RESULT_CODE, shadowOf(subjects).getResultCode());
        shadowOf(push).receiveResult(subjectIntent, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        return push;
    }

    private static void fill(Activity push, String title, String content) {
        ((EditText) push.findViewById(R.id.edt_topic_title)).setText(title);
        ((EditText) push.findViewById(R.id.edt_topic_content)).setText(content);
    }

    /**
     * Taps the photo grid's cell at position, as a finger does (the grid reads touches).
     */
    private static void tap(Activity push, int position) {
        RecyclerView list = push.findViewById(R.id.recycler_view);
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the RecyclerView, which is where dispatchTouchEvent
        // takes its coordinates; 5 pixels in keeps the touch inside the cell.
        float x = view.getLeft() + 5, y = view.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP event 10 ms after DOWN at the same point makes a short tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Taps the add cell and answers the picker it opens with these photos.
     */
    private ArrayList<String> pickPhotos(Activity push, String... paths) {
        // Cell 0 is the add cell, which opens the photo picker for a result.
        tap(push, 0);
        Intent picker = shadowOf(push).getNextStartedActivityForResult().intent;
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>(java.util.Arrays.asList(paths));
        // The picker answers with a list of file paths under "SELECTED_PHOTOS".
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        settle();
        return photos;
    }

    @Test
    public void postTopicWithPhotosUploadsThemAndAddsTheTopic() throws Exception {
        UserResult me = signIn("晒图");
        PushTopicActivity push = pushWithSubject(new Intent(app, PushTopicActivity.class));
        fill(push, "我的照片", "今天的");
        pickPhotos(push, photo("a.jpg"), photo("b.jpg"));
        // Two photos plus the add cell make 3 cells.
        assertEquals(3, ((RecyclerView) push.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(push, 1);
        Intent preview = shadowOf(push).getNextStartedActivityForResult().intent;
        // Tapping a photo cell opens the preview at that photo instead of the picker.
        assertEquals(1, preview.getIntExtra("CURRENT_ITEM", -1));

        click(push, R.id.txt_title_right);
        waitFor(push::isFinishing);
        TopicBean topic = api().getMyTopicList(me.getUid(), 1, 20).execute().body().getData().get(0);
        assertEquals("我的照片", topic.getSubject());
        assertEquals("今天的", topic.getContent());
        // Both photos are uploaded and listed as the topic's media.
        assertEquals(2, topic.getMedialist().size());

        MainActivity main = launch(MainActivity.class);
        waitFor(() -> list(main).getAdapter().getItemCount() > 0);
        assertEquals("我的照片", text(row(main, 0), R.id.text_subject));
        // The posted photos load in the main feed's grid, in the details head and in the image
        // pager, whose last created page is checked.
        waitForPicture(image(row(main, 0), 1));
        TopicDetailsActivity details = details(topic);
        waitForPicture(image(row(details, 0), 0));
        click(image(row(details, 0), 1));
        ViewPager pager = launch(ImagePagerActivity.class, nextStarted(details)).findViewById(R.id.pager_img);
        waitForPicture((ImageView) pager.getChildAt(pager.getChildCount() - 1));
    }

    @Test
    public void missingCategoryTitleOrContentToastsAndSendsNothing() throws Exception {
        UserResult me = signIn("粗心");
        backend.failNext("GET thread/category", 500);
        launch(SubjectActivity.class);
        // With the category request failing, the category screen shows its failure toast.
        waitFor(() -> "获取分类失败".equals(ShadowToast.getTextOfLatestToast()));
        PushTopicActivity push = launch(PushTopicActivity.class);
        fill(push, "标题", "内容");
        click(push, R.id.txt_title_right);
        // Sending without a category, with an empty title or with whitespace-only content stops
        // with a toast for each case; content of one space counts as empty.
        assertEquals("请选择帖子类型", ShadowToast.getTextOfLatestToast());
        push = pushWithSubject(new Intent(app, PushTopicActivity.class));
        fill(push, "", "内容");
        click(push, R.id.txt_title_right);
        assertEquals("请填写帖子标题", ShadowToast.getTextOfLatestToast());
        fill(push, "标题", " ");
        click(push, R.id.txt_title_right);
        assertEquals("请填写帖子内容", ShadowToast.getTextOfLatestToast());
        settle();
        // Nothing reached the server, so the user's topic list stays empty.
        assertTrue(api().getMyTopicList(me.getUid(), 1, 20).execute().body().getData().isEmpty());
    }

    @Test
    public void draftIsSavedListedReopenedAndDeletedOncePosted() throws Exception {
        UserResult me = signIn("草稿");
        PushTopicActivity push = pushWithSubject(new Intent(app, PushTopicActivity.class));
        fill(push, "没写完", "先存着");
        ArrayList<String> photos = pickPhotos(push, photo("c.jpg"));
        click(push, R.id.txt_title_left);
        // Leaving with content asks first, and saving the draft closes the screen.
        clickDialogItem("保存草稿");
        assertTrue(push.isFinishing());

        MyDraftActivity drafts = launch(MyDraftActivity.class);
        ListView list = drafts.findViewById(R.id.lv_draft);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("没写完", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent reopen = nextStarted(drafts);
        MyDraftBean draft = (MyDraftBean) reopen.getSerializableExtra("MyDraftBean");
        // The draft carries the picked photo paths unchanged.
        assertEquals(photos, draft.getImages());

        PushTopicActivity again = launch(PushTopicActivity.class, reopen);
        assertEquals("没写完", ((EditText) again.findViewById(R.id.edt_topic_title)).getText().toString());
        // The reopened page restores the title and shows the one photo plus the add cell.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // A post that the server refuses (its category is gone) keeps the page and the draft.
        draft.setCatid("99");
        PushTopicActivity refused = launch(PushTopicActivity.class, new Intent(reopen).putExtra("MyDraftBean", draft));
        click(refused, R.id.txt_title_right);
        // The server's refusal text is shown as the toast.
        waitFor(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertEquals(1, DraftManager.getInstance().getDrafts(me.getUid()).size());
        click(again, R.id.txt_title_right);
        waitFor(again::isFinishing);
        // Posting the reopened draft successfully deletes it from the draft store and adds the
        // topic.
        assertTrue(DraftManager.getInstance().getDrafts(me.getUid()).isEmpty());
        assertEquals("没写完", api().getMyTopicList(me.getUid(), 1, 20).execute().body().getData().get(0).getSubject());
    }

    @Test
    public void myTopicsListsOnlyTheUsersOwn() throws Exception {
        UserResult me = signIn("自己");
        post(me, "我发的", "内容");
        post(register(newPhone(), "他人", "pw"), "他发的", "内容");
        MyTopicActivity activity = launch(MyTopicActivity.class);
        // The other user's topic is left out, so the list holds one row.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("我发的", text(row(activity, 0), R.id.text_subject));
        click(row(activity, 0));
        assertNotNull(nextStarted(activity).getStringExtra("topicBean"));
    }
}
