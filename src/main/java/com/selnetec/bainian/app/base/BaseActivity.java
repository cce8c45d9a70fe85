/*
 * Ties loading dialogs, presenter answers and a lifecycle stream together for every screen.
 * Subclasses start work with requestTask, which forwards to their onRequestData; the presenter
 * then calls getSuccess or getFail, and both by default end by dismissing the shared dialog.
 * getLifeSubject hands the presenter lifeSubject, on which onDestroy publishes DESTROY. The
 * remaining methods wrap Resources lookups using this activity's theme.
 */
package com.selnetec.bainian.app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;

import java.util.Arrays;

import io.reactivex.subjects.PublishSubject;

/**
 * Base screen: setContentLayout, obtainData and initEvent run in that order in onCreate.
 * requestTask shows a loading dialog (unless an extra is "noDialog") and calls onRequestData;
 * the presenter's answers come back through getSuccess/getFail.
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseActivity, IProjectView, RequestData {
    /**
     * PublishSubject replays nothing, so only subscribers present at the time see an event; the
     * CREATE sent in onCreate reaches none made later.
     */
    private final PublishSubject<LifeCycleEvent> lifeSubject = PublishSubject.create();
    /**
     * Made on the first request that wants a dialog and then reused; one answer dismisses it even
     * if other requests are still running.
     */
    private LoadingDailog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeSubject.onNext(LifeCycleEvent.CREATE);
        setContentLayout();
        obtainData();
        initEvent();
    }

    protected abstract void setContentLayout();

    protected abstract void obtainData();

    protected abstract void initEvent();

    public void requestTask(int code, String... extras) {
        // E.g. requestTask(4, "noDialog") shows no dialog and still calls onRequestData(4,
        // ["noDialog"]); a finishing screen never gets a new dialog.
        if (!Arrays.asList(extras).contains("noDialog") && !isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDailog(this, "加载中...");
            }
            loadingDialog.show();
        }
        onRequestData(code, extras);
    }

    /**
     * Overrides must call super, or the dialog stays up.
     */
    public void onSuccess(int code, Object result, int task) {
        dismissLoading();
    }

    @Override
    public void getSuccess(int type, Object o, int requestFlag, String msg) {
        onSuccess(type, o, requestFlag);
    }

    @Override
    public void getFail(int type, int requestFlag, String msg, int code) {
        // Every failure is also shown as a toast.
        dismissLoading();
        ToastUtil.show(msg);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Not tracked in loadingDialog: the caller must dismiss it, onDestroy will not.
     */
    public LoadingDailog showMessageLoadingDialog2(String message) {
        LoadingDailog dialog = new LoadingDailog(this, message);
        dialog.show();
        return dialog;
    }

    /**
     * Lays the screen under a translucent status bar.
     */
    public void setWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifeSubject;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        lifeSubject.onNext(LifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    @Override
    public String getResourceString(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    @Override
    public Drawable getResourceDrawable(int id) {
        return getResources().getDrawable(id, getTheme());
    }

    @Override
    public int getResourceColor(int id) {
        return getResources().getColor(id, getTheme());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
