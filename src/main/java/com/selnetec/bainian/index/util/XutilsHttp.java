/*
 * Wraps an xUtils HTTP GET that saves the response body to a given path. Each xUtils callback is
 * forwarded to an XDownLoadCallBack as xUtils delivers it.
 */
package com.selnetec.bainian.index.util;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads through xUtils' HTTP module.
 */
public class XutilsHttp {
    private static final XutilsHttp INSTANCE = new XutilsHttp();

    public static XutilsHttp getInstance() {
        return INSTANCE;
    }

    public Callback.Cancelable downFile(String url, String savePath, XDownLoadCallBack callBack) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        // With auto-rename off, the file lands at exactly savePath, rather than at a renamed copy
        // beside an existing file.
        params.setAutoRename(false);
        // The returned Cancelable lets callers stop the download. A cancel then reaches the caller
        // through onFail with the exception's message.
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                callBack.onstart();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callBack.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's message is passed on, and for some exceptions the message
                // is null.
                callBack.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFail(cex.getMessage());
            }

            @Override
            public void onFinished() {
                callBack.onFinished();
            }
        });
    }
}
