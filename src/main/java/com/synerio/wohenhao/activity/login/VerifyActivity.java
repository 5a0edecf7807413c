package com.synerio.wohenhao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.ToastUtil;

/**
 * 输入验证码: the code typed must be the one the server sent to the phone; then the flow goes on
 * to UserRegisterActivity with the phone, the code and the forget flag.
 */
public class VerifyActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_verify_phone)
    TextView mTxtVerifyPhone;
    @BindView(R.id.edt_verify_code)
    EditText mEdtVerifyCode;
    @BindView(R.id.verify_next)
    TextView mVerifyNext;

    private String code;
    private long phone;
    private String forgetFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhenhaoApplication) getApplication()).mActivityList.add(this);
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        code = intent.getStringExtra(RegisterActivity.EXTRA_CODE);
        phone = intent.getLongExtra(RegisterActivity.EXTRA_PHONE, 0);
        forgetFlag = intent.getStringExtra("forget");
        mTxtTitle.setText(getString(R.string.verify));
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText(getString(forgetFlag != null ? R.string.forgetPassword : R.string.register));
        mTxtVerifyPhone.setText("验证码已发送至 " + phone);
    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.verify_next)
    public void verifyNext() {
        String typed = mEdtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(typed)) {
            ToastUtil.show(this, "请输入验证码");
        } else if (!typed.equals(code)) {
            ToastUtil.show(this, "验证码错误");
        } else {
            Intent i = new Intent(this, UserRegisterActivity.class);
            if (forgetFlag != null) {
                i.putExtra("forget", forgetFlag);
            }
            i.putExtra(RegisterActivity.EXTRA_PHONE, phone);
            i.putExtra(RegisterActivity.EXTRA_CODE, Long.parseLong(typed));
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WhenhaoApplication) getApplication()).mActivityList.remove(this);
    }
}
