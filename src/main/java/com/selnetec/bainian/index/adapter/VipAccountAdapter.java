/*
 * Shows membership plans as a single-choice list in which the selected row's index is kept in
 * position. setPosition stores a new index and redraws every row, and convert compares each row
 * against that index to pick the selected or default background. The recommend badge can appear
 * only on the selected row.
 */
package com.selnetec.bainian.index.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.VipAccountBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VipAccountAdapter extends BaseQuickAdapter<VipAccountBean.SvipListBean, BaseViewHolder> {
    /**
     * -1 means no row is selected, because row positions start at 0.
     */
    private int position = -1;
    public VipAccountAdapter(int layoutResId, @Nullable List<VipAccountBean.SvipListBean> data) {
        super(layoutResId, data);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        // Every row is rebound, so the row that was selected before loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VipAccountBean.SvipListBean item) {
        TextView membersType=helper.getView(R.id.members_type);
        TextView memberPrice=helper.getView(R.id.member_price);
        TextView memberDesc=helper.getView(R.id.member_desc);
        RelativeLayout memberItemLayout=helper.getView(R.id.member_item_layout);
        RelativeLayout recommendStatus=helper.getView(R.id.recommend_status);
        membersType.setText(item.getName());
        memberPrice.setText(item.getMoney());
        if (position==helper.getPosition()){
            memberItemLayout.setBackgroundResource(R.mipmap.vip_accunt_adapter_selected);
            // The badge shows only when getCurrent() equals "1", ignoring case; a null value would
            // throw here.
            recommendStatus.setVisibility(item.getCurrent().equalsIgnoreCase("1")? View.VISIBLE:View.INVISIBLE);
        }else {
            memberItemLayout.setBackgroundResource(R.mipmap.vip_accunt_adapter_default);
            recommendStatus.setVisibility(View.INVISIBLE);
        }

        // A null or empty description hides the text view with GONE, so it takes no space in the
        // row.
        boolean isShow = item.getDesc() != null && !item.getDesc().equals("");
        memberDesc.setVisibility(isShow? View.VISIBLE:View.GONE);
        memberDesc.setText(item.getDesc());
    }
}
