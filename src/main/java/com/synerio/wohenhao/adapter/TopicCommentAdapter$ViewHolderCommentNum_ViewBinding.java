/*
 * Looks up the comment-count TextView in a ViewHolderCommentNum's row view and puts it in the
 * holder's field, then clears that field on unbind. The constructor does the binding; unbind may
 * be called only once.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class TopicCommentAdapter$ViewHolderCommentNum_ViewBinding implements Unbinder {
  private TopicCommentAdapter.ViewHolderCommentNum target;

  @UiThread
  public TopicCommentAdapter$ViewHolderCommentNum_ViewBinding(TopicCommentAdapter.ViewHolderCommentNum target, View source) {
    this.target = target;

    // A missing view with id text_comment_num, or one that is not a TextView, makes this throw.
    // The quoted field name goes into that error.
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.ViewHolderCommentNum target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCommentNum = null;
  }
}
