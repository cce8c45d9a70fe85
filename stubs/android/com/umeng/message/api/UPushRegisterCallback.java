/* Plain stand-in for the UMeng SDK (not served by a registry): keeps the settings it is given; no analytics or push service runs here. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
