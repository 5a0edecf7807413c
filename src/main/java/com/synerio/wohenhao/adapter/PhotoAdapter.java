/*
 * Shows picked photo file paths in a RecyclerView grid followed by an add cell. The view type
 * depends on position alone: the index one past the last photo is the add cell, and getItemCount
 * leaves that index out once MAX_PHOTOS paths are present.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo grid of a new topic: the chosen photos, then, while fewer than MAX_PHOTOS are
 * chosen, the add cell (view type TYPE_ADD) that opens the picker.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int MAX_PHOTOS = 9;

    private Context context;
    /**
     * The caller's list is kept, not copied; after changing it the caller must notify the adapter.
     */
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 paths, positions 0 to 2 are photos and 3 is the add cell; with 9 paths the count
        // is 9, so position 9 is never asked for.
        return position == photoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        boolean add = getItemViewType(position) == TYPE_ADD;
        // Both types share one layout, so the add label's visibility is reset on each bind to undo
        // a recycled holder's state.
        holder.addText.setVisibility(add ? View.VISIBLE : View.GONE);
        if (add) {
            holder.photo.setImageResource(R.drawable.ic_photo_add);
        } else {
            // Local paths become file URI strings for the loader.
            ImageLoader.load(context, Uri.fromFile(new File(photoPaths.get(position))).toString(), holder.photo);
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size() < MAX_PHOTOS ? photoPaths.size() + 1 : photoPaths.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        View addText;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            addText = itemView.findViewById(R.id.text_photo_add);
        }
    }
}
