// Stand-in for the PhotoPicker library, written for this app; it holds only the members the app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

/** Shows one photo at a time; photos can be deleted and the remaining list is returned. */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private TextView position;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        photos = photos == null ? new ArrayList<>() : photos;
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT, 0);
        // Plain buttons step through the photos here, one at a time; the library's preview swipes
        // between them in a ViewPager instead.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        position = new TextView(this);
        root.addView(position);
        image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        addButton(buttons, "上一张", v -> showPhoto(current - 1));
        addButton(buttons, "下一张", v -> showPhoto(current + 1));
        addButton(buttons, "删除", v -> {
            if (!photos.isEmpty()) {
                photos.remove(current);
                showPhoto(current);
            }
        });
        addButton(buttons, "完成", v -> onBackPressed());
        root.addView(buttons);
        setContentView(root);
        showPhoto(current);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }

    private void addButton(LinearLayout bar, String label, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(onClick);
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Shows the photo at index (kept within the list) and its position, e.g. "2/5". */
    private void showPhoto(int index) {
        current = Math.max(0, Math.min(index, photos.size() - 1));
        if (photos.isEmpty()) {
            position.setText("0/0");
            image.setImageDrawable(null);
            return;
        }
        position.setText((current + 1) + "/" + photos.size());
        int maxSide = getResources().getDisplayMetrics().widthPixels;
        // The library loads each photo through Glide, whereas this stub decodes the file
        // synchronously on the UI thread each time a photo is shown.
        image.setImageBitmap(PhotoPicker.decode(photos.get(current), maxSide));
    }
}
