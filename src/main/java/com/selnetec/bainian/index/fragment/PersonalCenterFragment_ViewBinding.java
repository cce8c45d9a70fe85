/*
 * Connects PersonalCenterFragment's view fields and click handler to a layout's views, and later
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target. The six clickable views also get a listener forwarding to
 * target.onViewClicked and are kept in this class's view fields so unbind can detach those
 * listeners. unbind works only once per instance.
 */
package com.selnetec.bainian.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PersonalCenterFragment target;

  /**
   * This field and the five view fields below each hold one clickable view, this one mine_head, so
   * that unbind can remove its listener.
   */
  private View view7f0901f2;

  private View view7f0901fa;

  private View view7f090215;

  private View view7f0901f0;

  private View view7f0901f4;

  private View view7f0901f7;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from source, so a
    // layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onViewClicked'");
    target.mineHead = Utils.castView(view, R.id.mine_head, "field 'mineHead'", ImageView.class);
    view7f0901f2 = view;
    // The debouncing listener suppresses rapid repeated clicks, then passes the clicked view to
    // onViewClicked, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one step and keep no extra reference here.
    target.mineHeadLayout = Utils.findRequiredViewAsType(source, R.id.mine_head_layout, "field 'mineHeadLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_user_name, "field 'mineUserName' and method 'onViewClicked'");
    target.mineUserName = Utils.castView(view, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineVipTime = Utils.findRequiredViewAsType(source, R.id.mine_vip_time, "field 'mineVipTime'", TextView.class);
    target.mineUserMessageLayout = Utils.findRequiredViewAsType(source, R.id.mine_user_message_layout, "field 'mineUserMessageLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.open_vip_btn, "field 'openVipBtn' and method 'onViewClicked'");
    target.openVipBtn = Utils.castView(view, R.id.open_vip_btn, "field 'openVipBtn'", TextView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection_btn, "field 'mineCollectionBtn' and method 'onViewClicked'");
    target.mineCollectionBtn = Utils.castView(view, R.id.mine_collection_btn, "field 'mineCollectionBtn'", RelativeLayout.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_btn, "field 'mineHelpBtn' and method 'onViewClicked'");
    target.mineHelpBtn = Utils.castView(view, R.id.mine_help_btn, "field 'mineHelpBtn'", RelativeLayout.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_btn, "field 'mineSettingBtn' and method 'onViewClicked'");
    target.mineSettingBtn = Utils.castView(view, R.id.mine_setting_btn, "field 'mineSettingBtn'", RelativeLayout.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds the views after unbinding.
    target.mineHead = null;
    target.mineHeadLayout = null;
    target.mineUserName = null;
    target.mineVipTime = null;
    target.mineUserMessageLayout = null;
    target.openVipBtn = null;
    target.mineCollectionBtn = null;
    target.mineHelpBtn = null;
    target.mineSettingBtn = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
