/*
 * Binds reply messages into RecyclerView rows. Each row takes its text and sender from the
 * message's nested replyinfo and frominfo, falling back to the message's own content and blank
 * sender fields when those are absent, and forwards row taps with the sender bean to a listener
 * that may be set at any time.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.util.DateFormatUtil;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

/**
 * 评论消息: who commented, when, the comment and the topic it stands under; a tap reports the
 * commenter and topic (null for a message without them).
 */
public class ReplyMsgAdapter extends RecyclerView.Adapter<ReplyMsgAdapter.ReplyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, MsgBean.ReplyinfoBean.FrominfoBean bean);
    }

    private Context context;
    /**
     * The list is shared with the caller, who must notify the adapter after changing it.
     */
    private List<MsgBean> messages;
    private OnItemClickListener listener;

    public ReplyMsgAdapter(Context context, List<MsgBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        MsgBean msg = messages.get(position);
        MsgBean.ReplyinfoBean replyinfo = msg.getReplyinfo();
        final MsgBean.ReplyinfoBean.FrominfoBean from = replyinfo == null ? null : replyinfo.getFrominfo();
        // ctime must hold a long in string form; anything else throws NumberFormatException while
        // binding.
        holder.date.setText(DateFormatUtil.formatTime(Long.parseLong(msg.getCtime())));
        holder.content.setText(replyinfo == null ? msg.getContent() : replyinfo.getContent());
        holder.username.setText(from == null ? "" : from.getUsername());
        holder.subject.setText(from == null ? "" : from.getSubject());
        // A missing sender passes a null URL to the avatar loader.
        ImageLoader.loadAvatar(context, from == null ? null : from.getAvatar(), holder.avatar);
        // A new listener replaces the old one on each bind so a recycled row reports its current
        // message's sender.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so it can be set after rows are
                // bound; without one, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(view, from);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView username;
        TextView date;
        TextView content;
        TextView subject;

        ReplyViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            username = (TextView) itemView.findViewById(R.id.text_username);
            date = (TextView) itemView.findViewById(R.id.text_date);
            content = (TextView) itemView.findViewById(R.id.text_content);
            subject = (TextView) itemView.findViewById(R.id.text_subject);
        }
    }
}
