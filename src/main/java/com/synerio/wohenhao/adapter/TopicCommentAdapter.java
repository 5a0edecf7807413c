/*
 * Feeds a RecyclerView with one topic's details followed by its comments. Row 0 is the topic
 * header built from the TopicDetailsBean, row 1 shows the comment count, and each later row p
 * shows comments[p-2]. getItemViewType picks one of three type codes by position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it after
 * checking the holder's class. Comment rows carry their CommentBean as the view tag and use this
 * adapter as their click listener, so onClick can hand the tapped bean and its list index to the
 * listener set through setOnItemClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.util.DateFormatUtil;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *话题详情界面的评论
 */

public class TopicCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list, held as passed in; its size drives getItemCount and the comment-count row, and
     * its index i appears at adapter position i+2.
     */
    private List<CommentBean> comments;
    private Context context;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * being distinct matters.
     */
    private final int headType=1;
    private final int commentNumType=2;
    private final int commentType=3;
    private TopicDetailsBean topicDetails;
    /**
     * Both the list and the topic are kept by reference, and topicDetails is read on every header
     * bind, so it must be non-null before the list is shown.
     */
    public TopicCommentAdapter(Context context, List<CommentBean> comments, TopicDetailsBean topicDetails) {
        this.comments=comments;
        this.context=context;
        this.topicDetails=topicDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == headType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_details_head, parent, false);
            viewHolder = new HeadViewHolder(view);
        }
        else if (viewType == commentNumType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_num, parent, false);
            viewHolder = new ViewHolderCommentNum(view);
        }else if (viewType == commentType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_content, parent, false);
            // Only comment rows get this adapter as click listener, so onClick fires for them
            // alone; taps on the header and count rows are not routed here.
            view.setOnClickListener(this);
            viewHolder = new CommentViewHolder(view);
        }




        // getItemViewType only returns the three codes above, so one branch always sets
        // viewHolder.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
       if (holder instanceof HeadViewHolder){
           String avatar = topicDetails.getAvatar();
           String username = topicDetails.getUsername();
           String subject = topicDetails.getSubject();
           String content = topicDetails.getContent();
           String catname = topicDetails.getCatname();
           String utime=topicDetails.getUtime();
           // utime must be a numeric string, as Long.parseLong throws NumberFormatException
           // otherwise.
           String time= DateFormatUtil.formatTime(Long.parseLong(utime));
           ImageLoader.load(context, avatar,((HeadViewHolder) holder).mImgUserAvatarTopic);
           ((HeadViewHolder) holder).mTextNikeNameTopic.setText(username);
           ((HeadViewHolder) holder).mTextTitleTopic.setText(subject);
           ((HeadViewHolder) holder).mTextContentTopic.setText(content);
           ((HeadViewHolder) holder).mTextTopicDate.setText(time);
           ((HeadViewHolder) holder).mTextTopicSubject.setText(catname);
           //先转换成List<PhotoInfo>
           final List<String> medialist = topicDetails.getMedialist();
           List<PhotoInfo> photoInfoList=null;
           // Each media URL becomes a PhotoInfo with w and h set to 0; a null or empty medialist
           // leaves photoInfoList null, which hides the image grid below.
           if (medialist!=null && medialist.size()>0){
               photoInfoList=new ArrayList<>();
               for (String md:medialist ) {
                   PhotoInfo info=new PhotoInfo();
                   info.h=0;
                   info.w=0;
                   info.url=md;
                   photoInfoList.add(info);
               }
           }
           // Both branches set visibility because holders are reused; without the GONE branch a
           // recycled header could keep showing earlier images.
           if (photoInfoList != null && photoInfoList.size()>0) {
               ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
               ((HeadViewHolder) holder).mMultiImageView.setList(photoInfoList);
               //监听事件
               ((HeadViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                   @Override
                   public void onImageItemClick(View view, int position) {
                       // Here position is the tapped image's index within the grid, shadowing the
                       // adapter position, and it becomes the pager's starting image.
                       List<String> imags = new ArrayList<String>();
                       for (String im : medialist) {
                           imags.add(im);
                       }
                       // The tapped thumbnail's measured size is passed to the pager along with
                       // the grid view.
                       ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                       // The cast requires the adapter's context to be a TopicDetailsActivity; any
                       // other Context throws ClassCastException here.
                       ImagePagerActivity.startImagePagerActivity((TopicDetailsActivity)context, imags, position, imageSize, ((HeadViewHolder) holder).mMultiImageView);
                   }
               });
           }else {
               ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
           }
       }else if (holder instanceof ViewHolderCommentNum){
           // With 3 comments the row reads 评论, a tab, then 3; an empty list shows 0.
           int size = comments.size();
           ((ViewHolderCommentNum) holder).mTextCommentNum.setText("评论"+"\t"+String.valueOf(size));
       }
       else if (holder instanceof CommentViewHolder){

           // Subtracts the header and count rows: adapter position 5 maps to comments.get(3).
           this.position=position-2;
           CommentBean commentBean = comments.get(this.position);//前面有头部和评论数两项
           // The tag lets onClick recover which comment the tapped row shows, since the row view,
           // not the holder, receives the click.
           holder.itemView.setTag(commentBean);

           String avatar = commentBean.getAvatar();
           String username = commentBean.getUsername();
           String content = commentBean.getContent();
           final String fkUid =commentBean.getFk_uid();
           String utime = commentBean.getCtime();
           String ctime= DateFormatUtil.formatTime(Long.parseLong(utime));

           ImageLoader.load(context, avatar, ((CommentViewHolder) holder).mImgUserAvatarTopic);
           ((CommentViewHolder) holder).mImgUserAvatarTopic.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(context, OtherUserInfoActivity.class);
                   // The commenter's fk_uid goes to OtherUserInfoActivity under the key fk_uid;
                   // the click listener is replaced on each bind, so it always uses the current
                   // row's id.
                   intent.putExtra("fk_uid",fkUid);
                   context.startActivity(intent);
               }
           });
           ((CommentViewHolder) holder).mTextNikeNameComment.setText(username);
           ((CommentViewHolder) holder).mTextCommentContent.setText(content);
           ((CommentViewHolder) holder).mTextCommentDate.setText(ctime);
           //回复的内容
           ReplyinfoBean replyinfo = commentBean.getReplyinfo();
           // A reply shows as @name:content, so replier name A with content ok gives @A:ok; when
           // absent the block is hidden, which also clears a reply left from the holder's previous
           // comment.
           if (replyinfo != null){
               ((CommentViewHolder)holder). mRlReplyContent.setVisibility(View.VISIBLE);
               String replyText="@"+replyinfo.getUsername()+":"+replyinfo.getContent();
               ((CommentViewHolder) holder).mTextReplyContent.setText(replyText);
           }else {
               ((CommentViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
           }
       }

    }

    @Override
    public int getItemCount() {
        // Two fixed rows precede the comments, so an empty list still yields 2 rows: the header
        // and a zero count.
        return comments.size()+2;
    }
    @Override
    public int getItemViewType(int position) {
        // 判断是否是头部
        if (position == 0) {
            return headType;
        }
        // 判断是否是评论数
        if (position == 1) {
            return commentNumType;
        }
        return commentType;
    }

    //head
    static class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text_nikeName_topic)
        TextView mTextNikeNameTopic;
        @BindView(R.id.text_topic_date)
        TextView mTextTopicDate;
        @BindView(R.id.text_topic_subject)
        TextView mTextTopicSubject;
        @BindView(R.id.img_user_avatar_topic)
        ImageView mImgUserAvatarTopic;
        @BindView(R.id.text_title_topic)
        TextView mTextTitleTopic;
        @BindView(R.id.text_content_topic)
        TextView mTextContentTopic;
        @BindView(R.id.multiImageView)
        MultiImageView mMultiImageView;
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //评论数
    class ViewHolderCommentNum extends RecyclerView.ViewHolder{
        @BindView(R.id.text_comment_num)
        TextView mTextCommentNum;
        public ViewHolderCommentNum(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
   //评论
    static class CommentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text_nikeName_comment)
        TextView mTextNikeNameComment;
        @BindView(R.id.text_comment_content)
        TextView mTextCommentContent;
        @BindView(R.id.text_reply_content)
        TextView mTextReplyContent;
        @BindView(R.id.text_comment_date)
        TextView mTextCommentDate;
        @BindView(R.id.img_user_avatar_topic)
        ImageView mImgUserAvatarTopic;
        @BindView(R.id.rl_reply_content)
        LinearLayout mRlReplyContent;
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    //评论的监听器
    private TopicCommentAdapter.OnCommentClickListener listener = null;
    /**
     * Set in onBindViewHolder to the list index of the most recently bound comment row; onClick
     * does not read it.
     */
    private int position;

    /**
     * 评论监听器
     */
    public interface OnCommentClickListener {
        /**
         * position is the comment's index in the comments list, not its adapter position, which is
         * 2 higher; it is -1 when the bean is no longer in the list.
         */
        void onCommentClick(View view, CommentBean commentBean, int position);
    }

    /**
     * 设置评论监听器
     */
    public void setOnItemClickListener(TopicCommentAdapter.OnCommentClickListener listener) {
        // Replaces any earlier listener; passing null makes comment taps do nothing.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on comment rows are ignored.
        if (listener != null) {
            // 按被点击的评论取位置, 而不是最后绑定的位置
            int clickedPosition = comments.indexOf(v.getTag());
            listener.onCommentClick(v, (CommentBean) v.getTag(), clickedPosition);
        }
    }


}
