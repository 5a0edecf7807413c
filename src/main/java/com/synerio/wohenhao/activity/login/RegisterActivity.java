/*
 * First step of both sign-up and password recovery: it takes a phone number, asks the server to
 * send an SMS code, then opens VerifyActivity with the phone and the returned code. A non-null
 * "forget" extra, read into forgetFlag in initView, selects recovery mode. That mode changes the
 * title, uses findsendsms instead of regSendSms, and is passed on to the next screen. Like the
 * other login screens, it stays in the application's activity list while alive.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.VerifyBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    /**
     * Extra keys shared with the later screens that read the phone and the code.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CODE = "code";

    /**
     * Non-null only in recovery mode; every check tests for null, never the value.
     */
    private String forgetFlag;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.activity_register)
    LinearLayout mActivityRegister;
    @BindView(R.id.edt_register_phone)
    EditText mEdtRegisterPhone;
    @BindView(R.id.register_next)
    TextView mRegisterNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhenhaoApplication)getApplication()).mActivityList.add(this);
        initView();
    }

    @Override
    public void initView() {
        forgetFlag=getIntent().getStringExtra("forget");
        if (forgetFlag!=null)
        {
            mTxtTitle.setText(getString(R.string.forgetPassword));
        }else {
            mTxtTitle.setText(getString(R.string.register));
        }
        // The left title text leads back to login (see back), and the right register link is
        // hidden on this screen.
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText(getString(R.string.login));
        mTxtTitleRight.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_register;
    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.register_next)
    public void registerNext() {
        // Final so the callbacks can parse it again for the next screen.
        final String phoneText = mEdtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (!TextUtils.isDigitsOnly(phoneText)) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else {
            if (forgetFlag!=null)
            {
                // Recovery mode uses the recovery SMS endpoint, and on success shows a toast
                // before moving on.
                getServiceApi().findsendsms(Long.parseLong(phoneText))
                        .enqueue(new Callback<BaseBean<VerifyBean>>() {
                            @Override
                            public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                                BaseBean<VerifyBean> result = response.body();
                                // A null body means an unsuccessful HTTP status; it is sent to
                                // onFailure to show the shared failure toast.
                                if (result == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (result.isSuccess()) {
                                    ToastUtil.show(RegisterActivity.this, "发送成功！");
                                    // The code returned by the server goes to the next screen
                                    // together with the phone.
                                    String code = result.getResult().getCode();
                                    navigateToVerify(code, Long.parseLong(phoneText));
                                } else {
                                    ToastUtil.show(RegisterActivity.this, result.getInfo());
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                                ToastUtil.show(RegisterActivity.this, "发送失败！");
                            }
                        });
            }else {
                // Sign-up mode goes straight to the verify screen on success, with no toast.
                getServiceApi().regSendSms(Long.parseLong(phoneText))
                        .enqueue(new Callback<BaseBean<VerifyBean>>() {
                            @Override
                            public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                                BaseBean<VerifyBean> result = response.body();
                                // A null body means an unsuccessful HTTP status; it is sent to
                                // onFailure to show the shared failure toast.
                                if (result == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (result.isSuccess()) {
                                    String code = result.getResult().getCode();
                                    navigateToVerify(code, Long.parseLong(phoneText));
                                } else {
                                    if (result.getError() == 17) {
                                        ToastUtil.show(RegisterActivity.this, result.getInfo());
                                    } else {
                                        ToastUtil.show(RegisterActivity.this, result.getInfo());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                                ToastUtil.show(RegisterActivity.this, "发送失败！");
                            }
                    });
            }

        }
    }

    /**
     * phoneText is a boxed Long, so putExtra resolves to the Serializable overload. The forget
     * flag is forwarded only in recovery mode, so the next screen runs in the same mode.
     */
    private void navigateToVerify(String code, Long phoneText) {
        Intent i = new Intent(this, VerifyActivity.class);
        if (forgetFlag!=null)
        {
            i.putExtra("forget",forgetFlag);
        }
        i.putExtra(EXTRA_CODE, code);
        i.putExtra(EXTRA_PHONE, phoneText);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WhenhaoApplication)getApplication()).mActivityList.remove(this);
    }
}
