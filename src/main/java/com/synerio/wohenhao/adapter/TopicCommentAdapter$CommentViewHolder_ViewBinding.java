/*
 * Wires the views of one comment row to the fields of TopicCommentAdapter.CommentViewHolder and
 * later releases them. The constructor runs when the holder calls ButterKnife.bind. It looks up
 * each view by id under the row's root and stores it with its expected class, failing with an
 * exception that names the field when an id is missing or has another view type. unbind clears the
 * holder's fields and can run only once.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class TopicCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private TopicCommentAdapter.CommentViewHolder target;

  @UiThread
  public TopicCommentAdapter$CommentViewHolder_ViewBinding(TopicCommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.mTextNikeNameComment = Utils.findRequiredViewAsType(source, R.id.text_nikeName_comment, "field 'mTextNikeNameComment'", TextView.class);
    target.mTextCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'mTextCommentContent'", TextView.class);
    target.mTextReplyContent = Utils.findRequiredViewAsType(source, R.id.text_reply_content, "field 'mTextReplyContent'", TextView.class);
    target.mTextCommentDate = Utils.findRequiredViewAsType(source, R.id.text_comment_date, "field 'mTextCommentDate'", TextView.class);
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
    // The reply block is bound as a LinearLayout, so the layout's rl_reply_content element must be
    // that type for the typed lookup to succeed.
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.CommentViewHolder target = this.target;
    // this.target is set to null just below, so any later call reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNikeNameComment = null;
    target.mTextCommentContent = null;
    target.mTextReplyContent = null;
    target.mTextCommentDate = null;
    target.mImgUserAvatarTopic = null;
    target.mRlReplyContent = null;
  }
}
