/*
 * Binds the views of a MineFragment. The constructor looks up thirteen views by id in the given
 * root view, checks each one's type and assigns it to the fragment's field of the same purpose.
 * unbind nulls those fields again. The fragment reference is the binding's only state: once unbind
 * clears it, any later unbind throws. MineFragment reads these fields in showUserInfo, initEvent
 * and onSuccess, so they are valid only between binding and unbind.
 */
package com.selnetec.bainian.index.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has another
    // type, and its message names the field. A layout that no longer matches therefore breaks when
    // the fragment binds, not later in a click or a response handler.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
    target.mineVipTime = Utils.findRequiredViewAsType(source, R.id.mine_vip_time, "field 'mineVipTime'", TextView.class);
    target.mineUserMessageLayout = Utils.findRequiredViewAsType(source, R.id.mine_user_message_layout, "field 'mineUserMessageLayout'", RelativeLayout.class);
    target.mineRechargeBtn = Utils.findRequiredViewAsType(source, R.id.mine_recharge_btn, "field 'mineRechargeBtn'", TextView.class);
    target.mineVipLayout = Utils.findRequiredViewAsType(source, R.id.mine_vip_layout, "field 'mineVipLayout'", RelativeLayout.class);
    target.mineWordBtn = Utils.findRequiredViewAsType(source, R.id.mine_word_btn, "field 'mineWordBtn'", RadioButton.class);
    target.mineSettingBtn = Utils.findRequiredViewAsType(source, R.id.mine_setting_btn, "field 'mineSettingBtn'", ImageView.class);
    target.frameMine = Utils.findRequiredViewAsType(source, R.id.frame_mine, "field 'frameMine'", FrameLayout.class);
    target.mineWorkCollectionGroup = Utils.findRequiredViewAsType(source, R.id.mine_work_collection_group, "field 'mineWorkCollectionGroup'", RadioGroup.class);
    target.mineVipRealTime = Utils.findRequiredViewAsType(source, R.id.mine_vip_real_time, "field 'mineVipRealTime'", TextView.class);
    target.feedbackQuestionBtn = Utils.findRequiredViewAsType(source, R.id.feedback_question_btn, "field 'feedbackQuestionBtn'", RelativeLayout.class);
    target.aeTemplateCouponNumber = Utils.findRequiredViewAsType(source, R.id.ae_template_coupon_number, "field 'aeTemplateCouponNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // The reference is checked and cleared before the fields are nulled, so a repeated unbind
    // throws here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.mineUserName = null;
    target.mineVipTime = null;
    target.mineUserMessageLayout = null;
    target.mineRechargeBtn = null;
    target.mineVipLayout = null;
    target.mineWordBtn = null;
    target.mineSettingBtn = null;
    target.frameMine = null;
    target.mineWorkCollectionGroup = null;
    target.mineVipRealTime = null;
    target.feedbackQuestionBtn = null;
    target.aeTemplateCouponNumber = null;
  }
}
