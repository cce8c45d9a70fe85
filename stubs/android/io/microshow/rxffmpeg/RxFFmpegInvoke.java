/* Stand-in for RxFFmpeg (not served by a registry): hands the command to the ffmpeg program on this machine and reports finish or error from its exit status. */
package io.microshow.rxffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the command as an outside process on an IO thread and gathers its merged output; a zero
 * exit emits 100 once and completes, and any other exit errors with the output's last line.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Observable<Integer> runCommandRxJava(String[] commands) {
        return Observable.<Integer>create(emitter -> {
            Process process = new ProcessBuilder(commands).redirectErrorStream(true).start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    log.write(buffer, 0, n);
                }
            }
            int status = process.waitFor();
            if (status == 0) {
                emitter.onNext(100);
                emitter.onComplete();
            } else {
                String text = log.toString("UTF-8").trim();
                emitter.onError(new RuntimeException("ffmpeg exit " + status + ": "
                        + text.substring(Math.max(0, text.lastIndexOf('\n') + 1))));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
