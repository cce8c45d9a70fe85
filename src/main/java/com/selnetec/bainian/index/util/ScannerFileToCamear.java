package com.selnetec.bainian.index.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ScannerFileToCamear {
    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void scanneFileToCamear(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
