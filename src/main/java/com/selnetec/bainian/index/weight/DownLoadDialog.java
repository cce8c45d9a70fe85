/*
 * setTotal must be called before setMessage, because setMessage reads the stored total for both
 * the bar and the size text.
 */
package com.selnetec.bainian.index.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnetec.bainian.App;
import com.selnetec.bainian.R;

/**
 * Shows a download's progress.
 */
public class DownLoadDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView progressText;
    private long total;

    public DownLoadDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        progressBar = findViewById(R.id.download_progress);
        progressText = findViewById(R.id.download_progress_text);
    }

    /**
     * The cancel rule is set before show so it applies from the moment the dialog appears.
     */
    public void customShow(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setMessage(long current) {
        // current * 100 is computed in long before dividing, so large byte counts do not overflow;
        // with current 512 and total 2048 this gives 25. While total is still 0 the bar stays at 0
        // instead of dividing by zero.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        progressBar.setProgress(percent);
        progressText.setText(App.kbToMb(current) + "/" + App.kbToMb(total));
    }
}
