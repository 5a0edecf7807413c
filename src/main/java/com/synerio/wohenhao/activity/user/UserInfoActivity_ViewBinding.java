/*
 * Binds UserInfoActivity's views and its title-bar and avatar clicks. The constructor looks up
 * each view by id and assigns it into the activity. For the right title, left title and avatar
 * views it also installs listeners that call saveUserInfo, cancel and setEditAvatar. Those three
 * views are kept in fields so that unbind, after nulling the activity's view fields, can remove
 * their listeners. unbind can run once per instance.
 */
package com.synerio.wohenhao.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two fields below.
   */
  private View titleRightView;

  private View titleLeftView;

  private View editAvatarView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without a root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // A single lookup serves both the field and the listener, and the description names both, so a
    // missing id is reported against each.
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'saveUserInfo'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'cancel'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.mAvatarNext = Utils.findRequiredViewAsType(source, R.id.avatar_next, "field 'mAvatarNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_avatar, "field 'mEditAvatar' and method 'setEditAvatar'");
    target.mEditAvatar = Utils.castView(view, R.id.edit_avatar, "field 'mEditAvatar'", ImageView.class);
    editAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEditAvatar();
      }
    });
    target.mEditNikeName = Utils.findRequiredViewAsType(source, R.id.edit_nikeName, "field 'mEditNikeName'", TextView.class);
    target.mLvUserInfo = Utils.findRequiredViewAsType(source, R.id.lv_userInfo, "field 'mLvUserInfo'", ListView.class);
    target.mActivityUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_user_info, "field 'mActivityUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTxtTitleLeft = null;
    target.mAvatarNext = null;
    target.mEditAvatar = null;
    target.mEditNikeName = null;
    target.mLvUserInfo = null;
    target.mActivityUserInfo = null;

    // Listeners are removed so the views no longer reach the activity through them.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
  }
}
