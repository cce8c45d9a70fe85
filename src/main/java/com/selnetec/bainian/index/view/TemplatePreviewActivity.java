/*
 * Shows the templates handed over by JumpPreview as full-screen vertical pages, and lets the user
 * collect one or make a work from it. obtainData reads the list and the start position from the
 * intent extras. initEvent routes the collect and make buttons through requestTask, onRequestData
 * sends the server call for the template at current, and onSuccess applies the reply to that same
 * template. The field current ties these steps together, so it must hold the tapped page's
 * position before any request is sent.
 */
package com.selnetec.bainian.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.TemplatePreviewAdapter;
import com.selnetec.bainian.index.bean.CollectionStatus;
import com.selnetec.bainian.index.bean.CreateVideoBean;
import com.selnetec.bainian.index.bean.TemplateDetailBean;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;

/**
 * A vertical pager of templates opened at the tapped one: collect toggles the collection on the
 * server, 制作 makes a work from the template and opens its editing.
 */
public class TemplatePreviewActivity extends BaseActivity {
    private ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templates;
    private TemplatePreviewAdapter adapter;
    private PosterPresenter posterPresenter;
    private int current;

    /**
     * Packs the list as a parcelable array together with the starting index; obtainData reads them
     * back under the same "templates" and "position" keys.
     */
    public static void JumpPreview(Context context, ArrayList<TemplateDetailBean.ListBean.TemplateListBean> list, int position) {
        Intent intent = new Intent(context, TemplatePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("templates", list);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_template_preview);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        templates = getIntent().getParcelableArrayListExtra("templates");
        current = getIntent().getIntExtra("position", 0);
        RecyclerView previewList = findViewById(R.id.preview_list);
        previewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The snap helper stops each fling on a single page, so the vertical list behaves like a
        // pager.
        new PagerSnapHelper().attachToRecyclerView(previewList);
        adapter = new TemplatePreviewAdapter(this, R.layout.adapter_template_preview_item, templates);
        previewList.setAdapter(adapter);
        // Opens on the template the user tapped; for example, position 3 shows the fourth template
        // first.
        previewList.scrollToPosition(current);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        adapter.addChildClickViewIds(R.id.collection_btn, R.id.make_btn);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // current is set before any branch because onRequestData and onSuccess both find the
            // template through templates.get(current).
            current = position;
            // Without a logged-in user no request is sent; the user goes to LoginActivity and must
            // tap again afterwards.
            if (App.userInfo == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (view.getId() == R.id.collection_btn) {
                requestTask(1);
            } else {
                requestTask(2);
            }
        });
    }

    @Override
    public void onRequestData(int type, String... params) {
        int id = templates.get(current).getId();
        if (type == 1) {
            // Type 1 is the collect toggle and type 2 the make request; the same number picks the
            // branch in onSuccess.
            posterPresenter.collectionTemp(id, App.userInfo.getUserid(), type, 4);
        } else if (type == 2) {
            posterPresenter.getTemplateCreate(id, App.userInfo.getUserid(), type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        // A non-zero error only shows the server's message and leaves the template as it was.
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
        } else if (type == 1) {
            // Copies the server's new collect status into the template and redraws only that row,
            // so its button shows the toggled state.
            templates.get(current).setCollect_status(((CollectionStatus) result.getData()).getCollect_status());
            adapter.notifyItemChanged(current);
        } else if (type == 2) {
            Intent intent = new Intent(this, VideoEditActivity.class);
            intent.putExtra("id", ((CreateVideoBean) result.getData()).getId());
            // VideoEditActivity sends this "type" value along with the id when it loads the work.
            intent.putExtra("type", "template");
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player JZVideoPlayer holds, so a preview does not keep playing
        // behind LoginActivity or VideoEditActivity.
        JZVideoPlayer.releaseAllVideos();
    }
}
