/*
 * Fragment version of the base screen, with the same dialog, answer and lifecycle handling, tied
 * to the host activity. The dialog is built on getActivity(), so a detached fragment shows none
 * but still calls onRequestData. DESTROY is published in onDestroy, not when the view is
 * destroyed, so requests outlive a fragment whose view is gone while the fragment itself is kept.
 */
package com.selnetec.bainian.app.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;

import java.util.Arrays;

import butterknife.ButterKnife;
import io.reactivex.subjects.PublishSubject;

/**
 * Base page: initView, then ButterKnife binds, then initAction, obtainData and initEvent.
 * Requests work as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment, IProjectView, RequestData {
    private final PublishSubject<LifeCycleEvent> lifeSubject = PublishSubject.create();
    private LoadingDailog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Binding runs after initView returns the root and before the setup hooks, so bound fields
        // are ready in them.
        ButterKnife.bind(this, view);
        initAction();
        obtainData();
        initEvent();
        return view;
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Optional hook, empty by default.
     */
    protected void initAction() {
    }

    protected abstract void obtainData();

    protected abstract void initEvent();

    public void requestTask(int code, String... extras) {
        // getActivity() is null before attach and after detach, which skips the dialog.
        if (!Arrays.asList(extras).contains("noDialog") && getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDailog(getActivity(), "加载中...");
            }
            loadingDialog.show();
        }
        onRequestData(code, extras);
    }

    public void onSuccess(int code, Object result, int task) {
        dismissLoading();
    }

    @Override
    public void getSuccess(int type, Object o, int requestFlag, String msg) {
        // Passes type as code and requestFlag as task; msg is dropped.
        onSuccess(type, o, requestFlag);
    }

    @Override
    public void getFail(int type, int requestFlag, String msg, int code) {
        dismissLoading();
        ToastUtil.show(msg);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifeSubject;
    }

    @Override
    public void onDestroy() {
        // Dismissed first so no dialog outlives the fragment; DESTROY then reaches the requests
        // still running.
        dismissLoading();
        lifeSubject.onNext(LifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public String getResourceString(int id) {
        // getResources also needs an attached fragment.
        return getResources().getString(id);
    }

    @Override
    public Drawable getResourceDrawable(int id) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return getResources().getDrawable(id, requireContext().getTheme());
    }

    /**
     * Unlike BaseActivity, the caller picks the theme.
     */
    @Override
    public int getResourceColor(int id, Resources.Theme themes) {
        return getResources().getColor(id, themes);
    }
}
