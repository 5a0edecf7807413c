/*
 * Robolectric tests that drive the account screens through their views against the backend that
 * AppTestBase starts, checking the toasts, the finished activities and the stored user. The
 * private helpers chain the screens: login fills the login form, requestCode and throughVerify
 * walk the SMS-code steps, and submit fills the last form. backend.failNext makes the next
 * matching request answer with status 500, so each flow also meets its failure toast. After a
 * flow, some tests log in through ServiceApi to confirm what the server stored.
 */
package com.synerio.wohenhao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.login.RegisterActivity;
import com.synerio.wohenhao.activity.login.UserRegisterActivity;
import com.synerio.wohenhao.activity.login.VerifyActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.AccountUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Log in, register with an SMS code, forgotten password and log out.
 */
public class AccountTest extends AppTestBase {

    /**
     * ShadowToast.reset runs before the click, so the wait ends on the toast this click produced
     * rather than on one left from an earlier call; if no toast comes, waitFor fails after 10 s.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        ShadowToast.reset();
        click(activity, R.id.login_gologin);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void loginStoresTheUserAndCloses() throws Exception {
        long phone = newPhone();
        register(phone, "老王", "pw1");
        LoginActivity activity = login(String.valueOf(phone), "pw1");
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("老王", AccountUtil.getUser(app).getUsername());

        // A freshly launched main screen must show the stored name, which proves the login saved
        // what later screens read.
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> "老王".equals(((TextView) main.findViewById(R.id.txt_username)).getText().toString()));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        long phone = newPhone();
        register(phone, "老李", "right");
        login("", "x");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(String.valueOf(phone), "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = login(String.valueOf(phone), "wrong");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AccountUtil.getUser(app));
        // A server that answers with an error status sends no body.
        backend.failNext("POST user/login", 500);
        // Correct credentials still fail here because failNext makes only the next login request
        // answer 500, and the screen stays open.
        activity = login(String.valueOf(phone), "right");
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens RegisterActivity with intent, types phone and asks for the code.
     */
    private RegisterActivity requestCode(Intent registerIntent, String phone) {
        RegisterActivity register = launch(RegisterActivity.class, registerIntent);
        ((EditText) register.findViewById(R.id.edt_register_phone)).setText(phone);
        click(register, R.id.register_next);
        return register;
    }

    /**
     * Runs RegisterActivity and VerifyActivity for phone and returns the UserRegisterActivity reached.
     */
    private UserRegisterActivity throughVerify(Intent registerIntent, long phone) {
        RegisterActivity register = requestCode(registerIntent, String.valueOf(phone));
        // The next screen starts only after the server has answered the code request, so the test
        // waits for a started intent instead of reading it at once.
        waitFor(() -> shadowOfStarted(register) != null);
        // VerifyActivity receives the sent code as the code extra of this intent, and the test
        // reads it back to type it.
        Intent verifyIntent = nextStarted(register);
        VerifyActivity verify = launch(VerifyActivity.class, verifyIntent);
        EditText code = verify.findViewById(R.id.edt_verify_code);
        // The first attempt uses a code that cannot be the one sent: 111111 when the sent code is
        // 000000, otherwise 000000. It must give a toast and start nothing before the right code
        // is typed.
        code.setText("000000".equals(verifyIntent.getStringExtra("code")) ? "111111" : "000000");
        click(verify, R.id.verify_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOfStarted(verify));
        code.setText(verifyIntent.getStringExtra("code"));
        click(verify, R.id.verify_next);
        return launch(UserRegisterActivity.class, nextStarted(verify));
    }

    /**
     * Peeks without consuming, so a later nextStarted on the same activity still gets the intent;
     * null means nothing has been started.
     */
    private static Intent shadowOfStarted(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    private void submit(UserRegisterActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.register_username)).setText(name);
        ((EditText) activity.findViewById(R.id.register_password)).setText(password);
        click(activity, R.id.btn_register);
    }

    @Test
    public void registerRunsThroughTheCodeAndClosesTheFlow() throws Exception {
        LoginActivity loginActivity = launch(LoginActivity.class);
        click(loginActivity, R.id.txt_title_right);
        Intent registerIntent = nextStarted(loginActivity);
        assertEquals(RegisterActivity.class.getName(), registerIntent.getComponent().getClassName());

        long phone = newPhone();
        UserRegisterActivity userRegister = throughVerify(registerIntent, phone);
        submit(userRegister, "", "pw");
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        backend.failNext("POST user/register", 500);
        // The first real submit meets the 500 and must leave the screen open; the retry with the
        // same fields succeeds.
        submit(userRegister, "新人", "pw");
        waitFor(() -> "注册失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(userRegister.isFinishing());
        submit(userRegister, "新人", "pw");
        waitFor(userRegister::isFinishing);
        // A finished registration closes every activity in the app's mActivityList, the login
        // screen included.
        for (Activity activity : app.mActivityList) {
            assertTrue(activity.isFinishing());
        }
        // Logging in through ServiceApi confirms the server stored the password typed on the last
        // screen.
        assertTrue(api().login(String.valueOf(phone), "pw").execute().body().isSuccess());
    }

    @Test
    public void registerRefusesATakenPhone() throws Exception {
        long phone = newPhone();
        register(phone, "先来", "pw");
        Intent intent = new Intent(app, RegisterActivity.class);
        RegisterActivity register = requestCode(intent, String.valueOf(phone));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOfStarted(register));
        // A phone with a +86 prefix and a space is refused on its format, and the toast is checked
        // right after the click with no wait.
        register = requestCode(intent, "+86 " + newPhone());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A valid new phone whose SMS request answers 500 gives a failure toast and no next
        // screen.
        backend.failNext("POST user/regsendsms", 500);
        register = requestCode(intent, String.valueOf(newPhone()));
        waitFor(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOfStarted(register));
    }

    @Test
    public void forgottenPasswordSetsANewOneAndKeepsLogin() throws Exception {
        long phone = newPhone();
        register(phone, "健忘", "old");
        LoginActivity loginActivity = launch(LoginActivity.class);
        click(loginActivity, R.id.txt_forgetPassword);
        Intent forget = nextStarted(loginActivity);
        // The forgotten-password intent also opens RegisterActivity but sends its code through
        // findsendsms. This first request fails, and throughVerify then runs the flow again with
        // the same intent.
        backend.failNext("POST user/findsendsms", 500);
        requestCode(forget, String.valueOf(phone));
        waitFor(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        UserRegisterActivity reset = throughVerify(forget, phone);
        // The same UserRegisterActivity serves the reset with the nickname row hidden, so submit
        // passes an empty name.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_nikeName).getVisibility());
        submit(reset, "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        backend.failNext("POST user/updatepasswd", 500);
        submit(reset, "", "new");
        waitFor(() -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        submit(reset, "", "new");
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a reset, every tracked activity except the login screen is finished, so the user
        // is back on login.
        for (Activity activity : app.mActivityList) {
            assertEquals(!(activity instanceof LoginActivity), activity.isFinishing());
        }
        assertFalse(api().login(String.valueOf(phone), "old").execute().body().isSuccess());
        assertTrue(api().login(String.valueOf(phone), "new").execute().body().isSuccess());
    }

    @Test
    public void logoutSignsOutAndPostingThenAsksForLogin() throws Exception {
        signIn("要走");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.btn_unLogin);
        // Logout is confirmed through a dialog item; afterwards the stored user is gone and
        // settings is closing.
        clickDialogItem("退出登录");
        assertNull(AccountUtil.getUser(app));
        assertTrue(settings.isFinishing());

        MainActivity main = launch(MainActivity.class);
        assertEquals("未登录", ((TextView) main.findViewById(R.id.txt_username)).getText().toString());
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.txt_resume)).getText().toString());
        // With no stored user, the main screen's right title-bar button opens login instead of the
        // topic posting screen.
        click(main, R.id.txt_title_right);
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PushTopicActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
