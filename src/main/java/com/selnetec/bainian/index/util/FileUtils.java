package com.selnetec.bainian.index.util;

import com.selnetec.bainian.App;

import java.io.File;

public class FileUtils {
    /**
     * Where voice-over mixes and their downloads are written.
     */
    public static String whiteMusicFolder = App.REAL_PIC_PATH + "music";

    /**
     * Prepares whiteMusicFolder on the storage.
     */
    public static void copyAssetsFileToSDcard() {
        File folder = new File(whiteMusicFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
