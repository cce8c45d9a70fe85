/*
 * Shows one template category as a two-column staggered grid that pages through server results
 * with pull-to-refresh and load-more. initEvent issues the first request and wires the refresh
 * layout. Its callbacks move the shared page counter and then let onRequestData build the query
 * map. onSuccess either replaces or extends the list, depending on the task code it gets back.
 * setData lets the parent tab screen apply filter values and reload from page one, and the getters
 * hand those values back to it. Tapping an item opens a preview with the whole loaded list and the
 * tapped position.
 */
package com.selnetec.bainian.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.TemplateContentAdapter;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexContentFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PosterPresenter posterPresenter;
    private int categoryId;
    private HashMap<String, String> hashMap = new HashMap<>();
    private int page = 1;
    private ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templateListBeans = new ArrayList<>();
    private TemplateContentAdapter contentAdapter;
    private int type = 0;
    private int duration = 0;
    private int screen_type = 0;
    private int image_count = 0;
    private boolean isScreen;

    public boolean isScreen() {
        return isScreen;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public int getImage_count() {
        return image_count;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_content, container, false);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // The creator must put categoryId in the arguments; Bundle.getInt yields 0 when the key is
        // absent.
        categoryId = getArguments().getInt("categoryId");
    }

    @Override
    protected void initEvent() {
        requestTask(2, "refresh");
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request so the query carries the next page;
                // onSuccess steps it back if that load fails.
                page++;
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestTask(2, "refresh");
            }
        });
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止item跳动
        recyclerview.setLayoutManager(gridLayoutManager);
        contentAdapter = new TemplateContentAdapter(getContext(), R.layout.adapter_template_content_item, templateListBeans);
        recyclerview.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... extra) {
        if (requestCode == 2) {
            // The same map is reused for every request, so each key is overwritten each time; the
            // page size is fixed at 30 items.
            hashMap.put("pagenum", String.valueOf(30));
            hashMap.put("page", String.valueOf(page));
            hashMap.put("catid", String.valueOf(categoryId));
            hashMap.put("is_filter_ae", String.valueOf(0));
            hashMap.put("type", String.valueOf(type));
            hashMap.put("duration", String.valueOf(duration));
            hashMap.put("screen_type", String.valueOf(screen_type));
            hashMap.put("image_count", String.valueOf(image_count));
            hashMap.put("is_dubbing_video", String.valueOf(1));
            // Signed-out users are sent with userid "0".
            if (App.userInfo != null) {
                hashMap.put("userid", App.userInfo.getUserid());
            } else {
                hashMap.put("userid", "0");
            }
            // Task 4 marks a refresh and task 5 a load-more, and onSuccess uses that code to
            // decide whether to clear the list first.
            if (extra[0].equals("refresh")) {
                posterPresenter.getTemplateIndex(requestCode, 4, hashMap);
            } else {
                posterPresenter.getTemplateIndex(requestCode, 5, hashMap);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int task) {
        super.onSuccess(requestCode, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() == 0) {
            if (requestCode == 2) {
                TemplateIndexBean indexBean = (TemplateIndexBean) result.getData();
                // A refresh drops old items and re-enables load-more. An empty load-more page
                // marks the end: if page 4 returns 0 items, no further load-more is offered. An
                // empty refresh leaves load-more enabled.
                if (task == 4) {
                    templateListBeans.clear();
                    smartRefreshLayout.setNoMoreData(false);
                } else if (indexBean.getList().size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                }
                templateListBeans.addAll(indexBean.getList());
                contentAdapter.setList(templateListBeans);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (task == 5) {
                page--;
            }
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtil.show(result.getMsg());
        }
    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The full loaded list is passed with the index, so position lines up with the order shown
        // in the grid.
        TemplatePreviewActivity.JumpPreview(getContext(), templateListBeans, position);
    }

    /**
     * Missing int keys fall back to 0 and a missing "screen" to false. Resetting to page 1 and
     * clearing the no-more-data flag before the refresh makes a filter change start a fresh list.
     * smartRefreshLayout must already be bound, so this needs the view to exist.
     */
    public void setData(Bundle bundle) {
        type = bundle.getInt("type", 0);
        duration = bundle.getInt("duration", 0);
        screen_type = bundle.getInt("screen_type", 0);
        image_count = bundle.getInt("image_count", 0);
        isScreen = bundle.getBoolean("screen");
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        requestTask(2, "refresh");
    }
}
