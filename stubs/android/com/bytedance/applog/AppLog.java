/* Plain stand-in for the ByteDance AppLog SDK (not served by a registry): keeps its configuration; nothing is sent. */
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static boolean encryptAndCompress;
    public static InitConfig config;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
