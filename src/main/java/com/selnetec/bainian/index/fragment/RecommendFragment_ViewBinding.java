/*
 * Binds RecommendFragment's listView and smartRefresh fields to views under a given root with
 * ButterKnife. The constructor looks up and casts each required id, failing when one is absent.
 * unbind nulls both fields and the target, so calling it twice throws IllegalStateException.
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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartRefresh = null;
  }
}
