/*
 * Shows the signed-in user's collected templates in a two-column staggered grid with
 * pull-to-refresh, and opens a preview when one is tapped. Request code 1 is issued at start and
 * again on each refresh. onRequestData turns that code into a presenter call. onSuccess refills
 * the one list that backs both the adapter and the tap handler, then switches between the grid and
 * an empty-state text.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.TemplateContentAdapter;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.collection_list)
    RecyclerView collectionList;
    @BindView(R.id.list_no_data)
    TextView listNoData;
    @BindView(R.id.collection_list_refresh)
    SmartRefreshLayout collectionListRefresh;
    private PosterPresenter posterPresenter;
    /**
     * Backing list shared by the adapter and the tap handler; it is refilled in place rather than
     * replaced, so the list handed to the preview is the one the last reply filled.
     */
    private ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templateListBeans = new ArrayList<>();
    private TemplateContentAdapter contentAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        requestTask(1);
        initList();
    }

    private void initList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from shifting items between the two columns
        // to close gaps, so cards stay in the column they were first placed in.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        collectionList.setLayoutManager(staggeredGridLayoutManager);
        contentAdapter = new TemplateContentAdapter(getContext(), R.layout.adapter_template_content_item, templateListBeans);
        collectionList.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        collectionListRefresh.setOnRefreshListener(refreshLayout -> requestTask(1));
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            // The request code is passed through so onSuccess can tell which request answered; the
            // user id comes from the shared App.userInfo.
            posterPresenter.getCollectionList(App.userInfo.getUserid(), requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int task) {
        super.onSuccess(requestCode, data, task);
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // A zero error code means success; any other code shows the server message and still ends
        // the refresh so the spinner does not stay on.
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                TemplateIndexBean indexBean = (TemplateIndexBean) requestResultBean.getData();
                // Clearing before adding makes each reply replace the list: with 3 items shown and
                // a reply of 2, the list ends with 2, not 5.
                templateListBeans.clear();
                templateListBeans.addAll(indexBean.getList());
                contentAdapter.setList(templateListBeans);
                // An empty reply hides the grid and shows a text saying nothing has been collected
                // yet.
                if (templateListBeans.size() == 0) {
                    collectionList.setVisibility(View.GONE);
                    listNoData.setVisibility(View.VISIBLE);
                    listNoData.setText("您还没有收藏作品");
                } else {
                    collectionList.setVisibility(View.VISIBLE);
                    listNoData.setVisibility(View.GONE);
                }
                collectionListRefresh.finishRefresh();
            }
        } else {
            collectionListRefresh.finishRefresh();
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes templateListBeans directly, which lines up with the grid because the
        // adapter was built on that same list.
        TemplatePreviewActivity.JumpPreview(this, templateListBeans, position);
    }
}
