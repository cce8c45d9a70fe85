package com.selnetec.bainian.app.intent;

import android.util.Log;

import com.selnetec.bainian.app.model.RequestResultBean;
import com.cykjlibrary.net.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for RequestResultBean responses; every PosterModel request subscribes one of these.
 */
public abstract class HttpObserverObj<T> implements Observer<RequestResultBean<T>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RequestResultBean<T> o) {
        // getMsg() is passed as both msg and errorMsg, so the third argument always equals the
        // first.
        onNext(o.getMsg(), o.getData(), o.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.ResponseThrowable responseThrowable;
        // Non-Exception Throwables get code ExceptionHandler.UNKNOWN. Both branches print the stack
        // trace and log under tag MDL before calling the subclass's onError.
        if (e instanceof Exception) {
            //访问获得对应的Exception
            responseThrowable = ExceptionHandler.handleException(e);
            responseThrowable.printStackTrace();
            Log.i("MDL", "cause:" + responseThrowable.getCause() + " errorCode:" + responseThrowable.getMessage());
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            //将Throwable 和 未知错误的status code返回
            responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.UNKNOWN);
            responseThrowable.printStackTrace();
            Log.i("MDL", "cause:" + responseThrowable.getCause());
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     *
     * @param t 返回的数据对象
     */
    public abstract void onNext(String msg, T t, String errorMsg);


    /**
     * 请求失败
     *
     * @param error_code 返回的失败信息
     */
    public abstract void onError(int error_code, String error_msg);
}
