/*
 * Looks up the seven views of MeFragment's layout in the source view and stores them in the
 * fragment's fields: title, right title, avatar, login row, user name, resume text and the list.
 * unbind then nulls them all. Binding must come first, and unbind may run only once.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the layout or the view is of
    // another type. All seven must exist.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    target.mTxtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'mTxtUsername'", TextView.class);
    target.mTxtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'mTxtResume'", TextView.class);
    target.mLvMe = Utils.findRequiredViewAsType(source, R.id.lv_me, "field 'mLvMe'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind a second time throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the views it was given.
    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mImgUserAvatar = null;
    target.mRlLogin = null;
    target.mTxtUsername = null;
    target.mTxtResume = null;
    target.mLvMe = null;
  }
}
