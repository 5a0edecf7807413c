/*
 * Connects SettingActivity's annotated fields to the views in its layout and attaches click
 * listeners to six of them, each calling one handler on the activity. Every lookup is required, so
 * a layout missing any id makes the constructor throw, with the field description as the message.
 * unbind nulls all thirteen fields, detaches the six listeners and drops the activity reference,
 * and it may run only once.
 */
package com.synerio.wohenhao.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.togglebutton.ToggleButton;

/**
 * @bindView SettingActivity
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener; the seven
   * views without handlers are assigned to the activity only.
   */
  private View viewBtnUnLogin;

  private View viewTxtTitle;

  private View viewBtnUserProtocol;

  private View viewBtnCleanCache;

  private View viewBtnGive;

  private View viewBtnVersion;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then castView because the raw View is
    // needed for setOnClickListener; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_unLogin, "field 'mBtnUnLogin' and method 'setBtnUnLogin'");
    target.mBtnUnLogin = Utils.castView(view, R.id.btn_unLogin, "field 'mBtnUnLogin'", LinearLayout.class);
    viewBtnUnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnUnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle' and method 'caiDan'");
    target.mTxtTitle = Utils.castView(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    viewTxtTitle = view;
    // The title's listener feeds caiDan. Debouncing drops a tap that arrives before the previous
    // tap's posted reset has run, so very quick taps may not all count toward the ten.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caiDan();
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mSwitchBtnNewMsgTip = Utils.findRequiredViewAsType(source, R.id.switchBtn_newMsg_tip, "field 'mSwitchBtnNewMsgTip'", ToggleButton.class);
    target.mBtnPush = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'mBtnPush'", RelativeLayout.class);
    target.mSwitchBtnNewMsgTip1 = Utils.findRequiredViewAsType(source, R.id.switchBtn_newMsg_tip1, "field 'mSwitchBtnNewMsgTip1'", ToggleButton.class);
    target.mBtnIsG = Utils.findRequiredViewAsType(source, R.id.btn_isG, "field 'mBtnIsG'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_userProtocol, "field 'mBtnUserProtocol' and method 'loadAgreement'");
    target.mBtnUserProtocol = Utils.castView(view, R.id.btn_userProtocol, "field 'mBtnUserProtocol'", RelativeLayout.class);
    viewBtnUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_cache, "field 'mBtnCleanCache' and method 'setBtnCleanCache'");
    target.mBtnCleanCache = Utils.castView(view, R.id.btn_clean_cache, "field 'mBtnCleanCache'", LinearLayout.class);
    viewBtnCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'mBtnGive' and method 'setBtnGive'");
    target.mBtnGive = Utils.castView(view, R.id.btn_give, "field 'mBtnGive'", LinearLayout.class);
    viewBtnGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnGive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version, "field 'mBtnVersion' and method 'updateVersion'");
    target.mBtnVersion = Utils.castView(view, R.id.btn_version, "field 'mBtnVersion'", LinearLayout.class);
    viewBtnVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateVersion();
      }
    });
    target.mActivitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnUnLogin = null;
    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mSwitchBtnNewMsgTip = null;
    target.mBtnPush = null;
    target.mSwitchBtnNewMsgTip1 = null;
    target.mBtnIsG = null;
    target.mBtnUserProtocol = null;
    target.mBtnCleanCache = null;
    target.mBtnGive = null;
    target.mBtnVersion = null;
    target.mActivitySetting = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewBtnUnLogin.setOnClickListener(null);
    viewBtnUnLogin = null;
    viewTxtTitle.setOnClickListener(null);
    viewTxtTitle = null;
    viewBtnUserProtocol.setOnClickListener(null);
    viewBtnUserProtocol = null;
    viewBtnCleanCache.setOnClickListener(null);
    viewBtnCleanCache = null;
    viewBtnGive.setOnClickListener(null);
    viewBtnGive = null;
    viewBtnVersion.setOnClickListener(null);
    viewBtnVersion = null;
  }
}
