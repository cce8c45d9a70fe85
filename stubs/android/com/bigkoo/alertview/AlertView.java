/* Stand-in for the AlertView library (not served by a registry): the same calls over Android's AlertDialog. Cancel answers position -1, the other buttons 0, 1, ... */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {ActionSheet, Alert}

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, w) -> click(onItemClickListener, -1));
        }
        // Only the first two destructive or other buttons get a dialog button here, and style is
        // ignored; the AlertView library shows every button.
        if (buttons.size() > 0) {
            builder.setPositiveButton(buttons.get(0), (d, w) -> click(onItemClickListener, 0));
        }
        if (buttons.size() > 1) {
            builder.setNeutralButton(buttons.get(1), (d, w) -> click(onItemClickListener, 1));
        }
        dialog = builder.create();
    }

    private void click(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
