/*
 * Exercises the Me tab, the profile editor, feedback, settings and the invite board against the
 * backend. Me-list rows are clicked through clickRow, and the started class is read through
 * started. Editor screens opened for a result are built separately, and their result is handed
 * back with answer, which must come after the editor's own click so that a result code and intent
 * exist. edited reads the editor's private editedResult by reflection to tell which fields are
 * marked as changed.
 */
package com.synerio.wohenhao;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.FeedBackActivity;
import com.synerio.wohenhao.activity.me.MyDraftActivity;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.activity.me.SexActivity;
import com.synerio.wohenhao.activity.me.UserAgreementActivity;
import com.synerio.wohenhao.activity.me.UserEditTextActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.activity.user.UserInfoActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me tab, profile editing, feedback, settings and the invitation.
 */
public class ProfileTest extends AppTestBase {

    /**
     * Returns only the class name of the activity the screen started next, which is all the Me and
     * settings checks compare.
     */
    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    private static void clickRow(Activity activity, int listId, int position) {
        // performItemClick goes through the ListView's item-click listener as a tap on the row
        // would. settle then lets the resulting start or dialog happen before the caller checks
        // it.
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        settle();
    }

    @Test
    public void meTabShowsTheUserAndItsRowsNeedOne() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Signed out, the account header and row 0 both lead to login. Row 3 opens feedback
        // without an account.
        click(main, R.id.rl_login);
        assertEquals(LoginActivity.class.getName(), started(main));
        clickRow(main, R.id.lv_me, 0);
        assertEquals(LoginActivity.class.getName(), started(main));
        clickRow(main, R.id.lv_me, 3);
        assertEquals(FeedBackActivity.class.getName(), started(main));

        signIn("我自己");
        // The first launch after sign-in meets a failed profile request and shows the failure
        // toast. The second launch loads the profile and shows the name.
        backend.failNext("GET user/profile", 500);
        launch(MainActivity.class);
        waitFor(() -> "获取个人信息失败".equals(ShadowToast.getTextOfLatestToast()));
        main = launch(MainActivity.class);
        // main is reassigned above, so the lambda needs this effectively final copy.
        MainActivity shown = main;
        waitFor(() -> "我自己".equals(((TextView) shown.findViewById(R.id.txt_username)).getText().toString()));
        assertEquals("个人简介", ((TextView) main.findViewById(R.id.txt_resume)).getText().toString());
        click(main, R.id.rl_login);
        assertEquals(UserInfoActivity.class.getName(), started(main));
        // Signed in, the header opens the user's own profile, and rows 0, 1 and 4 open drafts, own
        // topics and settings.
        clickRow(main, R.id.lv_me, 0);
        assertEquals(MyDraftActivity.class.getName(), started(main));
        clickRow(main, R.id.lv_me, 1);
        assertEquals(MyTopicActivity.class.getName(), started(main));
        clickRow(main, R.id.lv_me, 4);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void inviteOpensTheShareBoardForWeChatAndQq() {
        MainActivity main = launch(MainActivity.class);
        clickRow(main, R.id.lv_me, 2);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        // The share board lists two targets. Picking item 1 starts a chooser, and the send intent
        // it wraps under EXTRA_INTENT carries the invitation text with the share link.
        assertEquals(2, board.getListView().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        shadowOf(board).clickOnItem(1);
        Intent send = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.share-site.example/"));
    }

    private static String edited(UserInfoActivity activity, String getter) throws Exception {
        // editedResult is private, so it is read by reflection and the named UserResult getter is
        // invoked on it. A null from the getter means that field has not been marked as edited.
        Field field = UserInfoActivity.class.getDeclaredField("editedResult");
        field.setAccessible(true);
        return (String) UserResult.class.getMethod(getter).invoke(field.get(activity));
    }

    private static void answer(UserInfoActivity info, Activity editor) {
        // getNextStartedActivityForResult takes the profile screen's pending request. The editor's
        // result code and intent are delivered back against that request's intent, as on a real
        // return.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    @Test
    public void profileEditsAreRecordedWhenChangedAndSaved() throws Exception {
        UserResult me = signIn("改资料");
        UserInfoActivity info = launch(UserInfoActivity.class);
        ListView rows = info.findViewById(R.id.lv_userInfo);
        waitFor(() -> rows.getAdapter() != null);
        // A new account's sex row shows the female value, so the first pick below changes nothing.
        assertEquals("女", rows.getAdapter().getItem(0));

        clickRow(info, R.id.lv_userInfo, 0);
        SexActivity sex = launch(SexActivity.class);
        click(sex, R.id.btn_female);
        answer(info, sex);
        // Picking the sex already shown records nothing, so status stays null; picking the other
        // one records "2".
        assertNull(edited(info, "getStatus"));
        clickRow(info, R.id.lv_userInfo, 0);
        sex = launch(SexActivity.class);
        click(sex, R.id.btn_male);
        answer(info, sex);
        assertEquals("2", edited(info, "getStatus"));

        clickRow(info, R.id.lv_userInfo, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the row reads 1990-05-20.
        date.updateDate(1990, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-05-20", rows.getAdapter().getItem(1));

        clickRow(info, R.id.lv_userInfo, 2);
        // Confirming the region picker without moving it accepts its first entries. These are
        // shown space-separated on the row and saved as JSON with area, city and province.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市 北京市 丰台区", rows.getAdapter().getItem(2));

        clickRow(info, R.id.lv_userInfo, 3);
        // peek leaves the request queued so answer can take it after the editor has produced its
        // result. The editor is built with the same intent so it receives the title extra.
        Intent editIntent = shadowOf(info).peekNextStartedActivityForResult().intent;
        assertEquals("个性签名", editIntent.getStringExtra("title"));
        UserEditTextActivity edit = launch(UserEditTextActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.edit_feedback)).setText("天天向上");
        click(edit, R.id.txt_title_right);
        answer(info, edit);
        clickRow(info, R.id.lv_userInfo, 4);
        // Row 4 cannot be edited and answers only with a toast.
        assertEquals("该版本暂不支持身份修改", ShadowToast.getTextOfLatestToast());

        // Saving sends the recorded fields and closes the screen. The server's profile is then
        // read back by user id to compare each edited field.
        click(info, R.id.txt_title_right);
        waitFor(info::isFinishing);
        UserResult saved = api().getProfile(Integer.parseInt(me.getUid())).execute().body().getResult();
        assertEquals("2", saved.getStatus());
        assertEquals("1990-05-20", saved.getBirthyear());
        assertEquals("{\"area\":\"丰台区\",\"city\":\"北京市\",\"province\":\"北京市\"}", saved.getLocal());
        assertEquals("天天向上", saved.getSignature());
    }

    @Test
    public void leavingAsksBeforeDiscardingAnEdit() throws Exception {
        signIn("犹豫");
        UserInfoActivity unchanged = launch(UserInfoActivity.class);
        waitFor(() -> ((ListView) unchanged.findViewById(R.id.lv_userInfo)).getAdapter() != null);
        // Leaving without an edit closes at once. After an edit, the same button asks first, and
        // picking the dialog's confirm item closes the screen.
        click(unchanged, R.id.txt_title_left);
        assertTrue(unchanged.isFinishing());

        UserInfoActivity info = launch(UserInfoActivity.class);
        waitFor(() -> ((ListView) info.findViewById(R.id.lv_userInfo)).getAdapter() != null);
        clickRow(info, R.id.lv_userInfo, 0);
        SexActivity sex = launch(SexActivity.class);
        click(sex, R.id.btn_male);
        answer(info, sex);
        click(info, R.id.txt_title_left);
        assertTrue(!info.isFinishing());
        clickDialogItem("确定");
        assertTrue(info.isFinishing());

        // A profile that cannot be loaded closes the screen with a word.
        backend.failNext("GET user/profile", 500);
        // When the profile request fails, the screen finishes on its own and shows the failure
        // toast.
        UserInfoActivity failed = launch(UserInfoActivity.class);
        waitFor(failed::isFinishing);
        assertEquals("获取个人信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        UserResult me = signIn("换头像");
        UserInfoActivity info = launch(UserInfoActivity.class);
        click(info, R.id.edit_avatar);
        clickDialogItem("从相册中选择");
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answer must point at a real image, so a 30x30 JPEG is written to the external
        // storage directory, which is created first.
        File external = Environment.getExternalStorageDirectory();
        external.mkdirs();
        File small = new File(external, "small.jpg");
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
        // Accepting the picked image starts a crop request. Returning RESULT_OK from it with no
        // data leads to the upload that ends in the success toast.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "头像修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded picture becomes the profile's .jpg avatar. The Me tab, the profile screen,
        // a comment row and another user's page each load it.
        String avatar = api().getProfile(Integer.parseInt(me.getUid())).execute().body().getResult().getAvatar();
        assertTrue(avatar.endsWith(".jpg"));
        waitForPicture(launch(MainActivity.class).findViewById(R.id.img_user_avatar));
        waitForPicture(launch(UserInfoActivity.class).findViewById(R.id.edit_avatar));
        api().addthread(me.getUid(), 1, "看头像", "内容").execute();
        String tid = api().getMyTopicList(me.getUid(), 1, 1).execute().body().getData().get(0).getPk_tid();
        api().addComment(me.getToken(), Integer.parseInt(tid), "是我", 0, 0).execute();
        TopicDetailsActivity details = launch(TopicDetailsActivity.class,
                new Intent(app, TopicDetailsActivity.class).putExtra("topicBean", tid));
        RecyclerView comments = details.findViewById(R.id.swipe_target);
        // Three rows are the topic head, the comment count row and the single comment, so position
        // 2 holds the comment whose avatar is tapped.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 3);
        settle();
        click(comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_user_avatar_topic));
        waitForPicture(launch(OtherUserInfoActivity.class, nextStarted(details)).findViewById(R.id.other_avatar));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.edit_avatar);
        clickDialogItem("拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void feedbackGoesToTheServer() {
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        // An empty feedback is refused with a toast. With text, it is submitted and the screen
        // closes after the success toast.
        click(feedback, R.id.txt_title_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("很好用");
        click(feedback, R.id.txt_title_right);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsAndTheChannelOnTheTenthTap() {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.btn_userProtocol);
        assertEquals(UserAgreementActivity.class.getName(), started(settings));
        click(settings, R.id.btn_clean_cache);
        // Clearing the cache toasts at once, and the rate button starts a view of the app's market
        // page.
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.btn_give);
        assertEquals("market://details?id=com.synerio.wohenhao", nextStarted(settings).getData().toString());
        click(settings, R.id.btn_version);

        // Toasts are reset so the null check means none of the first nine title taps showed one;
        // the tenth shows the channel name.
        ShadowToast.reset();
        for (int i = 0; i < 9; i++) {
            click(settings, R.id.txt_title);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        click(settings, R.id.txt_title);
        assertEquals("official", ShadowToast.getTextOfLatestToast());

        // A device with no app market.
        shadowOf(app).checkActivities(true);
        click(settings, R.id.btn_give);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }
}
