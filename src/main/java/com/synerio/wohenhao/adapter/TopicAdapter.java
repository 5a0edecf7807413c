/*
 * Binds topic beans into RecyclerView rows with avatar, author, update time, category, title, text
 * and an image grid. onBindViewHolder wraps each media URL in a PhotoInfo for MultiImageView and
 * hides the grid when there is none; row taps go to an optional listener with the bound topic.
 * setData swaps in another topic list.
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
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.util.DateFormatUtil;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表: one row a topic with its author, time, category, title, text and images.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, TopicBean topicBean);
    }

    private Context context;
    private List<TopicBean> topics;
    private OnItemClickListener listener;

    public TopicAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setData(List<TopicBean> topics) {
        // Only swaps the reference; the caller must call notifyDataSetChanged or the rows keep
        // showing the old list.
        this.topics = topics;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        final TopicBean topic = topics.get(position);
        ImageLoader.loadAvatar(context, topic.getAvatar(), holder.avatar);
        holder.username.setText(topic.getUsername());
        // utime must be a numeric string; otherwise Long.parseLong throws during binding.
        holder.date.setText(DateFormatUtil.formatTime(Long.parseLong(topic.getUtime())));
        holder.catname.setText(topic.getCatname());
        holder.subject.setText(topic.getSubject());
        holder.content.setText(topic.getContent());
        List<PhotoInfo> photos = new ArrayList<>();
        // A null media list is treated like an empty one, which hides the image grid.
        if (topic.getMedialist() != null) {
            for (String url : topic.getMedialist()) {
                PhotoInfo info = new PhotoInfo();
                // Only the url is set on each PhotoInfo.
                info.url = url;
                photos.add(info);
            }
        }
        holder.images.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        // setList is called even with an empty list, so the grid always receives this topic's
        // photos rather than those of a recycled row.
        holder.images.setList(photos);
        // The click listener is rebuilt on each bind so it carries the topic at this position; the
        // listener field is checked at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, topic);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView username;
        TextView date;
        TextView catname;
        TextView subject;
        TextView content;
        MultiImageView images;

        TopicViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            username = (TextView) itemView.findViewById(R.id.text_username);
            date = (TextView) itemView.findViewById(R.id.text_date);
            catname = (TextView) itemView.findViewById(R.id.text_catname);
            subject = (TextView) itemView.findViewById(R.id.text_subject);
            content = (TextView) itemView.findViewById(R.id.text_content);
            images = (MultiImageView) itemView.findViewById(R.id.multiImageView);
        }
    }
}
