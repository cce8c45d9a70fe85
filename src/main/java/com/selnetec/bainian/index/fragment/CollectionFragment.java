/*
 * Shows the signed-in user's collected templates in a two-column staggered grid and opens the
 * preview on tap. load decides whether to ask the server or to show the empty view. A successful
 * reply replaces the list and toggles the empty view. The list reloads when the fragment is shown
 * again and when an EventBus login or logout message arrives, so it follows the current user. The
 * EventBus registration made in initAction is paired with unregister in onDestroy.
 */
package com.selnetec.bainian.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.TemplateContentAdapter;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The user's collected templates; tapping one opens the preview.
 */
public class CollectionFragment extends BaseFragment {
    /**
     * One list shared with the adapter and the preview screen. It is cleared and refilled in
     * place, and the final field is never replaced, so the adapter keeps the same reference.
     */
    private final ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templates = new ArrayList<>();
    private TemplateContentAdapter adapter;
    private PosterPresenter posterPresenter;
    private RecyclerView list;
    private View noData;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        list = view.findViewById(R.id.collection_list);
        noData = view.findViewById(R.id.list_no_data);
        return view;
    }

    @Override
    protected void initAction() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new TemplateContentAdapter(getContext(), R.layout.adapter_template_content_item, templates);
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // Passes the whole list and the tapped position, so the preview receives every collected
        // template, not just the tapped one.
        adapter.setOnItemClickListener((a, v, position) -> TemplatePreviewActivity.JumpPreview(getContext(), templates, position));
        load();
    }

    /**
     * When signed out, it clears the list and shows the empty view without any request, so a
     * previous user's collection does not stay on screen.
     */
    private void load() {
        if (App.userInfo != null) {
            requestTask(1, "noDialog");
        } else {
            templates.clear();
            adapter.setList(templates);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestData(int type, String... params) {
        // Reads App.userInfo without a null check; load only asks when it is non-null.
        posterPresenter.getCollectionList(App.userInfo.getUserid(), type, 4);
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        // On a server error the toast shows the message and the old list stays as it was.
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        templates.clear();
        templates.addAll(((TemplateIndexBean) result.getData()).getList());
        adapter.setList(templates);
        // The empty view follows the result: an empty list shows it, and a list of three items
        // hides it.
        noData.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        String name = event.getName();
        // Reloads on the login and logout messages; any other name is ignored.
        if (name.equals("login_success") || name.equals("mine_login") || name.equals("loginOut")) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when becoming visible, so coming back to this fragment shows collections
        // that changed meanwhile.
        if (!hidden) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call, pairing the register in initAction, so EventBus stops
        // delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
