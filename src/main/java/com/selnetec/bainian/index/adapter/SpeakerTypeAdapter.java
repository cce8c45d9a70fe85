/*
 * Binds speaker entries: an avatar loaded by Glide from the bean's URL, the name, a cover overlay
 * when the bean is selected, and one of three playback indicators chosen by the bean's play
 * status. The adapter keeps no state of its own. What each row shows depends only on the bean's
 * fields at bind time, so a changed bean appears only after its row is rebound.
 */
package com.selnetec.bainian.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.SpeakerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpeakerTypeAdapter extends BaseQuickAdapter<SpeakerBean,BaseViewHolder> {

    public SpeakerTypeAdapter(int layoutResId, @Nullable List<SpeakerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SpeakerBean bean) {
        ImageView img_speaker_head = holder.getView(R.id.img_speaker_head);
        ImageView img_speaker_head_cover = holder.getView(R.id.img_speaker_head_cover);
        TextView tv_speaker_name = holder.getView(R.id.tv_speaker_name);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        ImageView imgPlay = holder.getView(R.id.imgPlay);
        ImageView imgPause = holder.getView(R.id.imgPause);

        // getContext comes from BaseQuickAdapter, so no Context is passed to the constructor.
        Glide.with(getContext()).load(bean.getSpeakerHeadUrl()).into(img_speaker_head);
        tv_speaker_name.setText(bean.getSpeakerName());
        // Both branches set visibility, so a recycled row never keeps the overlay from another
        // bean.
        if (bean.isSelect()) {
            img_speaker_head_cover.setVisibility(View.VISIBLE);
        } else {
            img_speaker_head_cover.setVisibility(View.GONE);
        }

        // 1: loading, 2: playing
        if (bean.getPlayStatus() == 1) {
            imgPlay.setVisibility(View.GONE);
            imgPause.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (bean.getPlayStatus() == 2) {
            imgPlay.setVisibility(View.GONE);
            imgPause.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Any other status, such as 0, shows only the play button. Every branch sets all three
            // views, so exactly one indicator is visible.
            imgPlay.setVisibility(View.VISIBLE);
            imgPause.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }
}
