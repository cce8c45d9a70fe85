/*
 * Shows a membership screen with the user's avatar, name, coupon count and membership expiry, plus
 * a horizontal list of purchase options split across two tabs. Data comes from a presenter:
 * request 1 loads the option lists into vipAccountBean, and request 2 reloads the user profile
 * into App.userInfo, with both responses handled in onSuccess. The isAe flag picks which list is
 * shown, which price a tapped item gives and which recharge type the payment popup receives. The
 * adapter's position marks the chosen option, which the pay button reads. The activity stays
 * registered on EventBus from obtainData until onDestroy and asks for a fresh profile after a
 * recharge-success event.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.adapter.VipAccountAdapter;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.bean.VipAccountBean;
import com.selnetec.bainian.index.util.DateUtils;
import com.selnetec.bainian.index.util.PopupWindowUtils;
import com.cykjlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipManagerActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {


    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.vip_user_head_img)
    ImageView vipUserHeadImg;
    @BindView(R.id.vip_user_name)
    TextView vipUserName;
    @BindView(R.id.vip_validity)
    TextView vipValidity;
    @BindView(R.id.vp_down_time)
    TextView vpDownTime;
    @BindView(R.id.account_details)
    TextView accountDetails;
    @BindView(R.id.coupon_list_btn)
    RelativeLayout couponListBtn;
    @BindView(R.id.ae_btn_status)
    ImageView aeBtnStatus;
    @BindView(R.id.local_btn_status)
    ImageView localBtnStatus;
    @BindView(R.id.ae_btn)
    TextView aeBtn;
    @BindView(R.id.local_btn)
    TextView localBtn;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    @BindView(R.id.account_list)
    RecyclerView accountList;
    @BindView(R.id.terms_service)
    TextView termsService;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.have_problems)
    TextView haveProblems;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private PosterPresenter posterPresenter;
    private PopupWindowUtils popupWindowUtils;
    /**
     * A true value selects the discount coupon list and false selects the svip list. It starts
     * true, so the first load shows the coupon list.
     */
    private boolean isAe = true;
    private VipAccountAdapter accountAdapter;
    /**
     * This stays null until request 1 succeeds, and the tab and pay click paths check it before
     * use.
     */
    private VipAccountBean vipAccountBean;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_vip_manager);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Registration happens before any request is sent and is undone in onDestroy, so recharge
        // events reach messageEvent for as long as the screen exists.
        EventBus.getDefault().register(this);
        posterPresenter = new PosterPresenter(this);
        popupWindowUtils = PopupWindowUtils.getInstance();
        String thumb = App.userInfo.getAvatar();
        RequestOptions requestOptions = RequestOptions.circleCropTransform().error(R.mipmap.mine_default_head_img);
        // With an empty or null avatar nothing is loaded. The error placeholder applies only when
        // a load is attempted and fails.
        if (thumb != null && !thumb.equals("")) {
            Glide.with(getContext())
                    .load(App.userInfo.getAvatar())
                    .apply(requestOptions)
                    .into(vipUserHeadImg);
        }
        vipUserName.setText(App.userInfo.getNickname());
        // showInfo fills the text from the cached App.userInfo, and request 2 refreshes it later.
        showInfo();
        initList();
        initview();


    }


    //初始化列表
    private void initList() {
        // The adapter starts with an empty list, and the real options arrive through showListData
        // once request 1 succeeds.
        accountAdapter = new VipAccountAdapter(R.layout.adapter_vip_account_item, new ArrayList<VipAccountBean.SvipListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        accountList.setLayoutManager(layoutManager);
        accountList.setAdapter(accountAdapter);
        accountAdapter.addChildClickViewIds(R.id.member_item_layout);
        // The tapped position becomes the selection, and the price is read from whichever list
        // isAe selects, so it matches the tab on screen. For example, tapping position 2 on the
        // coupon tab reads getDiscount_coupon_list().get(2).getMoney().
        accountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            accountAdapter.setPosition(position);
            String money = isAe ? vipAccountBean.getDiscount_coupon_list().get(position).getMoney() : vipAccountBean.getSvip_list().get(position).getMoney();
            vipPrice.setText("支付" + money + "元");
        });
    }

    @Override
    protected void initEvent() {
        // This activity is the popup's dismiss listener, so onDismiss restores the window alpha
        // when the popup closes.
        popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
        // requestTask(1) leads to onRequestData with what set to 1, which asks the presenter for
        // the account lists.
        requestTask(1);
        vipPrice.setOnClickListener(this);

    }

    @Override
    public void onRequestData(int what, String... extras) {
        // what is handed to the presenter and comes back as whichRequest in onSuccess, which is
        // how the two responses are told apart. The 4 is passed unchanged in both calls.
        switch (what) {
            case 1:
                posterPresenter.getVipAccountList(App.userInfo.getUserid(), what, 4);
                break;
            case 2:
                posterPresenter.getUserIndex(what, 4, App.userInfo.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int whichRequest, Object obj, int task) {
        super.onSuccess(whichRequest, obj, task);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // A non-zero error code shows the server message and skips both cases.
        if (resultBean.getError() == 0) {
            switch (whichRequest) {
                case 1:
                    vipAccountBean = (VipAccountBean) resultBean.getData();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(VipManagerActivity.this);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    accountList.setLayoutManager(layoutManager);
                    // The list shown is whichever one the current tab selects, so a tab chosen
                    // before the data arrived is respected.
                    showListData(isAe ? vipAccountBean.getDiscount_coupon_list() : vipAccountBean.getSvip_list());
                    break;
                case 2:
                    App.userInfo = (UserInfo) resultBean.getData();
                    // The refreshed profile is stored under the key "userBean" as well as in
                    // App.userInfo, and then redrawn.
                    SPUtils.saveObj2SP(this, App.userInfo, "userBean");
                    showInfo();
                    break;
            }
        } else {
            ToastUtil.show(resultBean.getMsg());
        }

    }

    private void showInfo() {
        String couponText = getResources().getString(R.string.ae_template_coupon_number);
        vpDownTime.setText(String.format(couponText, App.userInfo.getValid_coupon_counts()));
        if (App.userInfo.getSvip_status() == 1) {
            // Only a svip status of 1 shows an expiry date, which DateUtils converts from the
            // stored dateline. Any other status shows the non-member text.
            String s = DateUtils.timesTwo(String.valueOf(App.userInfo.getApp_svip_level_dateline()));
            vipValidity.setText(String.format(getResources().getString(R.string.local_template_hint_text), "会员有效期至" + s));
        } else {
            vipValidity.setText(String.format(getResources().getString(R.string.local_template_hint_text), "当前不是会员"));
        }
    }

    @OnClick({R.id.return_btn, R.id.account_details, R.id.coupon_list_btn, R.id.ae_btn, R.id.local_btn, R.id.privacy_policy, R.id.terms_service, R.id.have_problems})

    public void onViewClicked(View view) {
        // The intent and bundle are created for every click but used only by the two agreement
        // cases.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.account_details:
                startActivity(new Intent(this, AccountIndexActivity.class));
                break;
            //我的优惠券
            case R.id.coupon_list_btn:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.ae_btn:
                // Switching tabs flips isAe, swaps which status image is visible and reloads the
                // list with its default selection. Without loaded data, only the flag and the
                // images change.
                isAe = true;
                aeBtnStatus.setVisibility(View.VISIBLE);
                localBtnStatus.setVisibility(View.GONE);
                // the list is shown once the account data has loaded
                if (vipAccountBean != null) {
                    showListData(vipAccountBean.getDiscount_coupon_list());
                }
                break;
            case R.id.local_btn:
                isAe = false;
                aeBtnStatus.setVisibility(View.GONE);
                localBtnStatus.setVisibility(View.VISIBLE);
                if (vipAccountBean != null) {
                    showListData(vipAccountBean.getSvip_list());
                }
                break;
            case R.id.privacy_policy:
                // AgreementActivity receives the page address under "url" and its title under
                // "title".
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", "https://app.example/nyv1/index/privacyPolicy");
                bundle.putString("title", "隐私政策");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.terms_service:
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", "https://app.example/nyv1/index/userAgreement");
                bundle.putString("title", "用户协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.have_problems:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }


    public void showListData(List<VipAccountBean.SvipListBean> data) {
        accountAdapter.setList(data);
        // The first item whose current flag equals "1", ignoring case, becomes the selection, and
        // its money goes into the pay text. For example, flags "0","1","1" select index 1. If
        // nothing matches, the price text and adapter position keep their earlier values.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCurrent().equalsIgnoreCase("1")) {
                String money = data.get(i).getMoney();
                vipPrice.setText("支付" + money + "元");
                accountAdapter.setPosition(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // nothing to pay for until the account data has loaded
        if (vipAccountBean == null) {
            return;
        }
        // The chosen option is read from the current tab's list at the adapter's position, the
        // same lookup the item click uses for the price.
        VipAccountBean.SvipListBean svipListBean = isAe ? vipAccountBean.getDiscount_coupon_list().get(accountAdapter.getPosition()) : vipAccountBean.getSvip_list().get(accountAdapter.getPosition());
        popupWindowUtils.chargeMakePopupWindow(R.layout.popupwindow_charge);
        popupWindowUtils.setActivity(this);
        popupWindowUtils.setMoney(svipListBean.getMoney());
        // The coupon tab sends recharge type 2 and the svip tab sends 1. The product id goes along
        // as the deduction id.
        popupWindowUtils.setRecharge_type(isAe ? 2 : 1);
        popupWindowUtils.setDeductionid(svipListBean.getProduct_id());
        popupWindowUtils.showPopupWindowFromBotton(relativeLayout, 0, 0);
    }

    @Override
    public void onDismiss() {
        // This resets the window to fully opaque once the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Events are handled on the main thread, so the handler can start a request that updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        // Only "recharge_success" triggers a profile reload, and "noDialog" is passed as an extra
        // with request 2.
        if (event.getName().equals("recharge_success")) {
            requestTask(2, "noDialog");
        }
    }

    /**
     * This method is empty and is called last in obtainData.
     */
    private void initview() {
    }
}
