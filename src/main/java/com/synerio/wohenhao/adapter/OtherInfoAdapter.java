package com.synerio.wohenhao.adapter;

import android.content.Context;

import com.synerio.wohenhao.model.UserResult;

/**
 * Another user's profile rows: the same rows as the user's own, only read.
 */
public class OtherInfoAdapter extends EditInfoAdapter {

    public OtherInfoAdapter(Context context, UserResult user) {
        super(context, user);
    }
}
