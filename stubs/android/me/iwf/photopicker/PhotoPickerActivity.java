// Stand-in for the PhotoPicker library, written for this app; it holds only the members the app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/** Lists the images in Pictures and DCIM, newest first; rows toggle selection, "完成" returns it. */
public class PhotoPickerActivity extends Activity {
    private static final String IMAGE = ".*\\.(jpe?g|png)";
    private static final String IMAGE_OR_GIF = ".*\\.(jpe?g|png|gif)";
    private final ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;
    private File cameraFile;
    private ArrayAdapter<Object> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_COUNT, 9);
        ArrayList<String> preset = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        selected = preset == null ? new ArrayList<>() : new ArrayList<>(preset);
        boolean gif = intent.getBooleanExtra(PhotoPicker.EXTRA_GIF, false);
        // This stub finds images only by walking the Pictures and DCIM folders on external
        // storage. The library queries MediaStore instead, which also covers other folders, and
        // lets the user switch between photo directories.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), gif);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), gif);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter = new ArrayAdapter<Object>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position));
            }
        };
        if (intent.getBooleanExtra(PhotoPicker.EXTRA_CAMERA, true)) {
            adapter.add("拍照");
        }
        adapter.addAll(files);
        // A text list of file names stands in for the library's grid of thumbnails, which has
        // check marks on the selected photos.
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Adds a photo just taken to the list, after the camera row, and selects it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            adapter.insert(cameraFile, adapter.getCount() - files.size());
            files.add(cameraFile);
            toggle(cameraFile.getAbsolutePath());
        }
    }

    private void scan(File dir, boolean gif) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory()) {
                scan(children[i], gif);
            } else if (children[i].getName().toLowerCase(Locale.US).matches(gif ? IMAGE_OR_GIF : IMAGE)) {
                files.add(children[i]);
            }
        }
    }

    /** A row: the camera entry, or a file name that toggles its selection (shaded when selected). */
    private View row(Object item) {
        TextView row = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        if (item instanceof File) {
            String path = ((File) item).getAbsolutePath();
            row.setText(((File) item).getName());
            row.setBackgroundColor(selected.contains(path) ? Color.LTGRAY : Color.TRANSPARENT);
            row.setOnClickListener(v -> toggle(path));
        } else {
            row.setText(item.toString());
            row.setOnClickListener(v -> takePhoto());
        }
        return row;
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() >= maxCount) {
                Toast.makeText(this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 1);
        } catch (RuntimeException e) { // no camera app, or file Uris refused (targetSdk 24+)
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }
}
