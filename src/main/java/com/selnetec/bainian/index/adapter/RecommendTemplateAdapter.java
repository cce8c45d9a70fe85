/*
 * Outer vertical list whose rows each hold their own horizontal RecyclerView of templates.
 * onBindViewHolder builds a fresh TemplateHorizontalListAdapter per bind and sends both the 更多
 * taps and the template taps to one OnItemDoubleClickListener set by the host.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per recommended category: its name, a 更多 link to the category and its templates in a
 * horizontal list.
 */
public class RecommendTemplateAdapter extends RecyclerView.Adapter<RecommendTemplateAdapter.ViewHolder> {
    private final List<TemplateDetailBean.ListBean> list;
    private final Context context;
    /**
     * May stay null, in which case taps do nothing; it is read at tap time, so setting it later
     * also covers rows already bound.
     */
    private OnItemDoubleClickListener listener;

    public RecommendTemplateAdapter(List<TemplateDetailBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemDoubleClickListener(OnItemDoubleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_recommend_template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemplateDetailBean.ListBean bean = list.get(position);
        // A copy, shared by the inner adapter and the listener; a null template_list throws
        // NullPointerException here.
        ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templates = new ArrayList<>(bean.getTemplate_list());
        holder.categoryName.setText(bean.getName());
        holder.moreBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLinearLayoutClick(bean.getId());
            }
        });
        // A new inner adapter on every bind, so a recycled row never shows the previous category's
        // templates.
        TemplateHorizontalListAdapter adapter = new TemplateHorizontalListAdapter(context, templates);
        adapter.setOnItemClickListener((view, template, i) -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so moves are followed; it is -1 while
                // the row is being removed. Tapping the third template of the second row gives
                // position 1, index 2.
                listener.onRecycleViewItemClick(view, templates, holder.getAdapterPosition(), i);
            }
        });
        holder.templateList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName, moreBtn;
        RecyclerView templateList;

        ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name);
            moreBtn = itemView.findViewById(R.id.more_btn);
            templateList = itemView.findViewById(R.id.template_list);
            // Set once per holder here, so recycled holders keep it.
            templateList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * onRecycleViewItemClick reports a template tap with the row's templates, row position and
     * index; onLinearLayoutClick gets the category id.
     */
    public interface OnItemDoubleClickListener {
        void onRecycleViewItemClick(View view, ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templateDetails, int position, int index);

        void onLinearLayoutClick(int cateId);
    }
}
