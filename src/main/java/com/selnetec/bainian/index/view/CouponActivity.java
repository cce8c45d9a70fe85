/*
 * Lists the signed-in user's coupons in a vertical list, filtered by the available, used or
 * invalid tab of a radio group. is_used holds the filter sent with request code 1. Every tab
 * change sets that filter, sets isShow and requests again. onSuccess replaces the adapter's data
 * and writes the three per-status counts onto the tab labels only while isShow is still false. It
 * also attaches an empty-state layout when the list is empty.
 */
package com.selnetec.bainian.index.view;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.CouponListAdapter;
import com.selnetec.bainian.index.bean.CouponBean;
import com.cykjlibrary.util.ToastUtil;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.coupon_radio_group)
    RadioGroup couponRadioGroup;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;

    @BindView(R.id.available_coupon_btn)
    RadioButton availableCouponBtn;
    @BindView(R.id.used_coupon_btn)
    RadioButton usedCouponBtn;
    @BindView(R.id.invalid_coupon_btn)
    RadioButton invalidCouponBtn;

    private PosterPresenter posterPresenter;
    /**
     * Status filter sent with each request: 0 for available, 1 for used, 2 for invalid; the
     * initial request uses 0.
     */
    private int is_used = 0;
    private CouponBean couponBean;
    private CouponListAdapter couponListAdapter;
    /**
     * Stays false until the first tab change, so only replies before that change update the count
     * labels.
     */
    private boolean isShow = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponList.setLayoutManager(linearLayoutManager);
        couponListAdapter = new CouponListAdapter(R.layout.adapter_coupon_list_layout, new ArrayList<>());
        couponList.setAdapter(couponListAdapter);
    }

    @Override
    protected void initEvent() {
        requestTask(1);
        couponRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            // requestCode is echoed to the presenter so the reply reaches the matching branch in
            // onSuccess.
            posterPresenter.getCouponList(App.userInfo.getUserid(), is_used, requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int task) {
        super.onSuccess(requestCode, data, task);
        RequestResultBean requestResultBean = (RequestResultBean) data;
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                couponBean = (CouponBean) requestResultBean.getData();
                couponListAdapter.setList(couponBean.getList());
                // Example: a first reply with counts 3, 1 and 2 labels the tabs 可使用(3), 已使用(1),
                // 已失效(2); after switching to the used tab isShow is true, so those numbers are
                // kept even if the new reply reports others.
                if (!isShow) {
                    availableCouponBtn.setText("可使用(" + couponBean.getUsable_counts() + ")");
                    usedCouponBtn.setText("已使用(" + couponBean.getHave_used_counts() + ")");
                    invalidCouponBtn.setText("已失效(" + couponBean.getHave_expired_counts() + ")");
                }
                // Only an empty reply sets the empty-state layout on the adapter.
                if (couponBean.getList().size() == 0) {
                    couponListAdapter.setEmptyView(R.layout.adapter_list_have_no_data_layout);
                }
            }
        } else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three buttons leaves is_used unchanged but still triggers a new
        // request.
        switch (checkedId) {
            case R.id.available_coupon_btn:
                is_used = 0;
                break;
            case R.id.used_coupon_btn:
                is_used = 1;
                break;
            case R.id.invalid_coupon_btn:
                is_used = 2;
                break;
        }
        isShow = true;
        requestTask(1);
    }
}
