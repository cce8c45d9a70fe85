/*
 * Horizontal RecyclerView adapter for template detail entries, each a card with a title, a
 * formatted duration, a type badge and a cover. The cover box is 147×261 dp for screen_type 1 and
 * 147×83 dp for any other value. Glide options with a shared 10-pixel rounded-corner transform are
 * rebuilt on each bind to pick the matching placeholder. Taps on the cover go to an optional
 * OnItemTagClickListener with the bean and its bind-time position; if none is set, taps do
 * nothing.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.util.DateUtils;
import com.selnetec.bainian.index.util.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class TemplateHorizontalListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so getItemCount and binding follow the caller's list; a null list gives
     * zero rows.
     */
    private List<TemplateDetailBean.ListBean.TemplateListBean> list;
    private LayoutInflater layoutInflater;
    private OnItemTagClickListener mOnItemClickListener;
    /**
     * Rebuilt on each bind, so it only reflects the row bound last.
     */
    private RequestOptions options;
    private RoundedCorners roundedCorners;
    private int width,width_img,height_img,height_img_accross;

    public TemplateHorizontalListAdapter(Context context, List<TemplateDetailBean.ListBean.TemplateListBean> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        roundedCorners = new RoundedCorners(10);

        width = PhoneInfoUtils.getDisplayMetrics(context);
        // Example with 1080 and dip2px(20) giving 60: 540 - 60 - 20 = 460; the tall height is
        // floor(460 * 16 / 9) = 817 and the wide height is floor(460 * 9 / 16) = 258.
        width_img = (int) Math.floor(width/2f) - DensityUtil.dip2px(20) - 20;
        height_img = (int)Math.floor(width_img * 16 / 9f);
        height_img_accross = (int)Math.floor(width_img * 9 / 16f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.adapter_horizontal_template_item,null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Kept in a local so the click lambda below captures this row's bean.
        TemplateDetailBean.ListBean.TemplateListBean bean = list.get(position);
        holder.templateName.setText(bean.getTitle());
        holder.time.setText(DateUtils.secondTFormat(bean.getDuration()));

        // The cast requires the cover layout's parent in the item layout to be a RelativeLayout;
        // otherwise binding throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.relativeLayout.getLayoutParams();

        // template_type 2 picks the AE badge; any other value picks the local badge.
        holder.tagImg.setImageResource(bean.getTemplate_type() == 2 ? R.mipmap.ae_template_tag:R.mipmap.local_template_tag);
        if (bean.getScreen_type() == 1) {  // 竖屏模板
            options = RequestOptions.bitmapTransform(roundedCorners)
                    .placeholder(R.mipmap.template_default_cover).error(R.mipmap.template_default_cover);

            // Both width and height are written on each bind, so recycled rows switch correctly
            // between tall and wide boxes.
            layoutParams.width = DensityUtil.dip2px(147);
            layoutParams.height = DensityUtil.dip2px(261);

        } else {//横屏模板
            options = RequestOptions.bitmapTransform(roundedCorners)
                    .placeholder(R.mipmap.hor_template_default_cover).error(R.mipmap.hor_template_default_cover);

            layoutParams.width = DensityUtil.dip2px(147);
            layoutParams.height = DensityUtil.dip2px(83);

        }
        // The options are set just above, so the placeholder matches this row's orientation.
        Glide.with(context).load(bean.getThumb_small()).apply(options).into(holder.coverImg);

        // A new listener is attached on each bind, replacing the previous one, with the bean and
        // position captured at this bind.
        holder.coverImg.setOnClickListener(view -> {
            // The null check lets the adapter work without a listener; the tap is then ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(view,bean,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImg,tagImg;
        TextView templateName,time;
        RelativeLayout relativeLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.template_cover);
            templateName = itemView.findViewById(R.id.template_name);
            relativeLayout = itemView.findViewById(R.id.template_cover_layout);
            time = itemView.findViewById(R.id.video_time);
            tagImg = itemView.findViewById(R.id.template_status_img);
        }
    }


    /**
     * Can be called at any time, since each tap reads the field when it happens; passing null
     * turns cover taps off.
     */
    public void setOnItemClickListener(OnItemTagClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped view, the bound bean and its position, so callers need not
     * look the bean up again.
     */
    public interface OnItemTagClickListener{
        void onItemClickListener(View view, TemplateDetailBean.ListBean.TemplateListBean bean, int position);
    }
}
