/*
 * Lists the signed-in user's works in a two-column grid and keeps rendering ones up to date. load
 * cancels any pending poll and requests the list (type 1). Each successful reply, list or status,
 * reposts the poll runnable if any work still renders. The poll asks for status (type 2), and the
 * results are copied onto the matching works. An error reply ends the chain, and login, logout,
 * delete and refresh messages restart it through load.
 */
package com.selnetec.bainian.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.selnetec.bainian.index.adapter.WorksAdapter;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.PollDatabean;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.view.WorksPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's works in two columns. Works still rendering (not a draft, status below 5) are
 * polled with nyv1/works/worksStatus every 3 seconds until each is done.
 */
public class WorksFragment extends BaseFragment {
    private static final long POLL_MILLIS = 3000;
    private final ArrayList<TemplateDetailBean.ListBean.TemplateListBean> works = new ArrayList<>();
    /**
     * Main-looper Handler, so the poll runs on the UI thread, where the works list and adapter are
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one runnable that is posted and removed, so removeCallbacks(poll) cancels exactly the
     * pending poll.
     */
    private final Runnable poll = () -> requestTask(2, "noDialog");
    private WorksAdapter adapter;
    private PosterPresenter posterPresenter;
    private View noData;
    private RecyclerView list;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works, container, false);
        noData = view.findViewById(R.id.list_no_data);
        list = view.findViewById(R.id.works_list);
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
        adapter = new WorksAdapter(getContext(), R.layout.adapter_works_item, works);
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener((a, v, position) -> WorksPreviewActivity.JumpWorkPreview(getContext(), works.get(position)));
        load();
    }

    private void load() {
        // Cancels a pending poll first, so a reload never leaves an old poll running alongside the
        // new chain.
        handler.removeCallbacks(poll);
        if (App.userInfo != null) {
            requestTask(1, "noDialog");
        } else {
            works.clear();
            adapter.setList(works);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestData(int type, String... params) {
        // A poll that fires after sign-out finds no user here and sends nothing.
        if (App.userInfo == null) {
            return;
        }
        if (type == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", App.userInfo.getUserid());
            map.put("page", "1");
            // Asks for page 1 only, with up to 100 works; works beyond that are not fetched.
            map.put("pagenum", "100");
            posterPresenter.getWorksList(map, type, 4);
        } else if (type == 2) {
            posterPresenter.workStatus(App.userInfo.getUserid(), renderingIds(), type, 4);
        }
    }

    /**
     * Builds a comma-separated list of ids for works that are not drafts and have status below 5.
     * For example, works 7 (status 2), 9 (draft), 12 (status 5) and 14 (status 0) give "7,14".
     * When no work qualifies, it returns an empty string.
     */
    private String renderingIds() {
        StringBuilder ids = new StringBuilder();
        for (TemplateDetailBean.ListBean.TemplateListBean work : works) {
            if (work.getIs_draft() != 1 && work.getStatus() < 5) {
                ids.append(ids.length() > 0 ? "," : "").append(work.getId());
            }
        }
        return ids.toString();
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        if (type == 1) {
            works.clear();
            works.addAll(((TemplateIndexBean) result.getData()).getList());
            adapter.setList(works);
            noData.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            // The poll reply is the whole PollDatabean, so the result itself is cast, and getData
            // then gives the entries.
            List<PollDatabean.DataBean> states = ((PollDatabean) result).getData();
            for (PollDatabean.DataBean state : states) {
                // Matches by id over every work, so each poll entry updates all works with that
                // id; entries with unknown ids change nothing.
                for (TemplateDetailBean.ListBean.TemplateListBean work : works) {
                    if (work.getId() == state.getId()) {
                        work.setStatus(state.getStatus());
                        work.setRender_progress(state.getRender_progress());
                    }
                }
            }
            // Redraws all items, since any number of works may have changed.
            adapter.notifyDataSetChanged();
        }
        // Reposts only while some work still renders. Once all works reach status 5 or more, or
        // are drafts, polling stops until the next load.
        if (!renderingIds().isEmpty()) {
            handler.postDelayed(poll, POLL_MILLIS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        String name = event.getName();
        if (name.equals("delete_work") || name.equals("refresh_works") || name.equals("login_success")
                || name.equals("mine_login") || name.equals("loginOut")) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending poll before unregistering, so no request fires for a destroyed
        // fragment.
        handler.removeCallbacks(poll);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
