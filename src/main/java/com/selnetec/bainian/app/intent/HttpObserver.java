package com.selnetec.bainian.app.intent;

import com.cykjlibrary.net.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for HttpResult responses. On success subclasses receive msg and list; on any failure
 * they receive a code and a message.
 */
public abstract class HttpObserver<T> implements Observer<HttpResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onNext(HttpResult<T> httpResult) {
        onNext(httpResult.getMsg(), httpResult.getList());
    }


    @Override
    public void onError(Throwable e) {
        ExceptionHandler.ResponseThrowable responseThrowable;
        // Exceptions are mapped to a code and message by ExceptionHandler. Any other Throwable,
        // such as an Error, is reported with code ExceptionHandler.UNKNOWN.
        if (e instanceof Exception) {
            //访问获得对应的Exception
            responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            //将Throwable 和 未知错误的status code返回
            responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.UNKNOWN);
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
    public abstract void onNext(String msg,T t);


    /**
     * 请求失败
     *
     * @param error_code 返回的失败信息
     */
    public abstract void onError(int error_code, String msg);
}
