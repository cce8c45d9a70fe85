/*
 * Signs in through the UMeng share SDK, which answers through this activity as its UMAuthListener.
 * onComplete copies the platform profile into params and calls requestTask(1), and onRequestData
 * sends params through the presenter. onSuccess keeps the user in App.userInfo and in preferences,
 * then posts the event and closes.
 */
package com.selnetec.bainian.index.view;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in through WeChat or QQ: the platform's profile goes to nyv1/token/oauth, the answer
 * becomes App.userInfo, and MessageEvent(flag, or "login_success") tells the open screens.
 */
public class LoginActivity extends BaseActivity implements UMAuthListener {
    private PosterPresenter posterPresenter;
    /**
     * Reused between attempts. onComplete clears it first, so no field from an earlier sign-in
     * carries over.
     */
    private final Map<String, String> params = new HashMap<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        // getPlatformInfo authorizes and fetches the profile in one step, and answers through this
        // listener.
        findViewById(R.id.wechat_login_btn).setOnClickListener(v -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this));
        findViewById(R.id.qq_login_btn).setOnClickListener(v -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this));
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        params.clear();
        // Any platform other than WEIXIN is sent as "qq".
        params.put("type", platform == SHARE_MEDIA.WEIXIN ? "wx" : "qq");
        // uid, name and iconurl are the SDK's profile keys; a missing key goes in as null.
        params.put("openid", data.get("uid"));
        params.put("nickname", data.get("name"));
        params.put("avatar", data.get("iconurl"));
        params.put("oaid", App.getOaid());
        requestTask(1);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtil.show("登录失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show("已取消登录");
    }

    @Override
    public void onRequestData(int type, String... extras) {
        posterPresenter.authoriLogin(params, type, 4);
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        App.userInfo = (UserInfo) result.getData();
        // Saved under "userBean", the same key that SettingActivity clears on sign-out.
        SPUtils.saveObj2SP(this, App.userInfo, "userBean");
        // A caller can pass "flag" to name the event, so the screen that opened login can
        // recognise its own sign-in; without it, login_success is posted.
        String flag = getIntent().getStringExtra("flag");
        EventBus.getDefault().post(new MessageEvent(flag != null ? flag : "login_success", null));
        finish();
    }
}
