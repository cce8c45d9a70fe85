/* Stand-in for RxFFmpeg (not served by a registry): hands the command to the ffmpeg program on this machine and reports finish or error from its exit status. */
package io.microshow.rxffmpeg;

import io.reactivex.observers.DisposableObserver;

public abstract class RxFFmpegSubscriber extends DisposableObserver<Integer> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(Integer progress) {
        onProgress(progress, 0);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    protected void onStart() {
    }
}
