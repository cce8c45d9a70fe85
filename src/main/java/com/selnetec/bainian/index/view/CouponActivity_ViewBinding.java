/*
 * Connects CouponActivity's six view fields to views looked up by id under a root view, and routes
 * return-button clicks to onViewClicked; unbind clears every field and the listener.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View view7f090282;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The window's decor view is used as the root, so the content layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // The return button is looked up untyped first, so the same view can be cast into the field
    // and also kept in view7f090282 for unbind.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Required lookups throw when an id is missing or the view is of another type, so a layout
    // lacking any of these views fails at bind time.
    target.couponRadioGroup = Utils.findRequiredViewAsType(source, R.id.coupon_radio_group, "field 'couponRadioGroup'", RadioGroup.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.availableCouponBtn = Utils.findRequiredViewAsType(source, R.id.available_coupon_btn, "field 'availableCouponBtn'", RadioButton.class);
    target.usedCouponBtn = Utils.findRequiredViewAsType(source, R.id.used_coupon_btn, "field 'usedCouponBtn'", RadioButton.class);
    target.invalidCouponBtn = Utils.findRequiredViewAsType(source, R.id.invalid_coupon_btn, "field 'invalidCouponBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Calling unbind twice fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.couponRadioGroup = null;
    target.couponList = null;
    target.availableCouponBtn = null;
    target.usedCouponBtn = null;
    target.invalidCouponBtn = null;

    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
