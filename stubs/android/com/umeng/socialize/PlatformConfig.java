/* Plain stand-in for the UMeng social sign-in SDK (not served by a registry): sign-in answers a stand-in profile of the asked platform; nothing leaves this machine. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String> configs = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        configs.put("weixin", id);
    }

    public static void setWXFileProvider(String authority) {
        configs.put("weixin_provider", authority);
    }

    public static void setQQZone(String id, String key) {
        configs.put("qq", id);
    }

    public static void setQQFileProvider(String authority) {
        configs.put("qq_provider", authority);
    }
}
