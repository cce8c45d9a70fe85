/*
 * Shows a vertical list of recommended template groups with pull-to-refresh, and checks for an app
 * update. Task 1 loads the template list through PosterPresenter and refills the same list
 * instance the adapter was built on. Task 2 fetches version information, stores it and may show an
 * UpdateDialogNew. initEvent depends on obtainData having already created the presenter and the
 * adapter it attaches listeners to.
 */
package com.selnetec.bainian.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.APKVersionCodeUtils;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.adapter.RecommendTemplateAdapter;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.VersionUpdate;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;
import com.selnetec.bainian.index.weight.UpdateDialogNew;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private RecommendTemplateAdapter recommendTemplateAdapter;
    private PosterPresenter posterPresenter;
    /**
     * Shared with the adapter by reference, so it must be changed in place, not replaced, for
     * notifyDataSetChanged to show the new rows.
     */
    private List<TemplateDetailBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Built anew for each version response that leads to a dialog.
     */
    private UpdateDialogNew updateDialogNew;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        return view;
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        initList();
    }

    @Override
    protected void initAction() {

    }

    private void initList() {
        // The adapter receives listBeans itself, which onSuccess later clears and refills.
        recommendTemplateAdapter = new RecommendTemplateAdapter(listBeans, getContext());
        listView.setAdapter(recommendTemplateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void initEvent() {
        // Both tasks start at once; the pull-to-refresh listener below repeats only the template
        // request.
        requestTask(1);
        requestTask(2);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            requestTask(1);
        });

        recommendTemplateAdapter.setOnItemDoubleClickListener(new RecommendTemplateAdapter.OnItemDoubleClickListener() {
            @Override
            public void onRecycleViewItemClick(View view, ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templateDetails, int position, int index) {
                // Passes the group's template list and the tapped index to the preview screen;
                // position is not used.
                TemplatePreviewActivity.JumpPreview(getContext(), templateDetails, index);
            }

            @Override
            public void onLinearLayoutClick(int cateId) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "jump_category");
                //传入点击的分类id
                bundle.putInt("category_id", cateId);
                // Posted as a plain Bundle, so only subscribers taking Bundle events receive it;
                // the "jump_category" type and the category id travel inside it.
                EventBus.getDefault().post(bundle);


            }


        });

    }

    @Override
    public void onRequestData(int task, String... params) {
        switch (task) {
            case 1:
                //获取模板列表
                String userId = "0";
                if (App.userInfo != null) {
                    userId = App.userInfo.getUserid();
                }
                posterPresenter.getRecommendTemplate(userId, task, 4);
                break;
            case 2:
                posterPresenter.updateVersion(task, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int task, Object obj, int requestFlag) {
        super.onSuccess(task, obj, requestFlag);
        RequestResultBean requestResultBean = (RequestResultBean) obj;
        if (requestResultBean.getError() == 0) {
            switch (task) {
                case 1:
                    TemplateDetailBean data = (TemplateDetailBean) requestResultBean.getData();
                    // Clears any earlier no-more-data state, then replaces all rows, because each
                    // response carries the full list rather than a page.
                    smartRefresh.setNoMoreData(false);
                    listBeans.clear();
                    listBeans.addAll(data.getList());
                    recommendTemplateAdapter.notifyDataSetChanged();
                    // Both finish calls run so that whichever indicator is active stops.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    break;
                case 2:
                    VersionUpdate versionUpdate = (VersionUpdate) requestResultBean.getData();
                    String version = versionUpdate.getVersion();
                    // Saved before the comparison, so the response is stored even when no dialog
                    // follows.
                    SPUtils.saveObj2SP(getActivity(), versionUpdate, "versionUpdate");
                    // Exact string match against the installed version name: "1.2" against "1.2.0"
                    // counts as different and goes on to the dialog checks, while equal strings
                    // skip them. A null server version throws here.
                    if (!version.equals(APKVersionCodeUtils.getVerName(App.getAppContext()))) {
                        if (versionUpdate.getVersion_status() == 1) {
                            updateDialogNew = new UpdateDialogNew(getContext());
                            updateDialogNew.setData(versionUpdate);
                            // A forced update sets the stored showUpdate flag to true and always
                            // shows the dialog in force mode.
                            if (versionUpdate.getIf_forced_update() == 1) {
                                SPUtils.saveElem2sp(getContext(), true, "showUpdate");
                                updateDialogNew.isForceUpdate(true);
                                updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                updateDialogNew.showDialog();
                            } else {
                                updateDialogNew.isForceUpdate(false);
                                // A non-forced update is shown only while the stored showUpdate
                                // flag is true, and this class sets that flag only on a forced
                                // update.
                                if (SPUtils.getElem2sp(getContext(), "showUpdate")) {
                                    updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                    updateDialogNew.showDialog();

                                }
                            }
                        }
                    }


                    break;
            }
        } else {
            // A failed template load stops the refresh indicator; a failure of either task shows
            // the server message.
            if (task == 1) {
                smartRefresh.finishRefresh();
            }
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

}
