/*
 * Binds IndexContentFragment's list and refresh layout fields to views under a given root using
 * ButterKnife. The constructor looks up each required id and casts it, failing if a view is
 * missing. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.selnetec.bainian.index.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnetec.bainian.R;

public class IndexContentFragment_ViewBinding implements Unbinder {
  private IndexContentFragment target;

  @UiThread
  public IndexContentFragment_ViewBinding(IndexContentFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
  }
}
