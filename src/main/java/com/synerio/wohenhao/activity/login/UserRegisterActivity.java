/*
 * Final step of sign-up and password recovery: it reads the phone and code extras, then either
 * registers a new account with a nickname and password or sets a new password. Recovery mode,
 * chosen by a non-null "forget" extra, hides the nickname row and calls updatePasswd; sign-up mode
 * calls register instead. On success it finishes activities in the application's shared list to
 * unwind the flow. Recovery keeps any LoginActivity open, while sign-up finishes all of them.
 */
package com.synerio.wohenhao.activity.login;

import android.app.Activity;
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
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserRegisterActivity extends BaseActivity {

    /**
     * Filled in initView from the launching intent and later sent with the request in
     * userRegister.
     */
    private Intent intent;
    private long phone;
    private long code;
    private String forgetFlag;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.activity_user_register)
    LinearLayout mActivityUserRegister;
    @BindView(R.id.register_username)
    EditText mRegisterUsername;
    @BindView(R.id.register_password)
    EditText mRegisterPassword;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    @BindView(R.id.ll_nikeName)
    LinearLayout mLlNikeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhenhaoApplication)getApplication()).mActivityList.add(this);
        initView();
    }

    @Override
    public void initView() {
        intent = getIntent();
        forgetFlag = intent.getStringExtra("forget");
        if (forgetFlag!=null)
        {
            mTxtTitle.setText(getString(R.string.forgetPassword));
            mLlNikeName.setVisibility(View.GONE);

        }else {
            mTxtTitle.setText(getString(R.string.register));
        }
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText(getString(R.string.verify));

        // getLongExtra returns 0 when a key is absent, and these values are sent to the server as
        // they are.
        phone = intent.getLongExtra(RegisterActivity.EXTRA_PHONE, 0);
        code = intent.getLongExtra(RegisterActivity.EXTRA_CODE, 0);
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_user_register;
    }

    /**
     * 注册或者点击确定
     */
    @OnClick(R.id.btn_register)
    public void userRegister() {
        // Recovery mode checks only the password, since the nickname row is hidden.
        if (forgetFlag!=null)
        {
            String passwd = mRegisterPassword.getText().toString().trim();
            if (TextUtils.isEmpty(passwd)) {
                ToastUtil.show(this, "密码不能为空");
            } else {
                getServiceApi().updatePasswd(phone,code,passwd)
                        .enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                BaseBean result = response.body();
                                if (result == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (result.isSuccess()) {
                                    ToastUtil.show(UserRegisterActivity.this, result.getInfo());
                                    // Finishes every listed activity except LoginActivity,
                                    // including this one, so the user ends up on the login screen.
                                    // finish only schedules destruction, so onDestroy's removal
                                    // from the list does not run during this loop.
                                    for (Activity activity:((WhenhaoApplication)getApplication()).mActivityList)
                                    {
                                        if (!(activity instanceof LoginActivity))
                                        {
                                            activity.finish();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                ToastUtil.show(UserRegisterActivity.this, "修改失败！");
                            }

                        });
            }
        }else {
            final String name = mRegisterUsername.getText().toString().trim();
            String passwd = mRegisterPassword.getText().toString().trim();
            // In sign-up mode both the nickname and the password are required, after trimming.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(passwd)) {
                ToastUtil.show(this, "用户名和密码不能为空");
            } else {

                getServiceApi().register(phone, code, name, 1, passwd)
                        .enqueue(new Callback<BaseBean<UserResult>>() {
                            @Override
                            public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                                BaseBean<UserResult> bean = response.body();
                                if (bean == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (bean.isSuccess()) {
                                    // Finishes every listed activity, login included, ending the
                                    // whole flow; no toast is shown on this path.
                                    for (Activity activity:((WhenhaoApplication)getApplication()).mActivityList)
                                    {
                                        activity.finish();
                                    }

                                } else {

                                    ToastUtil.show(UserRegisterActivity.this, bean.getInfo());
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                                ToastUtil.show(UserRegisterActivity.this, "注册失败！");
                            }

                        });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WhenhaoApplication)getApplication()).mActivityList.remove(this);
    }
}
