/* Plain stand-in for the UMeng social sign-in SDK (not served by a registry): sign-in answers a stand-in profile of the asked platform; nothing leaves this machine. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
