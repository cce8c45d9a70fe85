/* Plain stand-in for the UMeng SDK (not served by a registry): keeps the settings it is given; no analytics or push service runs here. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    public static String appKey;
    private String resourcePackageName;

    public static void setup(Context context, String key, String secret) {
        appKey = key;
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    /** There is no push service to register with here. */
    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "no push service in this stand-in");
    }
}
