/*
 * Builds the ApiService with fixed timeouts, Gson and RxJava2 support, and wires observables to
 * the app's threads and lifecycle.
 */
package com.selnetec.bainian.app.intent;

import com.cykjlibrary.net.LifeCycleEvent;
import com.selnetec.bainian.app.base.UrlConstants;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once. The server address is the system property "api.host", by default
 * UrlConstants.HOST_SITE_HTTPS_INDEX.
 */
public class RetrofitUtil {
    private static ApiService apiService;
    /**
     * The address apiService was built for; compared with the property on each call.
     */
    private static String host;

    /**
     * synchronized keeps apiService and host in step when several threads ask at once.
     */
    public static synchronized ApiService getApiService() {
        String wanted = System.getProperty("api.host", UrlConstants.HOST_SITE_HTTPS_INDEX);
        // A change to api.host rebuilds the client on the next call; ApiService references already
        // handed out keep the old address.
        if (apiService == null || !wanted.equals(host)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Retrofit requires the base URL to end with '/', or build throws
            // IllegalArgumentException.
            apiService = new Retrofit.Builder()
                    .baseUrl(wanted)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            host = wanted;
        }
        return apiService;
    }

    /**
     * Requests on an IO thread, answers on the main thread, and drops the answer once the view
     * has published DESTROY.
     */
    public static <T> void composeToSubscribe(Observable<T> observable, Observer<T> observer, PublishSubject<LifeCycleEvent> subject) {
        // When DESTROY arrives, takeUntil disposes the request and the observer gets onComplete
        // instead of an answer.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(subject.filter(event -> event == LifeCycleEvent.DESTROY))
                .subscribe(observer);
    }
}
