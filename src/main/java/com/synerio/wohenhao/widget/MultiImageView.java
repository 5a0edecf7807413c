/*
 * setList rebuilds the grid from scratch. It clears the old rows, starts a new horizontal row at
 * every third image and loads each image through ImageLoader. Each image's click handler keeps its
 * own index and passes it to the listener set at the time of the click.
 */
package com.synerio.wohenhao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.List;

/**
 * A grid of up to nine images, three a row; a tap reports the image's position in the list.
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onImageItemClick(View view, int position);
    }

    /**
     * Read on each tap rather than in setList, so a listener set after setList still receives
     * clicks; while it is null, taps are ignored.
     */
    private OnItemClickListener listener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<PhotoInfo> photos) {
        removeAllViews();
        // 96 dp converted to pixels, e.g. 288 px on a density-3 screen; every cell is a square of
        // this size.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        // Photos past the ninth are not shown.
        for (int i = 0; i < photos.size() && i < 9; i++) {
            // Because i starts at 0, the first pass creates a row, so row is never null at
            // addView; with seven photos the rows hold 3, 3 and 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 4, 4, 0);
            row.addView(image, params);
            ImageLoader.load(getContext(), photos.get(i).url, image);
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onImageItemClick(view, position);
                    }
                }
            });
        }
    }
}
