/*
 * Shows super-template categories in a horizontal row and the chosen category's templates in a
 * two-column grid. Requests are chained: type 1 fetches the categories, and its success starts
 * type 2 for the category at index chosen. Tapping a category changes chosen and asks again.
 * Replies replace the lists in place. Tapping a template opens PlayPreViewVideoActivity with the
 * whole TemplateBean as the "template" extra.
 */
package com.selnetec.bainian.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.SuperTemplateClassificationAdapter;
import com.selnetec.bainian.index.adapter.SuperTemplateNewContentAdapter;
import com.selnetec.bainian.index.bean.SuperTemplateIndexBean;
import com.selnetec.bainian.index.bean.TemplateBean;
import com.selnetec.bainian.index.bean.TemplateCategoryBean;
import com.selnetec.bainian.index.view.PlayPreViewVideoActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 拜年视频 page: the super-template categories, and the chosen one's templates in two columns.
 */
public class SuperSpeakMainFragment extends BaseFragment {
    /**
     * The nyv1/template/category type of the super-template categories.
     */
    private static final int SUPER_CATEGORY_TYPE = 3;
    private final ArrayList<TemplateCategoryBean.ListBean> categories = new ArrayList<>();
    private final ArrayList<TemplateBean> templates = new ArrayList<>();
    private SuperTemplateClassificationAdapter categoryAdapter;
    private SuperTemplateNewContentAdapter templateAdapter;
    private PosterPresenter posterPresenter;
    private RecyclerView categoryList, templateList;
    /**
     * Index into categories of the selected one. It starts at 0, so the first category loads
     * first, and it keeps its value across a category reload.
     */
    private int chosen;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_super_speak_main, container, false);
        categoryList = view.findViewById(R.id.super_category_list);
        templateList = view.findViewById(R.id.super_template_list);
        return view;
    }

    @Override
    protected void initAction() {
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void obtainData() {
        categoryAdapter = new SuperTemplateClassificationAdapter(getContext(), R.layout.adapter_super_category_item, categories);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
        templateAdapter = new SuperTemplateNewContentAdapter(getContext(), R.layout.adapter_super_template_item, templates);
        templateList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        templateList.setAdapter(templateAdapter);
    }

    @Override
    protected void initEvent() {
        categoryAdapter.setOnItemClickListener((a, v, position) -> {
            chosen = position;
            // Marks the tapped category and asks for its templates; unlike the first load, this
            // request passes no "noDialog".
            categoryAdapter.setStatus(position);
            requestTask(2);
        });
        templateAdapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getContext(), PlayPreViewVideoActivity.class);
            intent.putExtra("template", templates.get(position));
            startActivity(intent);
        });
        requestTask(1, "noDialog");
    }

    @Override
    public void onRequestData(int type, String... params) {
        if (type == 1) {
            posterPresenter.getTemplateCategory(SUPER_CATEGORY_TYPE, type, 4);
        } else if (type == 2) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("platform", "android");
            // Signed-out users are sent as "0" rather than stopping the request, so templates load
            // without a login.
            map.put("userid", App.userInfo != null ? App.userInfo.getUserid() : "0");
            // Sends the category's server id, not its position. For example, chosen 2 with
            // category ids 5, 8 and 11 sends id 11.
            map.put("id", categories.get(chosen).getId());
            posterPresenter.getTemplate(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        // An error reply shows its message and leaves both lists untouched, whichever request it
        // answers.
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
        } else if (type == 1) {
            categories.clear();
            categories.addAll(((TemplateCategoryBean) result.getData()).getList());
            // Reapplies the current selection to the refreshed categories.
            categoryAdapter.setStatus(chosen);
            // With no categories there is nothing to select, so no template request is made and
            // the grid keeps its contents.
            if (!categories.isEmpty()) {
                requestTask(2, "noDialog");
            }
        } else if (type == 2) {
            templates.clear();
            // Replaces rather than appends, so switching category never mixes templates.
            templates.addAll(((SuperTemplateIndexBean) result.getData()).getList());
            templateAdapter.setList(templates);
        }
    }
}
