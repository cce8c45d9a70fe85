/*
 * Renders speaker categories as text tabs and highlights the row whose index equals status. The
 * highlighted row gets white text and a visible scroll marker. setStatus stores a new index and
 * rebinds every row, so the old highlight is cleared.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.SpeakerTypeBean;

import java.util.List;

/**
 * 点击文本分类的适配器
 */
public class SpeakerClassificationAdapter extends BaseQuickAdapter<SpeakerTypeBean, BaseViewHolder> {

    /**
     * Index of the highlighted row, 0 by default; an index outside the list highlights nothing.
     */
    private int status = 0;
    private Context context;

    public SpeakerClassificationAdapter(Context context,int layoutResId, @Nullable List<SpeakerTypeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeakerTypeBean item) {
        TextView textView = helper.getView(R.id.text);
        ImageView scrollFlag = helper.getView(R.id.scroll_tag);
        textView.setText(item.getTypeName());

        // Non-matching rows are reset explicitly so that recycled views do not keep an old
        // highlight.
        if (status == helper.getPosition()) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            scrollFlag.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_494B5B));
            scrollFlag.setVisibility(View.GONE);
        }
    }
}
