/*
 * File helpers to make a folder on demand and to test whether a path exists.
 */
package com.cykjlibrary.util;

import java.io.File;

public class FileUtil {
    /**
     * Creates (when missing) the folder name inside parent and returns it.
     */
    public static File generateDirectory(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the returned folder may not exist.
            dir.mkdirs();
        }
        return dir;
    }

    public static File generateDirectory(String parent, String name) {
        return generateDirectory(new File(parent), name);
    }

    public static boolean isExist(String path) {
        // A null path gives false.
        return path != null && new File(path).exists();
    }
}
