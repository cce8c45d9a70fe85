/*
 * Shows toasts through the application instance, so callers need no Context, but
 * ChuangYingApplication.onCreate must have run first.
 */
package com.cykjlibrary.util;

import android.widget.Toast;

import com.cykjlibrary.ChuangYingApplication;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(ChuangYingApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(ChuangYingApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
