/*
 * Wraps a Dialog rather than extending one. The constructor inflates the layout and wires both
 * buttons; the caller then sets the data, the force flag and the APK URL before calling
 * showDialog. setApkUrl must be called before the update button can be tapped, because download
 * reads apkUrl directly. XutilsHttp reports progress, the result and the end of the download
 * through callbacks, and these update the dialog's own progress bar and button.
 */
package com.selnetec.bainian.index.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.index.bean.VersionUpdate;
import com.selnetec.bainian.index.util.XDownLoadCallBack;
import com.selnetec.bainian.index.util.XutilsHttp;

import java.io.File;

/**
 * Offers a new version: its number and notes; the update button downloads the APK into
 * App.apkDir and asks Android to install it. A forced update cannot be dismissed.
 */
public class UpdateDialogNew {
    private final Context context;
    private final Dialog dialog;
    private final TextView versionText, contentText, updateBtn, cancelBtn;
    private final ProgressBar progressBar;
    private String apkUrl;

    public UpdateDialogNew(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.dialog_update);
        versionText = dialog.findViewById(R.id.update_version);
        contentText = dialog.findViewById(R.id.update_content);
        updateBtn = dialog.findViewById(R.id.update_btn);
        cancelBtn = dialog.findViewById(R.id.update_cancel_btn);
        progressBar = dialog.findViewById(R.id.update_progress);
        updateBtn.setOnClickListener(v -> download());
        // Cancel only dismisses the dialog; nothing else is undone.
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
    }

    public void setData(VersionUpdate versionUpdate) {
        versionText.setText("发现新版本 V" + versionUpdate.getVersion());
        contentText.setText(versionUpdate.getContent());
    }

    public void isForceUpdate(boolean force) {
        // A forced update turns off dismissal by back or outside taps and removes the cancel
        // button entirely (GONE takes no space), so only the update button remains.
        dialog.setCancelable(!force);
        cancelBtn.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void showDialog() {
        dialog.show();
    }

    private void download() {
        // Disabling the button stops a second tap from starting a parallel download until
        // onFinished turns it back on.
        updateBtn.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // The file name is the URL's last path segment, so ".../app/v2.apk" becomes "v2.apk"; it
        // is appended directly to App.apkDir, so that directory path is expected to end with a
        // separator.
        String name = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        XutilsHttp.getInstance().downFile(apkUrl, App.apkDir + name, new XDownLoadCallBack() {
            @Override
            public void onstart() {
                progressBar.setProgress(0);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Percent is computed in long arithmetic, and while total is 0 it stays 0 instead
                // of dividing by zero.
                progressBar.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            }

            @Override
            public void onSuccess(File result) {
                progressBar.setProgress(100);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The downloaded file is offered to the system with the APK MIME type; NEW_TASK is
                // added because the stored context need not be an Activity.
                intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(String e) {
                // A failure only shows a toast; the dialog stays open so the user can try again
                // once the button is re-enabled.
                ToastUtil.show("下载失败");
            }

            @Override
            public void onFinished() {
                updateBtn.setEnabled(true);
            }
        });
    }
}
