/*
 * Keeps one PopupWindow in a shared singleton and reuses it for whichever panel was last set as
 * its content. Calls go in order: initPopupWindow stores the context and builds the window,
 * chargeMakePopupWindow inflates the charge layout with that context, the setters fill the order
 * fields, and then showPopupWindowFromBotton shows the panel. Payment runs on an io thread, and
 * its result comes back on the main thread, where it updates the panel's result text.
 */
package com.selnetec.bainian.index.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One popup at a time: the filter panel from the top, or the charge panel from the bottom, which
 * hands its order to the payment SDK and posts "recharge_success" when it is paid.
 */
public class PopupWindowUtils {
    /**
     * One shared instance, so its context, activity and order fields stay in place between screens
     * until they are set again.
     */
    private static final PopupWindowUtils INSTANCE = new PopupWindowUtils();
    private PopupWindow popupWindow;
    private Context context;
    private Activity activity;
    private String money;
    private int recharge_type;
    private String deductionid;
    private TextView chargeResult;

    public static PopupWindowUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier window. The width fills the parent and the height wraps the content,
     * and focusable plus outside-touchable let a tap outside dismiss it.
     */
    public PopupWindow initPopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public void makePopupWindowFromBottom(View contentView) {
        // A view can have only one parent, so it is detached from any previous parent before it
        // becomes the window's content.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        popupWindow.setContentView(contentView);
    }

    public void showPopupWindowFromTop(View parent, int x, int y) {
        popupWindow.showAtLocation(parent, Gravity.TOP, x, y);
    }

    public void showPopupWindowFromBotton(View parent, int x, int y) {
        // Needs chargeMakePopupWindow first, so that chargeResult and charge_money exist. It
        // clears the last result and shows the amount: a money of "30" reads 支付30元.
        chargeResult.setText("");
        ((TextView) popupWindow.getContentView().findViewById(R.id.charge_money)).setText("支付" + money + "元");
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, x, y);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void chargeMakePopupWindow(int layoutId) {
        // Inflated with no parent, so that makePopupWindowFromBottom can attach it as the popup's
        // whole content.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        chargeResult = view.findViewById(R.id.charge_result);
        view.findViewById(R.id.charge_pay_btn).setOnClickListener(v -> pay());
        view.findViewById(R.id.charge_close_btn).setOnClickListener(v -> dismissPopupWindow());
        makePopupWindowFromBottom(view);
    }

    private void pay() {
        // The order joins the setters' values as key=value pairs. App.userInfo must be set, and
        // fields never set go in as null or 0.
        String order = "userid=" + App.userInfo.getUserid() + "&product_id=" + deductionid
                + "&recharge_type=" + recharge_type + "&money=" + money;
        // payV2 blocks, so it runs on an io thread with the activity from setActivity, and the
        // result is observed on the main thread so it can touch views. An exception shows 支付失败.
        Observable.fromCallable(() -> new PayTask(activity).payV2(order, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayResult, e -> chargeResult.setText("支付失败"));
    }

    private void onPayResult(Map<String, String> result) {
        // Only a resultStatus of "9000" counts as paid: the panel closes and EventBus subscribers
        // receive recharge_success. Any other status leaves the panel open and shows 未支付.
        if ("9000".equals(result.get("resultStatus"))) {
            chargeResult.setText("支付成功");
            dismissPopupWindow();
            EventBus.getDefault().post(new MessageEvent("recharge_success", null));
        } else {
            chargeResult.setText("未支付");
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    public void setDeductionid(String deductionid) {
        this.deductionid = deductionid;
    }
}
