/*
 * Shows the account page: the user's avatar, name, membership status and coupon count, and below
 * them two child fragments (works and collection) switched by a radio group. User data lives in
 * the shared App.userInfo, and showUserInfo draws the page from it. Request code 1 refreshes that
 * data: onRequestData asks PosterPresenter for the user index, and onSuccess replaces
 * App.userInfo, saves it and rewrites the membership and coupon text. EventBus messages about
 * login, logout, recharge and refresh choose between redrawing and refreshing. The fragment
 * registers for those messages in initAction and unregisters in onDestroy.
 */
package com.selnetec.bainian.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.util.DateUtils;
import com.selnetec.bainian.index.util.FileUtils;
import com.selnetec.bainian.index.view.AgreementActivity;
import com.selnetec.bainian.index.view.CouponActivity;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.SettingActivity;
import com.selnetec.bainian.index.view.VipManagerActivity;
import com.cykjlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_user_name)
    TextView mineUserName;
    @BindView(R.id.mine_vip_time)
    TextView mineVipTime;
    @BindView(R.id.mine_user_message_layout)
    RelativeLayout mineUserMessageLayout;
    @BindView(R.id.mine_recharge_btn)
    TextView mineRechargeBtn;
    @BindView(R.id.mine_vip_layout)
    RelativeLayout mineVipLayout;
    @BindView(R.id.mine_word_btn)
    RadioButton mineWordBtn;
    @BindView(R.id.mine_setting_btn)
    ImageView mineSettingBtn;
    @BindView(R.id.frame_mine)
    FrameLayout frameMine;
    @BindView(R.id.mine_work_collection_group)
    RadioGroup mineWorkCollectionGroup;
    @BindView(R.id.mine_vip_real_time)
    TextView mineVipRealTime;
    @BindView(R.id.feedback_question_btn)
    RelativeLayout feedbackQuestionBtn;
    @BindView(R.id.ae_template_coupon_number)
    TextView aeTemplateCouponNumber;

    /**
     * Child fragments by tab position: 0 is works and 1 is collection, filled once in
     * initFragment.
     */
    private List<Fragment> list_fragment;
    /**
     * Position of the child now shown; selectIndexFragment hides this one before showing the next.
     */
    private int currentIndex = 0;

    private PosterPresenter posterPresenter;



    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // Binds the annotated fields to the inflated views; every other method reads these fields,
        // so they are usable only after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initAction() {
        // Paired with the unregister in onDestroy; without it messageEvent never runs.
        EventBus.getDefault().register(this);
        FileUtils.copyAssetsFileToSDcard();
    }

    @Override
    protected void obtainData() {
        // onRequestData calls this presenter, so it must exist before any request with code 1 is
        // handled.
        posterPresenter = new PosterPresenter(this);
        showUserInfo();
        initFragment();
    }

    /**
     * Draws the page from App.userInfo. With no user it shows the default head image and a
     * tap-to-login prompt and empties the membership and coupon text. Otherwise it loads the
     * avatar and sets the name, membership line and coupon count.
     */
    public void showUserInfo() {
        if (App.userInfo == null) {
            mineHead.setImageResource(R.mipmap.mine_default_head_img);
            mineUserName.setText("点击登录");
            aeTemplateCouponNumber.setText("");
            mineVipTime.setText("");
        } else {
            String avatar = App.userInfo.getAvatar();
            RequestOptions options = RequestOptions.circleCropTransform().error(R.mipmap.mine_default_head_img);

            // A null or empty avatar skips the load and leaves whatever image the head view
            // already holds; the error image applies only when a load is tried and fails.
            if (avatar != null && !avatar.equals("")) {
                Glide.with(getContext()).load(App.userInfo.getAvatar()).apply(options).into(mineHead);
            }
            mineUserName.setText(App.userInfo.getNickname());

            // svip_status 1 shows either the lifetime label or the expiry date formatted by
            // DateUtils.timesTwo. Status 2 shows expired, and any other value shows not a member.
            if (App.userInfo.getSvip_status() == 1) {
                if (App.userInfo.getIs_forever_vip() == 1) {
                    mineVipTime.setText("终生会员");
                } else {
                    String vipTime = DateUtils.timesTwo(String.valueOf(App.userInfo.getApp_svip_level_dateline()));
                    mineVipTime.setText("会员有效期至" + vipTime);
                }

            } else if (App.userInfo.getSvip_status() == 2) {
                mineVipTime.setText("会员已过期");
            } else {
                mineVipTime.setText("您还不是会员");
            }
            // The string resource is a format pattern that receives the valid coupon count.
            String aeTemplateNumberText = this.getResources().getString(R.string.mine_ae_template_coupon_number);
            aeTemplateCouponNumber.setText(String.format(aeTemplateNumberText, App.userInfo.getValid_coupon_counts()));
        }
    }


    /**
     * currentIndex is set to 1 before selecting 0, so the first transaction hides the collection
     * fragment, which is not yet added, then adds and shows works. Starting from 0 would hide the
     * very fragment that the same transaction adds and shows.
     */
    private void initFragment() {
        list_fragment = new ArrayList<>();
        WorksFragment workFragment = new WorksFragment();
        CollectionFragment collectionFragment = new CollectionFragment();
        list_fragment.add(workFragment);
        list_fragment.add(collectionFragment);
        currentIndex = 1;
        selectIndexFragment(0);
    }

    /**
     * 设置哪个frameLayout显示，调用哪个fragment
     *
     * @param index 第几个frameLayout
     */
    private void selectIndexFragment(int index) {
        // index must be 0 or 1, since the list holds exactly two fragments.
        Fragment fragment = list_fragment.get(index); // 得到需要显示的fragment

        // The activity's fragment manager is used, so both children belong to the activity rather
        // than to this fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager(); // 事务管理器
        FragmentTransaction ft = fm.beginTransaction(); // 开启一个事务
        // 隐藏当前fragment
        ft.hide(list_fragment.get(currentIndex));

        // Each child is added only once. Later switches just hide and show it, which keeps its
        // instance and state.
        if (!fragment.isAdded()) {
            // 如果fragment未被添加， 则添加加载
            ft.add(R.id.frame_mine, fragment).show(fragment);
        } else {
            //  显示需要的fragment
            ft.show(fragment);
        }

        // commit schedules the transaction rather than running it at once; currentIndex is updated
        // immediately after.
        ft.commit(); // 提交事务

        // 当前frameFragment下标
        currentIndex = index;
    }


    /**
     * Refreshes only when a user is signed in, because onRequestData reads that user's id. Then
     * routes clicks and tab changes to this fragment.
     */
    @Override
    protected void initEvent() {
        if (App.userInfo != null) {
            requestTask(1);
        }
        mineRechargeBtn.setOnClickListener(this);
        mineSettingBtn.setOnClickListener(this);
        feedbackQuestionBtn.setOnClickListener(this);
        mineUserName.setOnClickListener(this);
        mineHead.setOnClickListener(this);
        mineWorkCollectionGroup.setOnCheckedChangeListener(this);
        aeTemplateCouponNumber.setOnClickListener(this);
    }


    /**
     * Only request code 1 is handled; any other code does nothing.
     */
    @Override
    public void onRequestData(int requestCode, String... extras) {
        if (requestCode == 1) {
            posterPresenter.getUserIndex(requestCode, 4, App.userInfo.getUserid());
        }
    }

    /**
     * The result is cast to RequestResultBean, and error 0 counts as success. For code 1 the new
     * UserInfo replaces App.userInfo, is saved under the key userBean, and drives the membership
     * and coupon text; name and avatar are not redrawn here. A non-zero error shows the result's
     * message as a toast.
     */
    @Override
    public void onSuccess(int requestCode, Object info, int task) {
        super.onSuccess(requestCode, info, task);
        RequestResultBean result = (RequestResultBean) info;
        if (result.getError() == 0) {
            if (requestCode == 1) {
                App.userInfo = (UserInfo) result.getData();

                SPUtils.saveObj2SP(getActivity(), App.userInfo, "userBean");

                if (App.userInfo.getSvip_status() == 1) {
                    if (App.userInfo.getIs_forever_vip() == 1) {
                        mineVipTime.setText("终身会员");
                    } else {
                        String vipTime = DateUtils.timesTwo(String.valueOf(App.userInfo.getApp_svip_level_dateline()));
                        mineVipTime.setText("会员有效期至" + vipTime);
                    }

                } else if (App.userInfo.getSvip_status() == 2) {
                    mineVipTime.setText("会员已过期");
                } else {
                    mineVipTime.setText("您还不是会员");
                }
                String aeTemplateNumberText = this.getResources().getString(R.string.mine_ae_template_coupon_number);
                aeTemplateCouponNumber.setText(String.format(aeTemplateNumberText, App.userInfo.getValid_coupon_counts()));
            }
        } else {
            ToastUtil.show(result.getMsg());
        }
    }


    /**
     * Recharge and help need a signed-in user; otherwise they open LoginActivity with flag
     * mine_login. Head and name do something only when signed out. Settings and coupons open
     * without any check.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        UserInfo userInfo = App.userInfo;
        switch (v.getId()) {
            case R.id.mine_recharge_btn:
                if (userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), VipManagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_setting_btn:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_question_btn:
                if (userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), AgreementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "帮助中心");
                    // The help page address comes from the user's own data, which is why this
                    // branch requires a user.
                    bundle.putString("url", userInfo.getApp_help_url());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.mine_head:
            case R.id.mine_user_name:
                if (userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);
                }
                break;
            case R.id.ae_template_coupon_number:
                intent.setClass(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch may touch views. mine_login and login_success
     * redraw and then refresh with the noDialog extra. loginOut only redraws, so App.userInfo must
     * already be cleared for the signed-out view to appear. recharge_success only refreshes, and
     * refresh_user only redraws. Names are compared ignoring case, and unknown names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        String name = event.getName();
        if (name.equalsIgnoreCase("mine_login")) {
            showUserInfo();
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        } else if (name.equalsIgnoreCase("loginOut")) {
            showUserInfo();
        } else if (name.equalsIgnoreCase("recharge_success")) {
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        } else if (name.equalsIgnoreCase("login_success")) {
            showUserInfo();
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        } else if(name.equalsIgnoreCase("refresh_user")){
            showUserInfo();
        }

    }

    /**
     * Maps the checked button id to a child position; ids other than the two buttons are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mine_word_btn:
                selectIndexFragment(0);
                break;
            case R.id.mine_collection_btn:
                selectIndexFragment(1);
                break;
            default:
                break;
        }
    }

    /**
     * Lets other code trigger a refresh with the refresh extra, but only when a user is signed in.
     */
    public void updateUserIndex() {
        if (App.userInfo != null) {
            requestTask(1, "refresh");
        }
    }
}
