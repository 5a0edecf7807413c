/*
 * Builds a fixed seven-row list of profile labels and values from a user object. The constructor
 * fills a string map keyed by KEYS, getItem reads a row's value and turns a JSON location into
 * text, and getView pairs it with the label at the same index.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.model.LocalBean;
import com.synerio.wohenhao.model.UserResult;

import java.util.HashMap;

/**
 * The profile rows in UserInfoActivity's order: 性别, 生日, 地区, 个性签名, 身份, 疾病, 病情介绍. The
 * values live in the map getInfoMap gives (keys sex, Birthyear, Local, Signature, Identity,
 * Desease, Description); the screen edits it and calls notifyDataSetChanged.
 */
public class EditInfoAdapter extends BaseAdapter {

    /**
     * Row order comes from this array; labels from info_items are matched by index, so the
     * resource must list at least seven labels in this order.
     */
    private static final String[] KEYS = {"sex", "Birthyear", "Local", "Signature", "Identity", "Desease", "Description"};

    private Context context;
    private String[] labels;
    private HashMap<String, String> infoMap = new HashMap<>();

    public EditInfoAdapter(Context context, UserResult user) {
        this.context = context;
        labels = context.getResources().getStringArray(R.array.info_items);
        // Status "1" is 女 and anything else 男, as UserInfoActivity reads it.
        infoMap.put("sex", "1".equals(user.getStatus()) ? "女" : "男");
        infoMap.put("Birthyear", user.getBirthyear());
        infoMap.put("Local", user.getLocal());
        infoMap.put("Signature", user.getSignature());
        infoMap.put("Desease", user.getDesease());
        // Identity is not filled here, so its row shows blank until a value is put into the map.
        infoMap.put("Description", user.getDescription());
    }

    public HashMap<String, String> getInfoMap() {
        // Returns the adapter's own map, not a copy.
        return infoMap;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public String getItem(int position) {
        String value = infoMap.get(KEYS[position]);
        // A location stored as a JSON object, e.g. province 广东, city 深圳, area 南山, shows as "广东 深圳
        // 南山"; a missing part prints as null. Plain text or null passes through unchanged.
        if ("Local".equals(KEYS[position]) && value != null && value.startsWith("{")) {
            LocalBean local = JSON.parseObject(value, LocalBean.class);
            return local.getProvince() + " " + local.getCity() + " " + local.getArea();
        }
        return value;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are inflated only when none is recycled; both texts are set again on every
            // call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_info_key)).setText(labels[position]);
        ((TextView) convertView.findViewById(R.id.text_info_value)).setText(getItem(position));
        return convertView;
    }
}
