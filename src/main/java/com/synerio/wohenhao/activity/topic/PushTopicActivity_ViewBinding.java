/*
 * Binds PushTopicActivity's view fields from a root view and wires the cancel, push and
 * choose-category clicks to the activity's methods through DebouncingOnClickListener. The views
 * that get listeners are kept so that unbind can detach those listeners, and unbind also nulls
 * every bound field. unbind works once; a second call throws.
 */
package com.synerio.wohenhao.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synerio.wohenhao.R;

public class PushTopicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PushTopicActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewChooseSubject;

  @UiThread
  public PushTopicActivity_ViewBinding(PushTopicActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTopicActivity_ViewBinding(final PushTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, naming the field
    // in the message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'cancle'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, which
    // limits double taps on cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'pushTopic'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushTopic();
      }
    });
    target.mPushImg = Utils.findRequiredViewAsType(source, R.id.push_img, "field 'mPushImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_subject, "field 'mBtnChooseSubject' and method 'chooseSubject'");
    target.mBtnChooseSubject = Utils.castView(view, R.id.btn_choose_subject, "field 'mBtnChooseSubject'", RelativeLayout.class);
    viewChooseSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSubject();
      }
    });
    target.mEdtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'mEdtTopicTitle'", EditText.class);
    target.mEdtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'mEdtTopicContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'mTextSubject'", TextView.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTopicActivity target = this.target;
    // A second unbind fails loudly instead of quietly repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtTitleRight = null;
    target.mPushImg = null;
    target.mBtnChooseSubject = null;
    target.mEdtTopicTitle = null;
    target.mEdtTopicContent = null;
    target.mRecyclerView = null;
    target.mTextSubject = null;
    target.mSpinKitView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewChooseSubject.setOnClickListener(null);
    viewChooseSubject = null;
  }
}
