/*
 * Holds the app's settings and sign-out. The WIFI switch reads and writes the "wifi" flag in
 * preferences, and the agreement buttons open AgreementActivity with a title and a full URL.
 * Sign-out asks the server to end the session before it clears the stored user.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.base.UrlConstants;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the non-WIFI download reminder ("wifi" flag), the agreements, and signing out.
 */
public class SettingActivity extends BaseActivity {
    private PosterPresenter posterPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        ((CompoundButton) findViewById(R.id.wifi_switch)).setChecked(SPUtils.getElem2sp(this, "wifi"));
        // Sign-out is shown only when a user is signed in, which onRequestData relies on because
        // it reads App.userInfo.
        findViewById(R.id.login_out_btn).setVisibility(App.userInfo == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        ((CompoundButton) findViewById(R.id.wifi_switch)).setOnCheckedChangeListener(
                (button, checked) -> SPUtils.saveElem2sp(this, checked, "wifi"));
        findViewById(R.id.user_agreement_btn).setOnClickListener(v -> openAgreement("用户协议", UrlConstants.USER_AGREEMENT));
        findViewById(R.id.privacy_policy_btn).setOnClickListener(v -> openAgreement("隐私政策", UrlConstants.PRIVACY_POLICY));
        findViewById(R.id.login_out_btn).setOnClickListener(v -> requestTask(1));
    }

    private void openAgreement(String title, String path) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", title);
        // The constant path is appended to the HTTPS host to form the page's URL.
        intent.putExtra("url", UrlConstants.HOST_SITE_HTTPS_INDEX + path);
        startActivity(intent);
    }

    @Override
    public void onRequestData(int type, String... extras) {
        posterPresenter.exitLogin(App.userInfo.getUserid(), type, 4);
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        // On a server error the local user stays, so the app remains signed in.
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        // Clears the user in memory and the "userBean" preference that LoginActivity wrote, then
        // posts loginOut to other screens before closing.
        App.userInfo = null;
        SPUtils.clearSp(this, "userBean");
        EventBus.getDefault().post(new MessageEvent("loginOut", null));
        finish();
    }
}
