/*
 * Receives the download events that XutilsHttp forwards from xUtils; onFinished follows onSuccess
 * or onFail.
 */
package com.selnetec.bainian.index.util;

import java.io.File;

public interface XDownLoadCallBack {
    void onstart();

    void onLoading(long total, long current, boolean isUploading);

    void onSuccess(File result);

    void onFail(String e);

    void onFinished();
}
