/*
 * Connects OtherUserInfoActivity's six view fields to views in its layout. The constructor looks
 * each one up by id and assigns it into the activity. unbind sets them back to null so the
 * activity stops holding the views, and it can run once per instance.
 */
package com.synerio.wohenhao.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class OtherUserInfoActivity_ViewBinding implements Unbinder {
  private OtherUserInfoActivity target;

  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    // With no root given, lookups search the activity window's decor view, which contains the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated type; otherwise the
    // exception it throws quotes the field name given here.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mOtherAvatar = Utils.findRequiredViewAsType(source, R.id.other_avatar, "field 'mOtherAvatar'", ImageView.class);
    target.mOtherNikeName = Utils.findRequiredViewAsType(source, R.id.other_nikeName, "field 'mOtherNikeName'", TextView.class);
    target.mLvUserInfoOther = Utils.findRequiredViewAsType(source, R.id.lv_userInfo_other, "field 'mLvUserInfoOther'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mOtherAvatar = null;
    target.mOtherNikeName = null;
    target.mLvUserInfoOther = null;
  }
}
