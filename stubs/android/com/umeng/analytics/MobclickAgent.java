/* Plain stand-in for the UMeng SDK (not served by a registry): keeps the settings it is given; no analytics or push service runs here. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL}

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
