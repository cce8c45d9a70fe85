/*
 * Wires a video preview screen to its layout. The constructor looks up the title text, the player
 * view and the tv_make text, and stores them in the activity's fields. Clicks on tv_make and
 * return_btn go through debouncing listeners to the activity's single onViewClicked handler. The
 * one-argument constructor binds against the window's decor view, so the activity's content must
 * already be set. unbind clears the activity's fields and detaches both listeners, so the views
 * stop pointing back at the activity.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayPreViewVideoActivity_ViewBinding implements Unbinder {
  private PlayPreViewVideoActivity target;

  private View view7f0901b6;

  private View view7f0903de;

  @UiThread
  public PlayPreViewVideoActivity_ViewBinding(PlayPreViewVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayPreViewVideoActivity_ViewBinding(final PlayPreViewVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    // tv_make is looked up once and serves both as a field and as a click source, so the
    // description names both uses for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'tv_make' and method 'onViewClicked'");
    target.tv_make = Utils.castView(view, R.id.tv_make, "field 'tv_make'", TextView.class);
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view7f0901b6 = view;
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
    PlayPreViewVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.playerView = null;
    target.tv_make = null;

    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
