/* Plain stand-in for the UMeng social sign-in SDK (not served by a registry): sign-in answers a stand-in profile of the asked platform; nothing leaves this machine. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!PlatformConfig.configs.containsKey(platform == SHARE_MEDIA.WEIXIN ? "weixin" : "qq")) {
            listener.onError(platform, 2, new IllegalStateException(platform + " is not configured"));
            return;
        }
        Map<String, String> profile = new HashMap<>();
        String name = platform.name().toLowerCase();
        profile.put("uid", "standin-" + name);
        profile.put("openid", "standin-" + name);
        profile.put("name", platform == SHARE_MEDIA.WEIXIN ? "微信用户" : "QQ用户");
        profile.put("iconurl", "");
        profile.put("gender", "0");
        listener.onComplete(platform, 2, profile);
    }
}
