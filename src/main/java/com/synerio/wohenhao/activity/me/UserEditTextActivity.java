/*
 * Single-field text editor: the caller passes a title and the current content as extras, the user
 * edits the content, and the result returns through setResult. The title bar's right action is
 * enabled only while the box is non-empty. Pressing it sends back the title and the trimmed
 * content with result code 503. The left action finishes without setting a result, so the caller
 * sees RESULT_CANCELED.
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
import com.synerio.wohenhao.activity.user.UserInfoActivity;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserEditTextActivity extends BaseActivity {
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
    private String title;
    private Intent intent;
    /**
     * Result code the caller checks in onActivityResult to know that an edited value came back.
     */
    public final static int RESULT_CODE_EDIT = 503;


    @Override
    public void initView() {
        intent = getIntent();
        title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // The text is set before subscribing, so the first emission already holds the prefilled
        // content and the commit action starts enabled whenever that content is non-empty.
        mEditFeedback.setText(content);
        mTxtTitle.setText(title);

        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.commit));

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
                saveAndFinish();
                break;
        }
    }

    public void saveAndFinish() {
        // Trimming happens only on commit, so text of only spaces enables the button yet returns
        // an empty string.
        String content = mEditFeedback.getText().toString().trim();
        Intent intent = new Intent(this, UserInfoActivity.class);
        // The title is echoed back so a caller that edits several fields can tell which field this
        // result belongs to.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        setResult(RESULT_CODE_EDIT, intent);
        finish();
    }
}
