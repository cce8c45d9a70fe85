/*
 * Looks up views in a given view hierarchy by id, stores 17 of them in fields of a
 * VipManagerActivity, and sends clicks on eight of them to that activity's onViewClicked. The
 * constructor must run first: it fills the activity's fields and keeps its own reference to each
 * clickable view. unbind then reverses this by clearing the activity's fields, removing the eight
 * listeners and dropping its references. unbind works only once, because it sets target to null
 * and checks that field on entry.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class VipManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private VipManagerActivity target;

  /**
   * Each of these eight fields holds one clickable view so unbind can remove its listener later
   * without looking it up again.
   */
  private View view7f090282;

  private View view7f090048;

  private View view7f0902ec;

  private View view7f09022f;

  private View view7f09014c;

  private View view7f0900c4;

  private View view7f090062;

  private View view7f0901d8;

  @UiThread
  public VipManagerActivity_ViewBinding(VipManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipManagerActivity_ViewBinding(final VipManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description goes
    // into that error message to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the same kind of
    // described error if it is not.
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view7f090282 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so onViewClicked must tell the views apart by
        // the View it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_details, "field 'accountDetails' and method 'onViewClicked'");
    target.accountDetails = Utils.castView(view, R.id.account_details, "field 'accountDetails'", TextView.class);
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and it attaches no
    // listener, so these six views are bound for display only.
    target.vipUserHeadImg = Utils.findRequiredViewAsType(source, R.id.vip_user_head_img, "field 'vipUserHeadImg'", ImageView.class);
    target.vipUserName = Utils.findRequiredViewAsType(source, R.id.vip_user_name, "field 'vipUserName'", TextView.class);
    target.vipValidity = Utils.findRequiredViewAsType(source, R.id.vip_validity, "field 'vipValidity'", TextView.class);
    target.vpDownTime = Utils.findRequiredViewAsType(source, R.id.vp_down_time, "field 'vpDownTime'", TextView.class);
    target.accountList = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'accountList'", RecyclerView.class);
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_service, "field 'termsService' and method 'onViewClicked'");
    target.termsService = Utils.castView(view, R.id.terms_service, "field 'termsService'", TextView.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onViewClicked'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_problems, "field 'haveProblems' and method 'onViewClicked'");
    target.haveProblems = Utils.castView(view, R.id.have_problems, "field 'haveProblems'", TextView.class);
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no click handler, unlike couponListBtn just below, which is also a
    // RelativeLayout.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_list_btn, "field 'couponListBtn' and method 'onViewClicked'");
    target.couponListBtn = Utils.castView(view, R.id.coupon_list_btn, "field 'couponListBtn'", RelativeLayout.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ae_btn, "field 'aeBtn' and method 'onViewClicked'");
    target.aeBtn = Utils.castView(view, R.id.ae_btn, "field 'aeBtn'", TextView.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn, "field 'localBtn' and method 'onViewClicked'");
    target.localBtn = Utils.castView(view, R.id.local_btn, "field 'localBtn'", TextView.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two status images are looked up last and are not clickable.
    target.aeBtnStatus = Utils.findRequiredViewAsType(source, R.id.ae_btn_status, "field 'aeBtnStatus'", ImageView.class);
    target.localBtnStatus = Utils.findRequiredViewAsType(source, R.id.local_btn_status, "field 'localBtnStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipManagerActivity target = this.target;
    // A second unbind call throws here instead of running setOnClickListener on references that
    // have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    // Nulling the activity's fields means code that reads them after unbind sees null instead of
    // views from the old hierarchy.
    target.returnBtn = null;
    target.accountDetails = null;
    target.vipUserHeadImg = null;
    target.vipUserName = null;
    target.vipValidity = null;
    target.vpDownTime = null;
    target.accountList = null;
    target.vipPrice = null;
    target.termsService = null;
    target.privacyPolicy = null;
    target.haveProblems = null;
    target.relativeLayout = null;
    target.couponListBtn = null;
    target.aeBtn = null;
    target.localBtn = null;
    target.aeBtnStatus = null;
    target.localBtnStatus = null;

    // Removing the listener matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the activity reachable.
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
