/*
 * Binds a user's works to cards whose cover width is half the screen width less 15 dp. The
 * constructor works out the portrait and landscape cover sizes once. convert then sizes each card
 * by screen type, loads the rounded thumbnail with Glide and fills in the title, time and draft
 * label. The item's status and draft flag then choose one of four states: finished, failed, draft,
 * or rendering. In the rendering state an animated image is loaded into the progress view and set
 * to loop.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.util.DateUtils;
import com.selnetec.bainian.index.util.PhoneInfoUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xutils.common.util.DensityUtil;

public class WorksAdapter extends BaseQuickAdapter<TemplateDetailBean.ListBean.TemplateListBean, BaseViewHolder> {
    /**
     * Rebuilt on every bind so the placeholder matches the item's orientation.
     */
    private RequestOptions options;
    private RoundedCorners roundedCorners;
    private Context context;
    private Animation rotateAnimation;
    private int width;
    private int width_img;
    private int height_img;
    private int height_img_accross;

    public WorksAdapter(Context context , int layoutResId, @Nullable List<TemplateDetailBean.ListBean.TemplateListBean> data) {
        super(layoutResId, data);
        this.context=context;
        roundedCorners=new RoundedCorners(10);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_render);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator and the 1000 ms duration replace whatever the animation resource
        // sets, so each cycle runs at an even speed and lasts one second.
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        width = PhoneInfoUtils.getDisplayMetrics(context);
        // For example, with 1080 px width and 15 dp equal to 45 px, the result is 540 - 45 = 495.
        width_img = (int) Math.floor(width / 2f)- DensityUtil.dip2px(15);
        // Portrait cover height at 9:16; 495 gives 880.
        height_img = (int) Math.floor(width_img * 16f / 9f);
        // Landscape cover height at 16:9; 495 times 9/16 is 278.4375, floored to 278.
        height_img_accross = (int) Math.floor(width_img * 9f / 16f);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, TemplateDetailBean.ListBean.TemplateListBean item) {
        ImageView templateCoverIcon = helper.getView(R.id.works_template_cover);
        RelativeLayout templateCoverRelaLayout=helper.getView(R.id.works_template_cover_rela);
        ImageView imageProgressFlush=helper.getView(R.id.imageView_progress_flush);
        TextView nameTextView=helper.getView(R.id.works_template_name);
        TextView createTime=helper.getView(R.id.works_video_time);
        TextView textProgressFlush=helper.getView(R.id.textView_flush);
        TextView draftStatus=helper.getView(R.id.draft_status);
        //将宽高设为实际宽高
        ViewGroup.LayoutParams cardLayoutParams = templateCoverRelaLayout.getLayoutParams();
        // Only screen type 1 is treated as portrait; any other value uses the landscape size and
        // the horizontal placeholder.
        if (item.getScreen_type()==1) {
            options=RequestOptions.bitmapTransform(roundedCorners).
                    placeholder(R.mipmap.template_default_cover).
                    error(R.mipmap.template_default_cover);
            cardLayoutParams.height = height_img;
            cardLayoutParams.width = width_img;
        }else {
            options=RequestOptions.bitmapTransform(roundedCorners).
                    placeholder(R.mipmap.hor_template_default_cover).
                    error(R.mipmap.hor_template_default_cover);
            cardLayoutParams.width = width_img;
            cardLayoutParams.height = height_img_accross;
        }
        // The placeholder shows while the thumbnail loads and stays in place if the load fails.
        Glide.with(context).load(item.getThumb()).apply(options).into(templateCoverIcon);
        nameTextView.setText(item.getTitle());
        createTime.setText(DateUtils.timesTwo(String.valueOf(item.getCreate_time())));
        // The failed state below reuses this label for its text but does not change its
        // visibility, so that text shows only for items whose draft flag is 1.
        draftStatus.setVisibility(item.getIs_draft()==1?View.VISIBLE:View.GONE);
        //5 渲染完成
        if (item.getStatus() == 5) {
            imageProgressFlush.setVisibility(View.GONE);
            textProgressFlush.setVisibility(View.GONE);
        } else if (item.getStatus() == 6){
            imageProgressFlush.setVisibility(View.GONE);
            textProgressFlush.setVisibility(View.VISIBLE);
            draftStatus.setText("渲染失败");
        }else if (item.getIs_draft()==1&&item.getStatus()<4){
            imageProgressFlush.setVisibility(View.GONE);
            textProgressFlush.setVisibility(View.GONE);
            draftStatus.setText("草稿");
        } else {
            imageProgressFlush.setVisibility(View.VISIBLE);
            textProgressFlush.setVisibility(View.VISIBLE);
            // These covers use a 20 px corner radius, while the thumbnails use 10.
            RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));

            Glide.with(context).load(R.mipmap.ae_rendering).apply(roundedOptions).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal handling of the failed
                    // load.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                   // LOOP_FOREVER makes the GIF loop without end. Returning false lets Glide still place
                   // the image into the view.
                   if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                    }
                    return false;
                }
            }).into(imageProgressFlush);
        }
        // When the progress is null, the text view keeps whatever text it showed for its previous
        // item.
        if (item.getRender_progress()!=null){
            textProgressFlush.setText(item.getRender_progress());
        }
    }

}
