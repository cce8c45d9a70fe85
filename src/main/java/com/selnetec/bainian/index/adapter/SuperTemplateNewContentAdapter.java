/*
 * Binds template cards whose cover box and placeholder depend on whether the template's h_size is
 * 1280. Those templates get a tall box and the vertical placeholder; all others get a wide box and
 * the horizontal one. Both Glide option sets and all box sizes are computed once in the
 * constructor from the display value, with half of it as the card width. Each bind loads gif_thumb
 * with rounded corners, sets the title and resizes the cover layout.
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
import com.selnetec.bainian.index.bean.TemplateBean;
import com.selnetec.bainian.index.util.PhoneInfoUtils;
import com.selnetec.bainian.index.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperTemplateNewContentAdapter extends BaseQuickAdapter<TemplateBean, BaseViewHolder> {

    private Context context;
    private int width_img;
    private int height_img,height_img_accross;

    /**
     * Built once and shared by all rows: horOptions for wide covers, options for tall ones.
     */
    private RequestOptions horOptions,options;
    private int width;

    public SuperTemplateNewContentAdapter(Context context,int layoutResId, @Nullable List<TemplateBean> data) {
        super(layoutResId, data);
        this.context = context;


        // One 20-pixel corner transform is reused by both option sets.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        horOptions = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(R.mipmap.hor_template_bg).error(R.mipmap.hor_template_bg);

        options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(R.mipmap.ver_template_bg).error(R.mipmap.ver_template_bg);

        width = PhoneInfoUtils.getDisplayMetrics(context);

        // Example with 1080: width_img = 540; height_img = floor(9180 / 11) = 834;
        // height_img_accross = floor(4860 / 18) = 270.
        width_img = (int) Math.floor(width / 2f) ;
        height_img = (int) Math.floor(width_img * 17 / 11f );
        height_img_accross = (int)Math.floor(width_img * 9 / 18f);


    }



    @Override
    protected void convert(@NotNull BaseViewHolder holder, TemplateBean bean) {
        ImageView img_cover = holder.getView(R.id.template_cover);
        RelativeLayout template_cover_layout = holder.getView(R.id.template_cover_layout);
        TextView template_name = holder.getView(R.id.template_name);

        // h_size 1280 is the only value treated as a tall template; any other value, including 0,
        // uses the wide options.
        if (bean.getH_size() == 1280) {
            if (StringUtils.isNotEmpty(bean.getGif_thumb())) {
                Glide.with(context).load(bean.getGif_thumb()).apply(options).into(img_cover);
            } else {
                Glide.with(context).load(bean.getGif_thumb()).apply(options).into(img_cover);
            }
        } else {
            if (StringUtils.isNotEmpty(bean.getGif_thumb())) {
                Glide.with(context).load(bean.getGif_thumb()).apply(horOptions).into(img_cover);
            } else {
                Glide.with(context).load(bean.getGif_thumb()).apply(horOptions).into(img_cover);
            }
        }
        
        template_name.setText(bean.getTitle());


        // The layout params are changed in place on every bind, so a recycled row always gets the
        // size for its current bean.
        ViewGroup.LayoutParams layoutParams = template_cover_layout.getLayoutParams();
        if(bean.getH_size()== 1280){
            layoutParams.width = width_img;
            layoutParams.height = height_img;
        }else{
            layoutParams.width = width_img;
            layoutParams.height = height_img_accross;
        }

    }



}
