/*
 * Binds LoginActivity's annotated fields to views found under a source view, and wires clicks to
 * register, login and the forgot-password handler. The constructor looks up each required view and
 * keeps the three clickable ones, so that unbind can detach their listeners. unbind clears every
 * field and listener and may be called only once.
 */
package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View titleRightView;

  private View loginView;

  private View forgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'register'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    titleRightView = view;
    // A debounced listener, so rapid repeated taps lead to a single call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mLoginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mLoginUsername'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_gologin, "field 'mLoginGologin' and method 'login'");
    target.mLoginGologin = Utils.castView(view, R.id.login_gologin, "field 'mLoginGologin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_forgetPassword, "field 'txtForgetPassword' and method 'setTxtForgetPassword'");
    target.txtForgetPassword = Utils.castView(view, R.id.txt_forgetPassword, "field 'txtForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTxtForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mLoginUsername = null;
    target.mLoginPassword = null;
    target.mLoginGologin = null;
    target.mActivityLogin = null;
    target.txtForgetPassword = null;

    // Listeners are cleared so these views no longer hold the anonymous classes that reference the
    // activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
