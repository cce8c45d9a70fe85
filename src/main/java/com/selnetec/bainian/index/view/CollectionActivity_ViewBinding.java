/*
 * Connects CollectionActivity's four view fields to views looked up by id under a root view, and
 * routes return-button clicks to onViewClicked; unbind reverses both.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View view7f090282;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.collectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionList'", RecyclerView.class);
    target.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
    target.collectionListRefresh = Utils.findRequiredViewAsType(source, R.id.collection_list_refresh, "field 'collectionListRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view7f090282 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionList = null;
    target.listNoData = null;
    target.collectionListRefresh = null;
    target.returnBtn = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
