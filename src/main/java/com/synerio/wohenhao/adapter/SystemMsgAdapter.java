/*
 * Binds a shared list of system messages into RecyclerView rows, each showing the message content
 * and its formatted creation time.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.util.DateFormatUtil;

import java.util.List;

/**
 * 系统消息: each notice's text and time.
 */
public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.NoticeViewHolder> {

    private Context context;
    /**
     * Kept by reference; the caller changes this list and then notifies the adapter.
     */
    private List<MsgBean> messages;

    public SystemMsgAdapter(Context context, List<MsgBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        MsgBean msg = messages.get(position);
        holder.content.setText(msg.getContent());
        // ctime is parsed as a long before formatting, so an empty or non-numeric value throws
        // NumberFormatException during binding.
        holder.date.setText(DateFormatUtil.formatTime(Long.parseLong(msg.getCtime())));
    }

    @Override
    public int getItemCount() {
        // Rows track the list's size at each call, so an add without a notify leaves the
        // RecyclerView out of step.
        return messages.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView date;

        NoticeViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.text_content);
            date = (TextView) itemView.findViewById(R.id.text_date);
        }
    }
}
