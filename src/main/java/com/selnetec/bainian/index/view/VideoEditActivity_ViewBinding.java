/*
 * Binds nine views of a video-editing screen onto fields of its activity and attaches no click
 * handlers. Construction looks up each view by id under the decor view, or under a given source
 * view, and casts it to the field's type. unbind may run once, and it sets all nine fields back to
 * null.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class VideoEditActivity_ViewBinding implements Unbinder {
    private VideoEditActivity target;

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity target) {
        // Searching the decor view means the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity target, View source) {
        this.target = target;

        // The id and the field are spelled differently, and the lookup matches only the id as
        // written in the layout.
        target.recyclerView_grid_video_edit = Utils.findRequiredViewAsType(source, R.id.recycleView_grid_video_edit, "field 'recyclerView_grid_video_edit'", RecyclerView.class);
        target.recyclerView_horizontal_video_edit = Utils.findRequiredViewAsType(source, R.id.recyclerView_horizontal_video_edit, "field 'recyclerView_horizontal_video_edit'", RecyclerView.class);
        target.imageView_thumb_video_edit = Utils.findRequiredViewAsType(source, R.id.imageView_thumb_video_edit, "field 'imageView_thumb_video_edit'", ImageView.class);
        target.imageView_back__video_edit = Utils.findRequiredViewAsType(source, R.id.imageView_back__video_edit, "field 'imageView_back__video_edit'", ImageView.class);
        target.textView_finish_video_edit = Utils.findRequiredViewAsType(source, R.id.textView_finish_video_edit, "field 'textView_finish_video_edit'", TextView.class);
        // The view under this id is cast to LinearLayout. If the layout gives this id another view
        // type, the lookup throws.
        target.relativeLayout_video_edit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_video_edit, "field 'relativeLayout_video_edit'", LinearLayout.class);
        target.relativeLayout_batch = Utils.findRequiredViewAsType(source, R.id.relativeLayout_batch, "field 'relativeLayout_batch'", RelativeLayout.class);
        target.tv_tts = Utils.findRequiredViewAsType(source, R.id.tv_tts, "field 'tv_tts'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoEditActivity target = this.target;
        // A repeated call throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes the guard above catch every later call.
        this.target = null;

        target.recyclerView_grid_video_edit = null;
        target.recyclerView_horizontal_video_edit = null;
        target.imageView_thumb_video_edit = null;
        target.imageView_back__video_edit = null;
        target.textView_finish_video_edit = null;
        target.relativeLayout_video_edit = null;
        target.relativeLayout_batch = null;
        target.tv_tts = null;
        target.tv_tips = null;
    }
}
