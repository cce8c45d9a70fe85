/*
 * Connects SearchActivity to its layout. The constructor finds twelve views by id, checks each
 * one's type and writes it into the matching activity field. The clearTxt, searchCancel and
 * delete_history_btn views also get debouncing listeners that call the activity's single
 * onViewClicked, which tells them apart by id. The one-argument constructor binds against the
 * window's decor view, so setContentView must come first. unbind nulls each activity field and
 * detaches the three listeners, dropping the references in both directions.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.weight.SearchTipsGroupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the clearTxt listener; view7f0903ec and view7f0901ff do the same for
   * searchCancel and delete_history_btn.
   */
  private View view7f0901e6;

  private View view7f0903ec;

  private View view7f0901ff;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
    // findRequiredView throws if the id is absent, using this description to name the field and
    // the handler; castView then checks the type on its own, so the error can tell which step
    // failed.
    view = Utils.findRequiredView(source, R.id.clearTxt, "field 'clearTxt' and method 'onViewClicked'");
    target.clearTxt = Utils.castView(view, R.id.clearTxt, "field 'clearTxt'", ImageView.class);
    view7f0901e6 = view;
    // Each click source gets its own debouncing listener, but all three forward to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", TextView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayoutSearch = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayoutSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_history_btn, "field 'deleteHistoryBtn' and method 'onViewClicked'");
    target.deleteHistoryBtn = Utils.castView(view, R.id.delete_history_btn, "field 'deleteHistoryBtn'", ImageView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTipsHistory = Utils.findRequiredViewAsType(source, R.id.searchTips_history, "field 'searchTipsHistory'", SearchTipsGroupView.class);
    target.relativeLayoutCaixiang = Utils.findRequiredViewAsType(source, R.id.relativeLayout_caixiang, "field 'relativeLayoutCaixiang'", LinearLayout.class);
    // searchList is bound from the id mViewPager and must be a RecyclerView, or the type check
    // throws.
    target.searchList = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'searchList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
    target.searchTipsHot = Utils.findRequiredViewAsType(source, R.id.searchTips_hot, "field 'searchTipsHot'", SearchTipsGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.clearTxt = null;
    target.searchLayout = null;
    target.searchCancel = null;
    target.relativeLayoutSearch = null;
    target.deleteHistoryBtn = null;
    target.searchTipsHistory = null;
    target.relativeLayoutCaixiang = null;
    target.searchList = null;
    target.smartRefreshLayout = null;
    target.listNoData = null;
    target.searchTipsHot = null;

    // Listeners are removed through the views stored here, not the activity fields nulled above,
    // so this still works after those fields are cleared.
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
