/* Plain stand-in for the Tencent QQ SDK (not served by a registry): keeps the permission flag. */
package com.tencent.tauth;

public class Tencent {
    public static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
