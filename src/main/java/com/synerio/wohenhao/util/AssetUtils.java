/*
 * Reads a whole asset into memory as UTF-8 text; a missing or unreadable asset becomes an
 * unchecked IllegalStateException naming the file, so callers need no try block.
 */
package com.synerio.wohenhao.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file of the app's assets as UTF-8 text.
 */
public class AssetUtils {

    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Only the n bytes just read are copied, so a short final read does not append stale
            // buffer contents.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("asset " + fileName, e);
        }
    }
}
