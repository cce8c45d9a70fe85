/*
 * Copies a single asset to a file, creating its parent folders first, streaming 8 KB at a time and
 * reporting the outcome as a boolean.
 */
package com.cykjlibrary.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtils {
    /**
     * Copies the asset file assetName to the file destPath, replacing it.
     */
    public static boolean copyDirFromAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            // The mkdirs result is not checked; if the folder cannot be made, opening the output
            // fails and the method returns false.
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
