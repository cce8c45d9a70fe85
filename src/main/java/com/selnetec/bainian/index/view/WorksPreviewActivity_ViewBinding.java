/*
 * Binds a WorksPreviewActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also routes clicks from seven of those
 * views to the activity's one onClick(View), which must tell them apart by the view's id. The
 * binding keeps its own references to those seven views so that unbind can detach their listeners.
 * unbind is meant to run once; afterwards every bound activity field is null, and a second call
 * throws.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.weight.JiaoZiPlayer;

public class WorksPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null, and that null is what marks the binding as
   * already cleared.
   */
  private WorksPreviewActivity target;

  /**
   * This and the six fields below hold the clickable views only so unbind can remove their
   * listeners; the activity's own fields are cleared separately.
   */
  private View viewdownworkbtn;

  private View viewworkeditbtn;

  private View viewdeletework;

  private View viewreturnbtn;

  private View viewdownworkbtntts;

  private View viewtvnottts;

  private View viewtvtts;

  @UiThread
  public WorksPreviewActivity_ViewBinding(WorksPreviewActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; this only works after the activity has set its content view, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksPreviewActivity_ViewBinding(final WorksPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source, and castView throws if the view has another type, so a layout change that drops or
    // retypes one of these ids fails here at bind time instead of leaving a null field.
    target.imageViewCover = Utils.findRequiredViewAsType(source, R.id.imageView_cover, "field 'imageViewCover'", ImageView.class);
    // Clickable views are found once as plain View, cast for the activity's field, then kept in
    // this class for unbind.
    view = Utils.findRequiredView(source, R.id.down_work_btn, "field 'downWorkBtn' and method 'onClick'");
    target.downWorkBtn = Utils.castView(view, R.id.down_work_btn, "field 'downWorkBtn'", LinearLayout.class);
    viewdownworkbtn = view;
    // ButterKnife's debouncing listener ignores taps that arrive before its posted re-enable step
    // has run; it passes the tapped view on so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_edit_btn, "field 'workEditBtn' and method 'onClick'");
    target.workEditBtn = Utils.castView(view, R.id.work_edit_btn, "field 'workEditBtn'", LinearLayout.class);
    viewworkeditbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workName = Utils.findRequiredViewAsType(source, R.id.work_name, "field 'workName'", TextView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", JiaoZiPlayer.class);
    target.relativeLayoutContent = Utils.findRequiredViewAsType(source, R.id.relativeLayout_content, "field 'relativeLayoutContent'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_work, "field 'deleteWork' and method 'onClick'");
    target.deleteWork = Utils.castView(view, R.id.delete_work, "field 'deleteWork'", TextView.class);
    viewdeletework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    viewreturnbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_work_btn_tts, "field 'downWorkBtnTts' and method 'onClick'");
    target.downWorkBtnTts = Utils.castView(view, R.id.down_work_btn_tts, "field 'downWorkBtnTts'", LinearLayout.class);
    viewdownworkbtntts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_tts, "field 'tv_not_tts' and method 'onClick'");
    target.tv_not_tts = Utils.castView(view, R.id.tv_not_tts, "field 'tv_not_tts'", TextView.class);
    viewtvnottts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tts, "field 'tv_tts' and method 'onClick'");
    target.tv_tts = Utils.castView(view, R.id.tv_tts, "field 'tv_tts'", TextView.class);
    viewtvtts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksPreviewActivity target = this.target;
    // The check comes before any clearing, so a repeated unbind throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still reads these fields sees null, so it must not touch them
    // once unbind has run.
    target.imageViewCover = null;
    target.downWorkBtn = null;
    target.workEditBtn = null;
    target.workName = null;
    target.videoPlay = null;
    target.relativeLayoutContent = null;
    target.containerLayout = null;
    target.deleteWork = null;
    target.returnBtn = null;
    target.downWorkBtnTts = null;
    target.tv_not_tts = null;
    target.tv_tts = null;
    target.layout_tips = null;

    // Removing the listener drops the anonymous listener's hold on the activity before the view
    // reference itself is released.
    viewdownworkbtn.setOnClickListener(null);
    viewdownworkbtn = null;

    viewworkeditbtn.setOnClickListener(null);
    viewworkeditbtn = null;

    viewdeletework.setOnClickListener(null);
    viewdeletework = null;

    viewreturnbtn.setOnClickListener(null);
    viewreturnbtn = null;

    viewdownworkbtntts.setOnClickListener(null);
    viewdownworkbtntts = null;

    viewtvnottts.setOnClickListener(null);
    viewtvnottts = null;

    viewtvtts.setOnClickListener(null);
    viewtvtts = null;
  }
}
