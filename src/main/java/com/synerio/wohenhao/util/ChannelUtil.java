/*
 * Static helpers that the screens call directly. The avatar flow starts the camera, album or
 * cropper for a result, each with its own request code. The camera and the cropper write into
 * files in the external storage root, and getPathFromUri turns a uri that comes back into a file
 * path.
 */
package com.synerio.wohenhao.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * Small helpers of the screens: manifest meta-data, keyboard, clipboard, and the avatar flow
 * (camera request 1 into photoFileName, album request 2, crop request 3 into small.jpg, all in
 * the external storage root).
 */
public class ChannelUtil {

    /**
     * These come back as requestCode in onActivityResult and must stay distinct, or a camera,
     * album and crop reply could not be told apart.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Name of the camera's output file in the external storage root; code reading the photo back
     * must build the same path.
     */
    public static final String photoFileName = "photo.jpg";

    /**
     * @return the manifest's application meta-data value for key, or null
     */
    public static String getMetaData(Context context, String key) {
        // GET_META_DATA is needed for metaData to be filled in. A missing bundle or key gives
        // null, and a non-string value such as a number comes back through toString.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage no EXTRA_OUTPUT is set, so this request does not write
        // photo.jpg.
        if (hasSdCard()) {
            File file = new File(Environment.getExternalStorageDirectory(), photoFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Asks the system cropper for a square 300x300 JPEG of uri, written to small.jpg.
     */
    public static void cropPhoto(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the result goes to the EXTRA_OUTPUT file rather than as a bitmap
        // in the reply, so after REQUEST_CROP the caller reads small.jpg.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "small.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * @return the file path behind a file: or media content: uri, or null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file: uri already holds the path; any other uri is asked for the media DATA column
        // through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // The provider may return no cursor or an empty one for this uri, and then null is
            // returned; try-with-resources closes a returned cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static boolean deleteFile(File file) {
        // Returns false both for a file that does not exist and for a failed delete, so callers
        // cannot tell the two apart.
        return file.exists() && file.delete();
    }
}
