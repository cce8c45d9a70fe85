/*
 * Shows the signed-in user's avatar, nickname and membership status, and sends taps on its views
 * to the login, membership, favourites, help and settings screens. obtainData paints the views
 * from the shared App.userInfo. Task 1 fetches a fresh user record through PosterPresenter, and
 * onSuccess stores it back into App.userInfo and SharedPreferences before repainting only the
 * membership line. EventBus messages about login, logout and recharge trigger repainting and
 * re-fetching, so the fragment registers on the bus in initAction and unregisters in onDestroy.
 */
package com.selnetec.bainian.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.selnetec.bainian.index.view.AgreementActivity;
import com.selnetec.bainian.index.view.CollectionActivity;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.SettingActivity;
import com.selnetec.bainian.index.view.VipManagerActivity;
import com.cykjlibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_head_layout)
    RelativeLayout mineHeadLayout;
    @BindView(R.id.mine_user_name)
    TextView mineUserName;
    @BindView(R.id.mine_vip_time)
    TextView mineVipTime;
    @BindView(R.id.mine_user_message_layout)
    RelativeLayout mineUserMessageLayout;
    @BindView(R.id.open_vip_btn)
    TextView openVipBtn;
    @BindView(R.id.mine_collection_btn)
    RelativeLayout mineCollectionBtn;
    @BindView(R.id.mine_help_btn)
    RelativeLayout mineHelpBtn;
    @BindView(R.id.mine_setting_btn)
    RelativeLayout mineSettingBtn;
    /**
     * Created in obtainData, so onRequestData would throw NullPointerException if task 1 ran
     * before obtainData.
     */
    private PosterPresenter posterPresenter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_center_layout, container, false);

        // Fills the @BindView fields and wires onViewClicked to this inflated view; every view
        // field stays null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initAction() {
        // Paired with the unregister in onDestroy; while registered, messageEvent receives
        // MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void obtainData() {
        // A new presenter is made on every call, including each repaint triggered from
        // messageEvent.
        posterPresenter = new PosterPresenter(this);
        // Signed-out state: default avatar, a login prompt in place of the name, and an empty
        // membership line.
        if (App.userInfo == null) {
            mineHead.setImageResource(R.mipmap.mine_default_head_img);
            mineUserName.setText("点击登录");
            mineVipTime.setText("");
        } else {
            String imgUrl = App.userInfo.getAvatar();
            RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .error(R.mipmap.mine_default_head_img);
            // A null or empty avatar URL skips Glide entirely, so mineHead keeps whatever image it
            // already shows; otherwise the image is circle-cropped and falls back to the default
            // image if loading fails.
            if (imgUrl != null && !imgUrl.equals("")) {
                Glide.with(getContext()).load(App.userInfo.getAvatar()).apply(options).into(mineHead);
            }
            mineUserName.setText(App.userInfo.getNickname());
            // Status 1 with is_forever_vip 1 gives the lifetime label. Status 1 otherwise formats
            // app_svip_level_dateline through DateUtils.timesTwo into an expiry label. Status 2
            // gives the expired label, and any other status, for example 0, gives the not-a-member
            // label.
            if (App.userInfo.getSvip_status() == 1) {//'1有效 2已失效
                //0不是 1是
                if (App.userInfo.getIs_forever_vip() == 1) {
                    mineVipTime.setText("终生会员");
                } else {
                    String stringData = DateUtils.timesTwo(String.valueOf(App.userInfo.getApp_svip_level_dateline()));
                    mineVipTime.setText("会员有效期至" + stringData);
                }

            } else if (App.userInfo.getSvip_status() == 2) {
                mineVipTime.setText("会员已过期");
            } else {
                mineVipTime.setText("您还不是会员");
            }

        }


    }

    //跟新接口数据
    public void updateUserIndex(){
        //判断用户是否登录
        if (App.userInfo != null) {
            // Runs only when signed in, because task 1 reads App.userInfo.getUserid(); the extra
            // "refresh" parameter is not read by onRequestData.
            requestTask(1,"refresh");
        }
    }



    @Override
    protected void initEvent() {
        //判断用户是否登录
        if (App.userInfo != null) {
            // Skipped when signed out, since task 1 dereferences App.userInfo.
            requestTask(1);
        }


    }

    @Override
    public void onRequestData(int task, String... params) {
        switch (task) {
            case 1:
                // Fetches the record for the current user id and assumes App.userInfo is non-null,
                // which each caller in this class checks first.
                posterPresenter.getUserIndex(task, 4, App.userInfo.getUserid());
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(int task, Object obj, int requestFlag) {
        super.onSuccess(task, obj, requestFlag);
        // obj is cast without a check; an error of 0 means success, and any other value shows the
        // server message as a toast.
        RequestResultBean requestResultBean = (RequestResultBean) obj;
        if (requestResultBean.getError() == 0) {
            switch (task) {
                case 1:
                    UserInfo data = (UserInfo) requestResultBean.getData();
                    // The fetched record replaces the shared App.userInfo and is saved under the
                    // "userBean" key, so later readers of either see the new membership data. The
                    // avatar and nickname views are not repainted here.
                    App.userInfo = data;
                    SPUtils.saveObj2SP(getActivity(), App.userInfo, "userBean");
                    // Same status-to-text mapping as obtainData.
                    if (App.userInfo.getSvip_status() == 1) {//'1有效 2已失效
                        //0不是 1是
                        if (App.userInfo.getIs_forever_vip() == 1) {
                            mineVipTime.setText("终身会员");
                        } else {
                            String stringData = DateUtils.timesTwo(String.valueOf(App.userInfo.getApp_svip_level_dateline()));
                            mineVipTime.setText("会员有效期至" + stringData);
                        }

                    } else if (App.userInfo.getSvip_status() == 2) {
                        mineVipTime.setText("会员已过期");
                    } else {
                        mineVipTime.setText("您还不是会员");
                    }


                    break;


            }
        } else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed fragment and go on calling
        // messageEvent on it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent messageEvent) {
        String name = messageEvent.getName();
        // Names are compared case-insensitively, a null name throws here, and unknown names are
        // ignored. mine_login and login_success repaint, then re-fetch with "noDialog"; loginOut
        // only repaints; recharge_success only re-fetches.
        if (name.equalsIgnoreCase("mine_login")) {
            obtainData();
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        } else if (name.equalsIgnoreCase("loginOut")) {
            obtainData();
        } else if (name.equalsIgnoreCase("recharge_success")) {
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        } else if (name.equalsIgnoreCase("login_success")) {
            obtainData();
            if (App.userInfo != null) {
                requestTask(1, "noDialog");
            }
        }


    }

    //设置按钮的点击事件
    @OnClick({R.id.mine_head, R.id.mine_user_name, R.id.open_vip_btn, R.id.mine_collection_btn,
            R.id.mine_help_btn, R.id.mine_setting_btn})
    public void onViewClicked(View view) {
        // One Intent serves whichever branch runs; the mine_head and mine_user_name cases do
        // nothing when a user is already signed in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_head:
            case R.id.mine_user_name://头像  名字
                // Signed-out taps open LoginActivity with flag "mine_login", the same name
                // messageEvent reacts to.
                if (App.userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);

                }
                break;

            case R.id.open_vip_btn://会员中心
                if (App.userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), VipManagerActivity.class);
                    startActivity(intent);

                }

                break;

            case R.id.mine_collection_btn://我的收藏
                if (App.userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);

                } else {
                    intent.setClass(getActivity(), CollectionActivity.class);
                    startActivity(intent);

                }
                break;

            case R.id.mine_help_btn://帮助中心
                if (App.userInfo == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine_login");
                    startActivity(intent);

                } else {
                    // Help opens AgreementActivity with a title and a page URL in the extras.
                    intent.setClass(getActivity(), AgreementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "帮助中心");
                    bundle.putString("url", "https://app.example/nyv1/index/feqnew?drivers=android");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.mine_setting_btn://设置
                // Settings is the only entry that opens without a login check.
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;


            default:
                break;
        }


    }
}
