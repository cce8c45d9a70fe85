/*
 * Binds the views of an IndexTemplateFragment. The constructor looks up nine views by id in the
 * given root view, checks each one's type and stores it in a field of the fragment. unbind clears
 * those same fields. The fragment reference is the only state the binding keeps, so unbind can run
 * only once.
 */
package com.selnetec.bainian.index.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.weight.NoPreloadViewPager;

public class IndexTemplateFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private IndexTemplateFragment target;

  @UiThread
  public IndexTemplateFragment_ViewBinding(IndexTemplateFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has another
    // type, and its message names the field. A layout that no longer matches therefore breaks at
    // bind time rather than leaving a null field.
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", RelativeLayout.class);
    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
    target.hvChannel = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'hvChannel'", HorizontalScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoPreloadViewPager.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.loginStatusLayout = Utils.findRequiredViewAsType(source, R.id.login_status_layout, "field 'loginStatusLayout'", RelativeLayout.class);
    target.screenStatusImg = Utils.findRequiredViewAsType(source, R.id.screen_status_img, "field 'screenStatusImg'", ImageView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTemplateFragment target = this.target;
    // The reference is checked and cleared before the fields are touched, so a second unbind
    // throws here instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.rgChannel = null;
    target.hvChannel = null;
    target.viewpager = null;
    target.loginBtn = null;
    target.loginStatusLayout = null;
    target.screenStatusImg = null;
    target.screenBtn = null;
    target.parentLayout = null;
  }
}
