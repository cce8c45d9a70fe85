/*
 * Binds template detail items to preview rows and starts each item's video as the row is bound.
 * The constructor measures the screen once, and setPargrams reuses that width to size the player
 * for each bind. convert then sets the collect icon, the price and free labels, the text, image or
 * video counts, and the duration and resolution line. Playback goes through the address returned
 * by App.getProxy().getProxyUrl for the item's URL, not the raw URL.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.util.DateUtils;
import com.selnetec.bainian.index.util.PhoneInfoUtils;
import com.selnetec.bainian.index.weight.CustomJiaoZiView;
import com.cykjlibrary.util.DensityUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TemplatePreviewAdapter extends BaseQuickAdapter<TemplateDetailBean.ListBean.TemplateListBean, BaseViewHolder> {


    private Context context;
    private float screenWidth;
    private float screenHeight;
    private float ratio_screen;

    public TemplatePreviewAdapter(Context context, int layoutResId, @Nullable List<TemplateDetailBean.ListBean.TemplateListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // setPargrams uses this value as a pixel width for the player in screen types 2 and 3.
        screenWidth = PhoneInfoUtils.getDisplayMetrics(context);
        // The status bar height is added on top of the display height, so the sum stands for the
        // full screen height.
        screenHeight = PhoneInfoUtils.getDisplayMetricsHeight(context)+PhoneInfoUtils.getStatusHeight(context);
        // Height over width; for example, 2340 over 1080 gives about 2.17.
        ratio_screen = screenHeight/screenWidth;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TemplateDetailBean.ListBean.TemplateListBean item) {
        ImageView collectionBtn = helper.getView(R.id.collection_btn);
        TextView template_name = helper.getView(R.id.template_name);
        TextView template_price = helper.getView(R.id.template_price);
        TextView template_free = helper.getView(R.id.template_free);
        TextView resourceSize = helper.getView(R.id.template_resource_size);
        TextView templatePicNumText = helper.getView(R.id.template_pic_num_text);
        TextView templatePicNum = helper.getView(R.id.template_time_and_size);

        CustomJiaoZiView videoPlay = helper.getView(R.id.video_play);

        //设置布局
        setPargrams(item.getScreen_type(), videoPlay);

        // Only a collect status of 0 shows the default icon; any other value shows the selected
        // icon.
        if (item.getCollect_status() == 0) {
            collectionBtn.setImageResource(R.mipmap.collection_default_img);
        } else {
            collectionBtn.setImageResource(R.mipmap.collection_selected_img);
        }
        template_name.setText(item.getTitle());
        //2收费模板显示云券专属，3会员免费周期内会员模板显示VIP免费
        if (item.getTemplate_type() == 2) {
            template_price.setText("云券专属");
            template_price.setVisibility(View.VISIBLE);
            template_free.setVisibility(View.INVISIBLE);
        } else if (item.getTemplate_type() ==3) {
            template_price.setText("VIP免费");
            template_price.setVisibility(item.getVip_template() == 1 ? View.VISIBLE : View.INVISIBLE);
            template_free.setVisibility(item.getVip_template() == 1 ? View.INVISIBLE : View.VISIBLE);
        } else {
            template_price.setVisibility(View.INVISIBLE);
            template_free.setVisibility(View.VISIBLE);
        }

        // getParam() must not return null, or the next line throws a NullPointerException.
        TemplateDetailBean.ListBean.TemplateListBean.ParamBean param = item.getParam();
        resourceSize.setText("文字：" + param.getText());
        // A nonzero image count shows the image label with that count; otherwise the video count
        // is shown, so image 0 and video 2 gives the video label with 2.
        templatePicNumText.setText((param.getImage() != 0 ? "图片：" : "视频：") + (param.getImage() != 0 ? param.getImage() : param.getVideo()));
        templatePicNum.setText("时长:" + DateUtils.secondTFormat(item.getDuration()) + " 分辨率：" + item.getDpi());
        videoPlay.setUp(App.getProxy().getProxyUrl(item.getUrl()), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "",true);
        // Playback starts as soon as the row is bound, not when the user taps it.
        videoPlay.startVideo();
    }

    /**
     * Screen type 1 gets a fixed 279 by 494 dp box with 48 dp left and 65 dp top margins. Type 2
     * gets full width at 16:9, so 1080 px gives 607 after the int cast. Any other type gets a
     * full-width square. The cast requires the player's parent to be a RelativeLayout.
     */
    private void setPargrams(int screenType, CustomJiaoZiView videoPlay) {
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoPlay.getLayoutParams();
        if (screenType==1){
            relativeLayoutParams.width = DensityUtil.dp2px(context,279);
            relativeLayoutParams.height = DensityUtil.dp2px(context,494);
            relativeLayoutParams.setMargins(DensityUtil.dp2px(context,48),DensityUtil.dp2px(context,65),0,0);
        }else if (screenType==2){
            relativeLayoutParams.width = (int) screenWidth;
            relativeLayoutParams.height = (int) (screenWidth*9/16);
            relativeLayoutParams.setMargins(0,DensityUtil.dp2px(context,156),0,0);
        }else {
            relativeLayoutParams.width = (int) screenWidth;
            relativeLayoutParams.height = (int) (screenWidth);
            // Margins are cleared here so a recycled view does not keep margins from a type 1 or
            // type 2 item.
            relativeLayoutParams.setMargins(0,0,0,0);
        }
        // The params object is assigned back so the view lays out again with the new size.
        videoPlay.setLayoutParams(relativeLayoutParams);
    }

}
