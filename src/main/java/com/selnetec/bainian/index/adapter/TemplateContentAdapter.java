/*
 * Binds template detail entries into cards with a title, a formatted duration, a cover thumbnail
 * and a type badge. screen_type 1 gets a 160×284 dp cover box and the vertical placeholder; any
 * other value gets 160×90 dp and the horizontal placeholder. template_type 2 gets one badge image
 * and any other value the other. The Glide options are rebuilt on each bind into one field, using
 * a single shared rounded-corner transform.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xutils.common.util.DensityUtil;

public class TemplateContentAdapter extends BaseQuickAdapter<TemplateDetailBean.ListBean.TemplateListBean, BaseViewHolder> {
    private Context context;
    /**
     * Overwritten on every bind, so it only holds the choice for the row bound last; it is always
     * set before the load below.
     */
    private RequestOptions options;
    private RoundedCorners roundedCorners;

    public TemplateContentAdapter(Context context, int layoutResId, @Nullable List<TemplateDetailBean.ListBean.TemplateListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // 10-pixel corner radius, created once and reused for every row.
        roundedCorners = new RoundedCorners(10);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TemplateDetailBean.ListBean.TemplateListBean bean) {
        ImageView template_cover = holder.getView(R.id.template_cover);
        ImageView template_status_img = holder.getView(R.id.template_status_img);
        RelativeLayout template_cover_layout = holder.getView(R.id.template_cover_layout);
        TextView template_name = holder.getView(R.id.template_name);
        TextView video_time = holder.getView(R.id.video_time);

        template_name.setText(bean.getTitle());
        // The bean's duration is passed as is to DateUtils.secondTFormat for display.
        video_time.setText(DateUtils.secondTFormat(bean.getDuration()));

        ViewGroup.LayoutParams layoutParams = template_cover_layout.getLayoutParams();
        if (bean.getScreen_type() == 1) { //1竖屏模板
            // The placeholder and error image match the orientation, so the box shows a
            // same-shaped image until the load finishes or fails.
            options = RequestOptions.bitmapTransform(roundedCorners)
                    .placeholder(R.mipmap.bn_ver_cover).error(R.mipmap.bn_ver_cover);
            // Sizes are written in place on each bind, so recycled rows switch correctly between
            // tall and wide boxes.
            layoutParams.width = DensityUtil.dip2px(160);
            layoutParams.height = DensityUtil.dip2px(284);
        } else { //横屏模板
            options = RequestOptions.bitmapTransform(roundedCorners)
                    .placeholder(R.mipmap.bn_hr_cover).error(R.mipmap.bn_hr_cover);
            layoutParams.width = DensityUtil.dip2px(160);
            layoutParams.height = DensityUtil.dip2px(90);
        }
        // Loaded after the options are chosen so that the right placeholder is applied.
        Glide.with(context).load(bean.getThumb_small()).apply(options).into(template_cover);

        // Both branches set an image, so a recycled row never keeps the previous row's badge.
        if (bean.getTemplate_type() == 2) { //2 AE模板
            template_status_img.setImageResource(R.mipmap.ae_template_tag);
        } else {
            template_status_img.setImageResource(R.mipmap.local_template_tag);
        }
    }


}
