package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.synerio.wohenhao.R;

/**
 * The rows of the Me tab, in MeFragment's order: 我的草稿, 我的帖子, 邀请好友, 意见反馈, 设置.
 */
public class MeAdapter extends ArrayAdapter<String> {

    public MeAdapter(Context context) {
        super(context, R.layout.item_me, R.id.text_item, context.getResources().getStringArray(R.array.me_items));
    }
}
