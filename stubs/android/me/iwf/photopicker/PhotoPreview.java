// Stand-in for the PhotoPicker library, written for this app; it holds only the members the app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;

/** Entry point that opens {@link PhotoPagerActivity}. */
public class PhotoPreview {
    /** Request code of the preview. */
    public static final int REQUEST_CODE = 666;
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT = "CURRENT_ITEM";

    /** Starts building a preview request. */
    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    /** Collects the preview options. */
    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        /** Paths to show. */
        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        /** Index of the photo shown first. */
        public PhotoPreviewBuilder setCurrentItem(int index) {
            intent.putExtra(EXTRA_CURRENT, index);
            return this;
        }

        /** Opens the preview for a result with {@link #REQUEST_CODE}. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoPagerActivity.class),
                    REQUEST_CODE);
        }
    }
}
