// Stand-in for the PhotoPicker library, written for this app; it holds only the members the app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.util.ArrayList;

/** Entry point that opens {@link PhotoPickerActivity}. */
public class PhotoPicker {
    /** Request code of the picker. */
    public static final int REQUEST_CODE = 233;
    /** Result extra: ArrayList of the picked absolute paths. */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_COUNT = "PHOTO_COUNT";
    static final String EXTRA_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_GIF = "SHOW_GIF";

    /** Starts building a picker request. */
    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** Decodes a file scaled down by a power of two so its longer side is at most maxSide. */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Collects the picker options. */
    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        /** Most photos that can be picked (default 9). */
        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_COUNT, count);
            return this;
        }

        /** Whether a first "拍照" row opens the camera (default true). */
        public PhotoPickerBuilder setShowCamera(boolean show) {
            intent.putExtra(EXTRA_CAMERA, show);
            return this;
        }

        /** Whether gif files are listed (default false). */
        public PhotoPickerBuilder setShowGif(boolean show) {
            intent.putExtra(EXTRA_GIF, show);
            return this;
        }

        /** Paths that start selected. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        /** Opens the picker for a result with {@link #REQUEST_CODE}. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoPickerActivity.class),
                    REQUEST_CODE);
        }
    }
}
