/*
 * Describes an available app version: its version string, two int flags, the package address and a
 * content text. It is Serializable, so it can pass between screens whole.
 */
package com.selnetec.bainian.index.bean;

import java.io.Serializable;

public class VersionUpdate implements Serializable {
    private String version;
    private int version_status;
    private int if_forced_update;
    private String apk_url;
    private String content;

    public String getVersion() {
        return version;
    }

    public int getVersion_status() {
        return version_status;
    }

    public int getIf_forced_update() {
        return if_forced_update;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getContent() {
        return content;
    }
}
