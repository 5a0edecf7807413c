/*
 * Binds MessageFragment's fields to views found in the given source view, and routes clicks on the
 * two badge layouts to startComment and startSystem. Each required lookup names its field, and the
 * method where one is tied to it, for the error raised when a view is missing or has the wrong
 * type. The two clickable views are kept so that unbind can detach their listeners.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewBtnComment;

  private View viewBtnMsgSystem;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'startComment'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", BGABadgeRelativeLayout.class);
    viewBtnComment = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap sends one mark-read request and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startComment();
      }
    });
    target.mImgMsgSystem = Utils.findRequiredViewAsType(source, R.id.img_msgSystem, "field 'mImgMsgSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_msgSystem, "field 'mBtnMsgSystem' and method 'startSystem'");
    target.mBtnMsgSystem = Utils.castView(view, R.id.btn_msgSystem, "field 'mBtnMsgSystem'", BGABadgeRelativeLayout.class);
    viewBtnMsgSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSystem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mImgComment = null;
    target.mBtnComment = null;
    target.mImgMsgSystem = null;
    target.mBtnMsgSystem = null;

    // Removing the listeners stops later clicks from reaching the fragment through this binding.
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnMsgSystem.setOnClickListener(null);
    viewBtnMsgSystem = null;
  }
}
