/*
 * Binds each CouponBean.ListBean into rows of the layout given to the constructor, through
 * BaseQuickAdapter's convert.
 */
package com.selnetec.bainian.index.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.CouponBean;
import com.selnetec.bainian.index.util.DateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A coupon: its name and the day it expires.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder> {
    public CouponListAdapter(int layoutResId, @Nullable List<CouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CouponBean.ListBean bean) {
        // Texts are set on every bind, so recycled rows never keep an old coupon.
        holder.setText(R.id.coupon_name, bean.getName());
        // expire_time is turned into its decimal string for DateUtils.timesTwo, and 有效期至 is put in
        // front of its result.
        holder.setText(R.id.coupon_time, "有效期至" + DateUtils.timesTwo(String.valueOf(bean.getExpire_time())));
    }
}
