/*
 * Composes a forum post from a category, a title, a body and picked photos, and can prefill all of
 * these from a saved draft passed in the intent. Publishing first validates the input. With photos
 * it compresses and uploads them, appends one img tag per returned path to the body, then calls
 * addthread; without photos it calls addthread at once. The category comes back from
 * SubjectActivity and the photos from PhotoPicker or PhotoPreview, both through onActivityResult.
 * Leaving with text typed offers an action sheet that saves a draft through DraftManager or
 * discards the text.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.PhotoAdapter;
import com.synerio.wohenhao.callback.ListCallback;
import com.synerio.wohenhao.database.DraftManager;
import com.synerio.wohenhao.DraftBean;
import com.synerio.wohenhao.DraftImageBean;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ChannelUtil;
import com.synerio.wohenhao.util.ImageCompressor;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.MyDraftBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 发布帖子Activit
 */
public class PushTopicActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    @BindView(R.id.push_img)
    ImageView mPushImg;
    @BindView(R.id.btn_choose_subject)
    RelativeLayout mBtnChooseSubject;
    @BindView(R.id.edt_topic_title)
    EditText mEdtTopicTitle;
    @BindView(R.id.edt_topic_content)
    EditText mEdtTopicContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_subject)
    TextView mTextSubject;
    /**
     * Request code sent by chooseSubject and matched in onActivityResult for the category result.
     */
    public static final int REQUEST_CODE_SUBJECT = 200;
    /**
     * Category id taken from the draft in initView, or overwritten from subject in checkInput;
     * null means no category has been chosen.
     */
    private String subjectId;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    private PhotoAdapter photoAdapter;
    /**
     * The list instance handed to PhotoAdapter in initView, so later updates clear and refill it
     * instead of replacing it.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private MyDraftBean draft;
    private List<String> draftImages;
    public List<String> selectedPhotos;
    /**
     * Stays null until an upload finishes, and publish appends it to the body only when it is
     * non-null.
     */
    public StringBuilder imageHtml;
    private String userId;
    private String title;
    private String content;
    /**
     * Set only by the category result; when present it wins over the draft's catid in checkInput
     * and saveDraft.
     */
    private SubjectBean subject;
    private String fullContent;
    private String subjectName;
    /**
     * One timestamp written both to the draft row and to each of its image rows in saveDraft.
     */
    private long createTime;

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.pushTopic));
        mTxtTitleRight.setText(getString(R.string.push));
        mTxtTitleLeft.setText(getString(R.string.cancel));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        userId = AccountUtil.getUserId(this);
        // Null when the page is opened for a new post; otherwise every field below is filled from
        // the draft.
        draft = (MyDraftBean) getIntent().getSerializableExtra("MyDraftBean");
        if (draft != null) {
            subjectName = draft.getCatname();
            mTextSubject.setText(subjectName);
            mEdtTopicTitle.setText(draft.getSubject());
            mEdtTopicContent.setText(draft.getContent());
            subjectId = draft.getCatid();
            if (!TextUtils.isEmpty(subjectId)) {
                // The selected state of push_img marks that a category is set, as onActivityResult
                // does after a pick.
                mPushImg.setSelected(true);
            }
            draftImages = draft.getImages();
            // The draft's image list is cast to ArrayList and becomes photoPaths; this has to
            // happen before the adapter is built on the next line, because the adapter receives
            // this list.
            photoPaths = (ArrayList<String>) draftImages;
        }
        photoAdapter = new PhotoAdapter(this, photoPaths);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Photos are laid out three per row in a vertical staggered grid.
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add cell opens the picker with the current paths; a photo opens the preview
                // at the tapped position.
                if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                    // Passing photoPaths as the current selection keeps earlier picks checked; the
                    // returned list then replaces photoPaths in onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(PhotoAdapter.MAX_PHOTOS)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(photoPaths)
                            .start(PushTopicActivity.this);
                } else {
                    // The preview's result also arrives in onActivityResult, under
                    // PhotoPreview.REQUEST_CODE.
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .start(PushTopicActivity.this);
                }
            }
        }));
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_push_topic;
    }

    @OnClick(R.id.txt_title_right)
    public void pushTopic() {
        ChannelUtil.hideSoftInput(this);
        // checkInput returns true when something is missing, so this branch runs only for valid
        // input.
        if (!checkInput()) {
            // The push button is disabled so a second tap cannot post twice; it is re-enabled on
            // refusal, on failure or after success.
            mTxtTitleRight.setEnabled(false);
            // With photos the spinner shows and the upload runs first; publish then runs from the
            // upload callback.
            if (photoPaths != null && photoPaths.size() > 0) {
                mSpinKitView.setVisibility(View.VISIBLE);
                uploadImages();
            } else {
                publish();
            }
        }
    }

    /**
     * 验证输入
     *
     * @return 是否存在错误
     */
    private boolean checkInput() {

        // Starts as true, and only the final branch clears it; the first failing check shows its
        // toast, in the order category, title, content.
        boolean hasError = true;
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        if (subject != null) {
            // A freshly picked category replaces the id loaded from the draft.
            subjectId = subject.getPk_cid();
        }
        // Only null is rejected here; an empty string passes this check.
        if (subjectId == null) {
            ToastUtil.show(this, "请选择帖子类型");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtil.show(PushTopicActivity.this, "请填写帖子标题");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(PushTopicActivity.this, "请填写帖子内容");
        } else {
            hasError = false;
        }
        return hasError;
    }

    /**
     * 图片上传工具
     * 上传成功后，执行发布帖子
     */
    private void uploadImages() {

        // 第一步上传图片
        new UpLoadingImagesUtils(getApplicationContext(), getUploadPaths(), new ListCallback() {

            // Receives the uploaded image paths and builds the image markup before posting.
            @Override
            public void onResult(List<String> list) {
                // Each path gets the media_url prefix and a trailing space; for two paths a.jpg
                // and b.jpg it yields two img tags whose src is the media_url string plus a.jpg
                // and plus b.jpg.
                imageHtml = new StringBuilder();
                for (String imageUrl : list) {
                    imageHtml.append("<img src=\"" + getString(R.string.media_url) + imageUrl + "\"> ");
                }
                //图片上传完成后发布帖子
                publish();
            }

            @Override
            public void onStart() {
                // The push button is enabled again as soon as the upload reports that it has
                // started.
                mTxtTitleRight.setEnabled(true);
            }
        }).pushImage(0);
    }

    /**
     * 发布帖子
     */
    private void publish(){
        // imageHtml is null when no upload has run, so a photo-free post sends the body alone.
        if (imageHtml != null) {
            fullContent = content + imageHtml.toString();
        } else {
            fullContent = content;
        }
        Logger.d(fullContent);
        // Shown here too, because the photo-free path reaches publish without going through the
        // spinner in pushTopic.
        mSpinKitView.setVisibility(View.VISIBLE);
        // 第二步添加帖子
        getServiceApi().addthread(userId, Integer.parseInt(subjectId), title, fullContent)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // An empty body is routed to onFailure so the spinner and button reset the
                        // same way as after a network error.
                        BaseBean body = response.body();
                        if (body == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Logger.d(body.getError() + "addthread");
                        // A refused post keeps the page and its draft for another try.
                        if (!body.isSuccess()) {
                            mSpinKitView.setVisibility(View.GONE);
                            mTxtTitleRight.setEnabled(true);
                            ToastUtil.show(PushTopicActivity.this, body.getInfo());
                            return;
                        }
                        // 草稿箱发帖成功后删除草稿
                        if (draft != null) {
                            // The draft is deleted only after the server has taken the post.
                            DraftManager.getInstance().deleteDraft(draft.getId());
                        }
                        // On success the spinner hides and the page closes; the button is enabled
                        // after finish has been called.
                        mSpinKitView.setVisibility(View.GONE);
                        finish();
                        mTxtTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Network or empty-body failure: the spinner hides, the button works again
                        // and the typed text stays.
                        mSpinKitView.setVisibility(View.GONE);
                        mTxtTitleRight.setEnabled(true);
                        ToastUtil.show(PushTopicActivity.this, "发布失败");
                    }
                });
    }


    @OnClick(R.id.btn_choose_subject)
    public void chooseSubject() {
        // The picked category returns with SubjectActivity.SUBJECT_RESULT_CODE instead of
        // RESULT_OK, and is handled below.
        Intent intent = new Intent(this, SubjectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SUBJECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择相册回调
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                // When data is null, selectedPhotos keeps whatever value it held from the previous
                // result.
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The list is cleared and refilled in place because PhotoAdapter holds this same
            // instance; notifyDataSetChanged then redraws the grid.
            photoPaths.clear();
            if (selectedPhotos != null) {
                photoPaths.addAll(selectedPhotos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        //选择帖子类型回调
        if (requestCode == REQUEST_CODE_SUBJECT && resultCode == SubjectActivity.SUBJECT_RESULT_CODE && data != null) {
            subject = (SubjectBean) data.getSerializableExtra("subject");
            mTextSubject.setText(subject.getCatname());
            mPushImg.setSelected(true);
        }
    }


    @OnClick(R.id.txt_title_left)
    public void cancle() {
        showExitDialog();
    }

    private void showExitDialog() {
        ChannelUtil.hideSoftInput(this);
        // The fields are read again so the emptiness test below sees the current text.
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        // With both title and body empty the page closes without asking, even when photos or a
        // category are selected.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            finish();
        } else {
            // The two action buttons map to positions 0 and 1 in onItemClick; this activity is
            // both the item listener and the dismiss listener.
            new AlertView(null, null, "取消", null,
                    new String[]{"保存草稿", "不保存"}, this, AlertView.Style.ActionSheet, this)
                    .show();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Positions follow the button array in showExitDialog: 0 saves a draft, 1 closes without
        // saving, and any other position does nothing.
        switch (position) {
            case 0:
                saveDraft();
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        // The user id is read again so the draft carries the current account.
        userId = AccountUtil.getUserId(this);
        createTime = System.currentTimeMillis();
        DraftBean draftBean = new DraftBean();
        draftBean.setUserId(String.valueOf(userId));
        draftBean.setCreateTime(createTime);
        // A category picked on this page wins; otherwise the draft's category values are kept, and
        // both are null for a new post with no category chosen.
        if (subject != null) {
            draftBean.setCatid(subject.getPk_cid());
            draftBean.setCatname(subject.getCatname());
        } else {
            draftBean.setCatid(subjectId);
            draftBean.setCatname(subjectName);
        }
        draftBean.setContent(content);
        draftBean.setSubject(title);
        // A draft saved again replaces the one it was opened from. The draft row is inserted
        // before its image rows.
        if (draft != null) {
            DraftManager.getInstance().deleteDraft(draft.getId());
        }
        // The new draft gets createTime, and the image rows below carry the same value.
        DraftManager.getInstance().insertDraft(draftBean);
        // Each selected path becomes its own image row with the draft's createTime.
        if (photoPaths.size() > 0) {
            for (String imagePath :
                    photoPaths) {
                DraftImageBean draftImageBean = new DraftImageBean();
                draftImageBean.setCreateTime(createTime);
                draftImageBean.setPath(imagePath);
                DraftManager.getInstance().insertDraftImage(draftImageBean);
            }
        }
        // The page closes right after the draft and its images are written.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit check as the cancel button; super.onKeyDown is not called for
        // any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    public List<String> getUploadPaths() {
        List<String> uploadPaths = new ArrayList<>();
        // Each photo is compressed by ImageCompressor in list order, so upload order matches the
        // grid order.
        for (int i = 0; i < photoPaths.size(); i++) {
            // The path is logged only when exactly four photos are selected.
            if (photoPaths.size() == 4) {
                Logger.d(photoPaths.get(i));
            }
            uploadPaths.add(ImageCompressor.compress(this, new File(photoPaths.get(i))));
        }
        return uploadPaths;
    }
}
