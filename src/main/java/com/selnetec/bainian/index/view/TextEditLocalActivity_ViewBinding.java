/*
 * Binds the views of a text-editing screen onto fields of its activity and releases them again.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each view by resource id and casts it to
 * the field's type. unbind may run once after binding, and it sets every field back to null so the
 * activity no longer holds the views.
 */
package com.selnetec.bainian.index.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetec.bainian.R;

public class TextEditLocalActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it to null, and that is how a
     * second unbind call is detected.
     */
    private TextEditLocalActivity target;

    @UiThread
    public TextEditLocalActivity_ViewBinding(TextEditLocalActivity target) {
        // Searching the decor view means the activity's content view must already be set, or the
        // required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextEditLocalActivity_ViewBinding(TextEditLocalActivity target, View source) {
        this.target = target;

        // Each lookup is required. If the id is absent or the view is not of the given class, the
        // library throws, and the quoted field name goes into the error message.
        target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back_text_edit, "field 'imageView_back'", ImageView.class);
        target.imageView_head_ok = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok, "field 'imageView_head_ok'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
        target.radioGroup_menu = Utils.findRequiredViewAsType(source, R.id.radioGroup_menu, "field 'radioGroup_menu'", RadioGroup.class);
        target.imageView_left = Utils.findRequiredViewAsType(source, R.id.imageView_left, "field 'imageView_left'", ImageView.class);
        target.imageView_right = Utils.findRequiredViewAsType(source, R.id.imageView_right, "field 'imageView_right'", ImageView.class);
        target.imageView_center = Utils.findRequiredViewAsType(source, R.id.imageView_center, "field 'imageView_center'", ImageView.class);
        target.relativeLayout_default_font = Utils.findRequiredViewAsType(source, R.id.relativeLayout_default_font, "field 'relativeLayout_default_font'", RelativeLayout.class);
        target.relativeLayout_edit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_edit, "field 'relativeLayout_edit'", RelativeLayout.class);
        // The view found under this id is cast to ScrollView, not RelativeLayout, so the field's
        // declared type must accept a ScrollView.
        target.relativeLayout_editView = Utils.findRequiredViewAsType(source, R.id.linearLayout_edit, "field 'relativeLayout_editView'", ScrollView.class);
        target.imageView_test = Utils.findRequiredViewAsType(source, R.id.imageView_test, "field 'imageView_test'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextEditLocalActivity target = this.target;
        // A repeated call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.imageView_back = null;
        target.imageView_head_ok = null;
        target.relativeLayout = null;
        target.relativeLayout_all = null;
        target.radioGroup_menu = null;
        target.imageView_left = null;
        target.imageView_right = null;
        target.imageView_center = null;
        target.relativeLayout_default_font = null;
        target.relativeLayout_edit = null;
        target.relativeLayout_editView = null;
        target.imageView_test = null;
    }
}
