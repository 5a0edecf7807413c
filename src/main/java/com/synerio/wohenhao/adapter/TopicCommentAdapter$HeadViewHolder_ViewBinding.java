/*
 * Wires the views of the topic header row to the fields of TopicCommentAdapter.HeadViewHolder and
 * later releases them. The constructor runs when the holder calls ButterKnife.bind and finds each
 * view by id under the row's root, storing it with its expected class. A missing id or a view of
 * another type makes binding fail with an exception naming the field. unbind clears every field it
 * set and may run only once.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class TopicCommentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private TopicCommentAdapter.HeadViewHolder target;

  @UiThread
  public TopicCommentAdapter$HeadViewHolder_ViewBinding(TopicCommentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_topic_subject, "field 'mTextTopicSubject'", TextView.class);
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic, "field 'mTextContentTopic'", TextView.class);
    // The layout's multiImageView element must be the MultiImageView widget for this typed lookup
    // to succeed.
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'mMultiImageView'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.HeadViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNikeNameTopic = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mImgUserAvatarTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
  }
}
