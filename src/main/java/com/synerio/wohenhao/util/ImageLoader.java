package com.synerio.wohenhao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synerio.wohenhao.R;

/**
 * Loads images into views with Glide, showing the default (grey) picture until they arrive;
 * avatars keep it when theirs cannot be loaded.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.default_avatar).into(imageView);
    }

    public static void load(Context context, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(imageView);
    }

    public static void loadDefaultAvatar(Context context, ImageView imageView) {
        imageView.setImageResource(R.drawable.default_avatar);
    }
}
