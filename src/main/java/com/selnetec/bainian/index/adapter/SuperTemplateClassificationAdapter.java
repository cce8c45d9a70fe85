/*
 * Renders template categories as text tabs and highlights the row whose index equals status. The
 * highlighted row gets the accent colour and a visible underline view. setStatus stores a new
 * index and rebinds all rows, so only one tab appears selected.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateCategoryBean;

import java.util.List;

/**
 * 点击文本分类的适配器
 */
public class SuperTemplateClassificationAdapter extends BaseQuickAdapter<TemplateCategoryBean.ListBean, BaseViewHolder> {

    /**
     * Index of the highlighted row, 0 by default; an index outside the list highlights nothing.
     */
    private int status = 0;
    private Context context;

    public SuperTemplateClassificationAdapter(Context context,int layoutResId, @Nullable List<TemplateCategoryBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateCategoryBean.ListBean item) {
        TextView textView = helper.getView(R.id.text);
        View lineView = helper.getView(R.id.view_line);
        textView.setText(item.getName());

        // Other rows are reset to the grey colour with the line hidden, so recycled views lose a
        // stale highlight.
        if (status == helper.getPosition()) {
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            lineView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_797A89));
            lineView.setVisibility(View.GONE);
        }
    }
}
