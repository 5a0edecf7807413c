package com.synerio.wohenhao.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈: the text typed goes to the server, with the token when someone is signed in.
 */
public class FeedBackActivity extends BaseActivity {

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

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.feedback));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.commit));
    }

    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title_left:
                finish();
                break;
            case R.id.txt_title_right:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = mEditFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入内容");
            return;
        }
        getServiceApi().feedback(AccountUtil.getToken(this), content).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null && body.isSuccess()) {
                    ToastUtil.show(FeedBackActivity.this, "提交成功！");
                    finish();
                } else if (body != null) {
                    ToastUtil.show(FeedBackActivity.this, body.getInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }
}
