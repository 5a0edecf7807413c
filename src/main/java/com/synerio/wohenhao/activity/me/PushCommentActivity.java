/*
 * Lets the user write a comment on a topic, optionally as a reply, and posts it to the server.
 * initView reads the topic and reply ids from the launching intent into fields. A text-change
 * stream enables the right title-bar action only while the box holds text. A click on that action
 * reaches onClick, which calls submitComment. That method sends the fields and the trimmed text
 * through the service API, and the screen closes only when the server reports success.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.functions.Func1;

public class PushCommentActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.edit_feedback)
    EditText mEditFeedback;
    @BindView(R.id.activity_feed_back)
    LinearLayout mActivityFeedBack;
    /**
     * Set once in initView and sent unchanged with every submit attempt.
     */
    private int topicId;
    private int replyToUid;
    private int replyId;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The topic id arrives as an int extra and defaults to 0 when absent; the two reply ids
        // arrive as strings and are parsed below.
        topicId = intent.getIntExtra("tId", 0);
        String replytouid = intent.getStringExtra("replytouid");
        String replyid = intent.getStringExtra("replyid");

        // Both string extras must be present and hold decimal integers, because parseInt throws
        // NumberFormatException on null or on text such as "abc", which stops initView.
        replyToUid = Integer.parseInt(replytouid);
        replyId = Integer.parseInt(replyid);
        mTxtTitle.setText(getString(R.string.comment));

        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.push));

        // textChanges emits the current text as soon as it subscribes, so the empty box starts
        // with the push action disabled, and each later edit re-runs the check.
        RxTextView.textChanges(mEditFeedback).map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence.toString();
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                updateSubmitColor(s);
            }

            public void updateSubmitColor(String s) {
                if (TextUtils.isEmpty(s)) {
                    mTxtTitleRight.setEnabled(false);
                    mTxtTitleRight.setTextColor(Color.parseColor("#919191"));
                } else {
                    mTxtTitleRight.setEnabled(true);
                    mTxtTitleRight.setTextColor(Color.parseColor("#92cf48"));
                }
            }
        });

    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_feed_back;
    }

    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title_left:
                finish();
                break;
            case R.id.txt_title_right:
                submitComment();
                break;
        }
    }

    public void submitComment() {
        // Trimming happens only here while the enable check sees raw text, so input of only spaces
        // can be pushed and sends an empty string.
        String comment = mEditFeedback.getText().toString().trim();
        Call<BaseBean> call = getServiceApi().addComment(AccountUtil.getToken(this), topicId, comment, replyToUid, replyId);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                // A null body, which Retrofit gives for non-2xx responses, ends with no message. A
                // body that reports failure shows its info text. In both cases the screen stays
                // open for another try.
                if (body == null || !body.isSuccess()) {
                    if (body != null) {
                        ToastUtil.show(PushCommentActivity.this, body.getInfo());
                    }
                } else {
                    ToastUtil.show(PushCommentActivity.this, "提交成功！");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Runs when the request cannot complete, such as on a network error; the typed
                // text is kept so the user can push again.
                ToastUtil.show(PushCommentActivity.this, "提交失败！");
            }
        });
    }

}
