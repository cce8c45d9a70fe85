/*
 * Binds four views of an EditVideoFragment into its fields from a given root view, and clears them
 * again on unbind. The constructor looks each view up by id and casts it to the widget type the
 * field expects. A missing view stops binding. unbind nulls the stored target before the fields,
 * so a second call is rejected.
 */
package com.selnetec.bainian.index.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.weight.DottedLine;
import com.selnetec.bainian.index.weight.sticker.IMGView;

public class EditVideoFragment_ViewBinding implements Unbinder {
  private EditVideoFragment target;

  @UiThread
  public EditVideoFragment_ViewBinding(EditVideoFragment target, View source) {
    this.target = target;

    target.imgFrameBg = Utils.findRequiredViewAsType(source, R.id.img_frame_bg, "field 'imgFrameBg'", IMGView.class);
    target.layout_line_bg = Utils.findRequiredViewAsType(source, R.id.layout_line_bg, "field 'layout_line_bg'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", DottedLine.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", DottedLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the fragment once unbind has
    // run.
    this.target = null;

    target.imgFrameBg = null;
    target.layout_line_bg = null;
    target.line1 = null;
    target.line2 = null;
  }
}
