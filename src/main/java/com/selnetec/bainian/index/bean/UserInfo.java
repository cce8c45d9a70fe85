/*
 * Holds the signed-in user's profile, membership and coupon fields. Being Serializable lets the
 * whole object be stored and read back as one value.
 */
package com.selnetec.bainian.index.bean;

import java.io.Serializable;

/**
 * The signed-in user, kept through SPUtils under "userBean".
 */
public class UserInfo implements Serializable {
    private String userid;
    private String nickname;
    private String avatar;
    private int svip_status;
    private int is_forever_vip;
    /**
     * A long, unlike the int flags beside it, so it holds values beyond int range.
     */
    private long app_svip_level_dateline;
    private int valid_coupon_counts;
    /**
     * A String address passed through as given; nothing in this class checks or changes it.
     */
    private String app_help_url;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSvip_status() {
        return svip_status;
    }

    public int getIs_forever_vip() {
        return is_forever_vip;
    }

    public long getApp_svip_level_dateline() {
        return app_svip_level_dateline;
    }

    public int getValid_coupon_counts() {
        return valid_coupon_counts;
    }

    public String getApp_help_url() {
        return app_help_url;
    }
}
