/* Plain stand-in for the UMeng SDK (not served by a registry): keeps the settings it is given; no analytics or push service runs here. */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
