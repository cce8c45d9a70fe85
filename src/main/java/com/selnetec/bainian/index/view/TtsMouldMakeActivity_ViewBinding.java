/*
 * Wires a text-to-speech template screen by assigning sixteen view fields on the activity and
 * attaching click handlers to eight views. All eight handlers forward the clicked view to the
 * activity's single onViewClicked method. Four of the clickable views are also stored in activity
 * fields, while the other four are looked up only to receive a listener. Each clickable view is
 * also kept in a private field of this class so unbind can detach its listener. The binding lives
 * from construction until one call to unbind, which clears the activity fields, removes the
 * listeners and drops the stored views.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class TtsMouldMakeActivity_ViewBinding implements Unbinder {
    private TtsMouldMakeActivity target;

    /**
     * There is one holder per clicked view. Each keeps its view reachable so unbind can call
     * setOnClickListener(null) on it.
     */
    private View view7f09034b;

    private View view7f090182;

    private View view7f090341;

    private View view7f090330;

    private View view7f090282;

    private View view7f0901a4;

    private View view7f0901ae;

    private View view7f0901a5;

    @UiThread
    public TtsMouldMakeActivity_ViewBinding(TtsMouldMakeActivity target) {
        // The decor view is the search root, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TtsMouldMakeActivity_ViewBinding(final TtsMouldMakeActivity target, View source) {
        this.target = target;

        // This variable is reused for each clickable view. The view is found once as a plain View,
        // cast for the activity field where one exists, saved in its holder and given a listener.
        View view;
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tvTextNumber, "field 'tvTextNumber'", TextView.class);
        // The description string names both the field and the handler method, so a failed lookup
        // reports which binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_tts, "field 'tv_tts' and method 'onViewClicked'");
        target.tv_tts = Utils.castView(view, R.id.tv_tts, "field 'tv_tts'", TextView.class);
        view7f09034b = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. Because all eight handlers share one method,
                // onViewClicked must tell the views apart by their id.
                target.onViewClicked(p0);
            }
        });
        target.img_speaker_head = Utils.findRequiredViewAsType(source, R.id.img_speaker_head, "field 'img_speaker_head'", ImageView.class);
        target.tv_speaker_name = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tv_speaker_name'", TextView.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        // This follows the same pattern as tv_tts: a required lookup, a cast for the field, a
        // stored holder and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.img_mp3, "field 'img_mp3' and method 'onViewClicked'");
        target.img_mp3 = Utils.castView(view, R.id.img_mp3, "field 'img_mp3'", ImageView.class);
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_mp3_time = Utils.findRequiredViewAsType(source, R.id.tv_mp3_time, "field 'tv_mp3_time'", TextView.class);
        target.tv_mould_time = Utils.findRequiredViewAsType(source, R.id.tv_mould_time, "field 'tv_mould_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        target.llKeyboardShow = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_show, "field 'llKeyboardShow'", LinearLayout.class);
        target.rulerSeekbar = Utils.findRequiredViewAsType(source, R.id.ruler_seekbar, "field 'rulerSeekbar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvStop, "field 'tvStop' and method 'onViewClicked'");
        target.tvStop = Utils.castView(view, R.id.tvStop, "field 'tvStop'", TextView.class);
        view7f090330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_playing = Utils.findRequiredViewAsType(source, R.id.img_playing, "field 'img_playing'", ImageView.class);
        // No activity field is bound here. The view is needed only for its click handler, so its
        // lookup message names just the method.
        view = Utils.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
        view7f090282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_speaker, "method 'onViewClicked'");
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_volume, "method 'onViewClicked'");
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_speed, "method 'onViewClicked'");
        view7f0901a5 = view;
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
        TtsMouldMakeActivity target = this.target;
        // A second unbind throws here before it reaches the holders below, which the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen view fields on the activity are cleared so it no longer references the
        // layout.
        target.etInput = null;
        target.tvTextNumber = null;
        target.tv_tts = null;
        target.img_speaker_head = null;
        target.tv_speaker_name = null;
        target.tv_volume = null;
        target.tv_speed = null;
        target.img_mp3 = null;
        target.tv_mp3_time = null;
        target.tv_mould_time = null;
        target.tv_save = null;
        target.layout_bottom = null;
        target.llKeyboardShow = null;
        target.rulerSeekbar = null;
        target.tvStop = null;
        target.img_playing = null;

        // Removing each listener detaches the anonymous handler, which holds a reference to the
        // activity, from its view. The holder is then dropped.
        view7f09034b.setOnClickListener(null);
        view7f09034b = null;
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
    }
}
