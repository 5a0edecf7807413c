/*
 * Collects a phone number and password, sends them to the login endpoint and, on success, stores
 * the returned user and closes. It adds itself to the application's activity list on create and
 * removes itself on destroy, so the registration screens can find it there. The title bar's right
 * text opens RegisterActivity. The forgot-password link opens the same screen with a "forget"
 * extra that switches it to password recovery.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserParam;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    private UserParam userParam;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.login_username)
    EditText mLoginUsername;
    @BindView(R.id.login_password)
    EditText mLoginPassword;
    @BindView(R.id.login_gologin)
    TextView mLoginGologin;
    @BindView(R.id.activity_login)
    LinearLayout mActivityLogin;
    @BindView(R.id.txt_forgetPassword)
    TextView txtForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhenhaoApplication)getApplication()).mActivityList.add(this);
        // BaseActivity.onCreate has already bound the views, so the fields are usable here.
        initViews();
        initView();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_login;
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        mTxtTitle.setText(getString(R.string.login));
        mTxtTitleRight.setVisibility(View.VISIBLE);
        mTxtTitleRight.setText(getString(R.string.register));
        // Focuses the phone field and toggles the soft keyboard so typing can start at once.
        mLoginUsername.setFocusable(true);
        mLoginUsername.setFocusableInTouchMode(true);
        mLoginUsername.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*************************************************************
     * 登录
     *************************************************************/
    @OnClick(R.id.login_gologin)
    public void login() {
        // buildUserParam shows a toast and returns null when either field is blank, so the request
        // is sent only when both are filled.
        if (buildUserParam() != null) {
            doLogin();
        }
    }

    private void doLogin() {
        // Each buildUserParam call reads the fields again, so these values come from the same text
        // that passed the check in login.
        getServiceApi().login(buildUserParam().getPhone(), buildUserParam().getPasswd())
                .enqueue(new Callback<BaseBean<UserResult>>() {
                    @Override
                    public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP status. That case is
                        // sent to onFailure, so the user sees the same failure toast as for a
                        // network error.
                        BaseBean<UserResult> baseBean = response.body();
                        if (baseBean == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // A body can arrive and still report failure. Then the server's info text
                        // is shown and the screen stays open.
                        if (baseBean.isSuccess()) {
                            ToastUtil.show(LoginActivity.this, "登录成功!");
                            // The user is saved before finish, and the screen closes only on
                            // success.
                            AccountUtil.saveUser(LoginActivity.this, baseBean.getResult());
                            finish();
                        } else {
                            ToastUtil.show(LoginActivity.this, baseBean.getInfo());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                        ToastUtil.show(LoginActivity.this, "登录失败!");
                    }

                });
    }

    /**
     * Resets userParam to null on each call, so a failed check never returns an earlier value.
     * Input is trimmed, so "  " counts as empty. The phone is checked first, so with both fields
     * blank only the phone prompt shows.
     */
    private UserParam buildUserParam() {
        userParam = null;
        String username = mLoginUsername.getText().toString().trim();
        String password = mLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
        } else {
            userParam = new UserParam(username, password);
        }
        return userParam;
    }

    @OnClick(R.id.txt_title_right)
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.txt_forgetPassword)
    public void setTxtForgetPassword() {
        Intent i=new Intent(this, RegisterActivity.class);
        // RegisterActivity only tests whether the "forget" extra is non-null; the string value
        // itself is not compared.
        i.putExtra("forget","forget");
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WhenhaoApplication)getApplication()).mActivityList.remove(this);
    }
}
