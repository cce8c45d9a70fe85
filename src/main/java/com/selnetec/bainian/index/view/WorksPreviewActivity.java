/*
 * Shows one saved work and lets the user delete, edit, preview or download it. Drafts show only a
 * cover image sized by screen_type. Finished works play the preview video and offer two downloads:
 * a plain one, and one with the work's audio track mixed in by FFmpeg. An unpaid download first
 * confirms a coupon spend and sends the pay request (flag 3); its result supplies the download
 * URL, starts downloadFile and then reloads the user (flag 4). The pressed button sets
 * isDownLoadTts before downloadFile runs, and the download and mixing callbacks read that flag and
 * the save paths later, so these fields carry state between the steps.
 */
package com.selnetec.bainian.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.AePayBean;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.util.FileUtils;
import com.selnetec.bainian.index.util.GlideUtils;
import com.selnetec.bainian.index.util.LayoutPragramUtils;
import com.selnetec.bainian.index.util.NetWorkUtils;
import com.selnetec.bainian.index.util.PhoneInfoUtils;
import com.selnetec.bainian.index.util.ScannerFileToCamear;
import com.selnetec.bainian.index.util.StringUtils;
import com.selnetec.bainian.index.util.XDownLoadCallBack;
import com.selnetec.bainian.index.util.XutilsHttp;
import com.selnetec.bainian.index.weight.DownLoadDialog;
import com.selnetec.bainian.index.weight.JiaoZiPlayer;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品模板详情页面
 */

public class WorksPreviewActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.imageView_cover)
    ImageView imageViewCover;
    @BindView(R.id.down_work_btn)
    LinearLayout downWorkBtn;
    @BindView(R.id.work_edit_btn)
    LinearLayout workEditBtn;
    @BindView(R.id.work_name)
    TextView workName;
    /**
     * Plays the preview of a finished work; it is hidden for drafts, which show imageViewCover
     * instead.
     */
    @BindView(R.id.video_play)
    JiaoZiPlayer videoPlay;
    @BindView(R.id.relativeLayout_content)
    RelativeLayout relativeLayoutContent;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.delete_work)
    TextView deleteWork;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.down_work_btn_tts)
    LinearLayout downWorkBtnTts;
    @BindView(R.id.tv_not_tts)
    TextView tv_not_tts;
    @BindView(R.id.tv_tts)
    TextView tv_tts;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;
    /**
     * Layout shape read from the work. 1 gives a portrait cover whose height is 16/9 of its width,
     * 2 a landscape one whose height is 9/16 of its width, and any other value a square (see
     * setPreImagePrams).
     */
    private int screen_type;
    private TemplateDetailBean.ListBean.TemplateListBean templateListBean;
    /**
     * saveUrl and saveTtsUrl stay null until a download URL is known, which happens in initData
     * for non-drafts or after a successful pay; downloadFile does nothing while the needed path is
     * null. ttsCacheUrl is stamped with the time the activity is created, so each instance mixes
     * its own preview file and the exists() check never finds a mix from an earlier visit.
     */
    private String saveUrl = null, saveTtsUrl = null, ttsCacheUrl = FileUtils.whiteMusicFolder + "/" + System.currentTimeMillis() + ".mp4";
    private String downloadUrl = null;
    private LoadingDailog loadingDailog;
    private AlertView mAlertView;
    private DownLoadDialog downLoadDialog;
    private PosterPresenter posterPresenter;
    private String mp3Url = "";
    /**
     * Set by the pressed download button before downloadFile runs. Together with a non-empty
     * mp3Url, it sends the download through the audio mix instead of saving the file directly.
     */
    private boolean isDownLoadTts = false;
    /**
     * Pay response; only its download URL is used, in onSuccess for flag 3.
     */
    private AePayBean aePayBean;

    /**
     * The bundle key "work_bean" must match the key initData reads back; the bean travels as a
     * Parcelable.
     */
    public static void JumpWorkPreview(Context context, TemplateDetailBean.ListBean.TemplateListBean workBean) {
        Intent intent = new Intent(context, WorksPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("work_bean", workBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initEvent() {
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.actiivty_works_preview);
        ButterKnife.bind(this);
    }

    /**
     * Runs after setContentLayout has bound the views. The EventBus registration made here is
     * undone in onDestroy.
     */
    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        EventBus.getDefault().register(this);
        initData();
        showFullScreenButton();
    }

    private void showFullScreenButton() {
        videoPlay.setFullScreenVisible(true);
    }

    private void initData() {
        // Expects the intent built by JumpWorkPreview; getExtras returns null for an intent
        // without extras.
        templateListBean = getIntent().getExtras().getParcelable("work_bean");
        screen_type = templateListBean.getScreen_type();
        workName.setText(templateListBean.getTitle());
        // Drafts (is_draft 1) show only the cover and get no download button. Paid works (is_pay
        // 1) hide the edit button.
        videoPlay.setVisibility(templateListBean.getIs_draft() == 1 ? View.GONE : View.VISIBLE);
        workEditBtn.setVisibility(templateListBean.getIs_pay() == 1 ? View.GONE : View.VISIBLE);
        imageViewCover.setVisibility(templateListBean.getIs_draft() == 1 ? View.VISIBLE : View.GONE);
        downWorkBtn.setVisibility(templateListBean.getIs_draft() == 1 ? View.GONE : View.VISIBLE);
        mp3Url = templateListBean.getAudio_url();
        // The audio download button and its hint appear only when the work has an audio URL and is
        // not a draft.
        if (StringUtils.isNotEmpty(mp3Url)) {
            downWorkBtnTts.setVisibility(View.VISIBLE);
            layout_tips.setVisibility(View.VISIBLE);
            downWorkBtnTts.setVisibility(templateListBean.getIs_draft() == 1 ? View.GONE : View.VISIBLE);
            layout_tips.setVisibility(templateListBean.getIs_draft() == 1 ? View.GONE : View.VISIBLE);
        } else {
            downWorkBtnTts.setVisibility(View.GONE);
            layout_tips.setVisibility(View.GONE);
        }
        // Drafts get no download paths, so downloadUrl stays null for them.
        if (templateListBean.getIs_draft() == 1) {
            RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(false);
            GlideUtils.loadOptionThumb(this, templateListBean.getThumb(), imageViewCover, requestOptions);
            setPreImagePrams(screen_type);
        } else {
            LayoutPragramUtils.setScreenSize(this, screen_type, videoPlay);
            videoPlay.setUp(templateListBean.getPreview_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            Glide.with(getContext()).load(templateListBean.getThumb()).into(videoPlay.thumbImageView);
            downloadUrl = templateListBean.getDownload_url();
            // The file name is the text after the last '/'. For a URL ending in /works/clip.mp4,
            // saveUrl becomes MEDIADIR + "clip.mp4" and saveTtsUrl becomes MEDIADIR +
            // "ttsclip.mp4". The same derivation is repeated after payment in onSuccess.
            String[] strings = downloadUrl.split("/");
            createFile();
            saveUrl = App.MEDIADIR + strings[strings.length - 1];
            saveTtsUrl = App.MEDIADIR + "tts" + strings[strings.length - 1];
        }

    }

    /**
     * Sizes the draft cover from the value PhoneInfoUtils.getDisplayMetrics returns. With 1080,
     * type 1 gives 702 wide and 702*16/9 = 1248 high. Type 2 gives 918 wide and 918*9/16 = 516
     * high after integer division. Any other type gives a 540 square. FIT_XY stretches the image
     * to exactly that box.
     */
    private void setPreImagePrams(int screen_type) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewCover.getLayoutParams();
        if (screen_type == 1) {
            layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.65f);
            layoutParams.height = layoutParams.width * 16 / 9;
        } else if (screen_type == 2) {
            layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.85f);
            layoutParams.height = layoutParams.width * 9 / 16;
        } else {
            layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.5f);
            layoutParams.height = layoutParams.width;
        }
        imageViewCover.setLayoutParams(layoutParams);
        imageViewCover.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Maps request flags to presenter calls: 1 deletes the work, 3 pays for it and 4 reloads the
     * user. Each result returns to onSuccess under the same flag, and any other flag sends
     * nothing.
     */
    @Override
    public void onRequestData(int flag, String... args) {
        switch (flag) {
            case 1:
                posterPresenter.workDelete(App.userInfo.getUserid(), templateListBean.getId(), flag, 4);
                break;
            //作品付费
            case 3:
                posterPresenter.aeDoPay(App.userInfo.getUserid(), templateListBean.getId(), flag, 4);
                break;
            case 4:
                posterPresenter.getUserIndex(flag, 4, App.userInfo.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int flag, Object data, int task) {
        super.onSuccess(flag, data, task);
        // Every flag's result arrives as a RequestResultBean. Error 0 means success; any other
        // value shows the server message instead.
        RequestResultBean requestResultBean = (RequestResultBean) data;
        if (requestResultBean.getError() == 0) {
            switch (flag) {
                //删除作品
                case 1:
                    ToastUtil.show("删除成功");
                    EventBus.getDefault().post(new MessageEvent("delete_work", null));
                    finish();
                    break;
                //作品付费
                case 3:
                    // Marks the work as paid so later presses download without asking again. The
                    // pay response carries the download URL, and the save paths are rebuilt from
                    // it as in initData.
                    templateListBean.setIs_pay(1);
                    aePayBean = (AePayBean) requestResultBean.getData();
                    downloadUrl = aePayBean.getDownload_url();
                    String[] strings = downloadUrl.split("/");
                    createFile();
                    saveUrl = App.MEDIADIR + strings[strings.length - 1];
                    saveTtsUrl = App.MEDIADIR + "tts" + strings[strings.length - 1];
                    // isDownLoadTts still holds the value set by the button that led to payment,
                    // so the matching variant is downloaded.
                    downloadFile();
                    // Reloads the user so that App.userInfo, including its coupon count, reflects
                    // the spend.
                    requestTask(4);
                    break;
                case 4:
                    // Replaces the shared user, stores it under "userBean" and announces the
                    // change with the "refresh_user" event.
                    App.userInfo = (UserInfo) requestResultBean.getData();
                    SPUtils.saveObj2SP(this, App.userInfo, "userBean");
                    EventBus.getDefault().post(new MessageEvent("refresh_user", null));
                    break;
            }
        } else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    @OnClick({R.id.return_btn, R.id.delete_work, R.id.work_edit_btn, R.id.down_work_btn, R.id.down_work_btn_tts, R.id.tv_not_tts, R.id.tv_tts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.delete_work:
                // Drafts are deleted at once. Finished works ask first, and only the first button
                // (index 0, the confirm button) sends the delete request.
                if (templateListBean.getIs_draft() == 1) {
                    requestTask(1);
                } else {
                    mAlertView = new AlertView("删除作品", "作品删除后不可恢复，请确认是否删除", "取消", new String[]{"确认"}, null, this,
                            AlertView.Style.Alert, (o, position) -> {
                        // 判断点击的是第几项，第一项索引是0
                        Log.i("MDL", "position:" + position);
                        if (position == 0) {
                            requestTask(1);
                        }
                    }).setCancelable(true).setOnDismissListener(this);
                    mAlertView.show();
                }

                break;
            case R.id.work_edit_btn:
                //跳转编辑作品界面
                Intent intent = new Intent(this, VideoEditActivity.class);
                //参数申明
                Bundle bundle = new Bundle();
                // The editor receives the work id together with the type "work".
                bundle.putInt("id", templateListBean.getId());
                bundle.putString("type", "work");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //作品下载
            case R.id.down_work_btn:
                // Paid works download directly. Unpaid works with zero coupons open the VIP
                // screen; otherwise the dialog shows the coupon count, and only its confirm button
                // (position 0) sends the pay request.
                isDownLoadTts = false;
                if (templateListBean.getIs_pay() == 1) {
                    downloadFile();
                } else {
                    if (App.userInfo.getValid_coupon_counts() == 0) {
                        startActivity(new Intent(this, VipManagerActivity.class));
                    } else {
                        String message = getResources().getString(R.string.down_ae_template_hint_text);
                        mAlertView = new AlertView("温馨提示", String.format(message, App.userInfo.getValid_coupon_counts()), "取消", new String[]{"确认下载"}, null, this,
                                AlertView.Style.Alert, (o, position) -> {
                            // 判断点击的是第几项，第一项索引是0
                            if (position == 0) {
                                requestTask(3);
                            }
                        }).setCancelable(true).setOnDismissListener(this);
                        mAlertView.show();
                    }
                }
                break;
            //带tts作品下载
            case R.id.down_work_btn_tts:
                // Same as the plain download, but it sets isDownLoadTts so the downloaded file is
                // mixed with the audio track.
                isDownLoadTts = true;
                if (templateListBean.getIs_pay() == 1) {
                    downloadFile();
                } else {
                    if (App.userInfo.getValid_coupon_counts() == 0) {
                        startActivity(new Intent(this, VipManagerActivity.class));
                    } else {
                        String message = getResources().getString(R.string.down_ae_template_hint_text);
                        mAlertView = new AlertView("温馨提示", String.format(message, App.userInfo.getValid_coupon_counts()), "取消", new String[]{"确认下载"}, null, this,
                                AlertView.Style.Alert, (o, position) -> {
                            // 判断点击的是第几项，第一项索引是0
                            if (position == 0) {
                                requestTask(3);
                            }
                        }).setCancelable(true).setOnDismissListener(this);
                        mAlertView.show();
                    }
                }
                break;
            //无tts
            case R.id.tv_not_tts:
                // Switches the preview back to plain video: highlights this tab, stops the extra
                // music and every video player, then reloads the original preview URL.
                tv_not_tts.setBackground(getResources().getDrawable(R.drawable.shape_75b1ff_to_636aff_6));
                tv_not_tts.setTextColor(getResources().getColor(R.color.white));
                tv_tts.setBackground(getResources().getDrawable(R.drawable.shape_494b5b_6));
                tv_tts.setTextColor(getResources().getColor(R.color.color_7f7f7f));
                videoPlay.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPlay.setUp(templateListBean.getPreview_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                break;
            //tts
            case R.id.tv_tts:
                tv_not_tts.setBackground(getResources().getDrawable(R.drawable.shape_494b5b_6));
                tv_not_tts.setTextColor(getResources().getColor(R.color.color_7f7f7f));
                tv_tts.setBackground(getResources().getDrawable(R.drawable.shape_75b1ff_to_636aff_6));
                tv_tts.setTextColor(getResources().getColor(R.color.white));
                videoPlay.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                if (templateListBean.getPreview_url() != null) {
                    if (!new File(ttsCacheUrl).exists()) {
                        //合成
                        composeMP4AddMp3(templateListBean.getPreview_url(), true);
                    } else {
                        videoPlay.setUp(ttsCacheUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    }
                }
                break;
        }
    }


    /**
     * Checks for an existing file and for the network type before downloading. Type 1 starts the
     * download at once and type 0 only shows a toast. Any other type also downloads at once,
     * unless the "wifi" preference asks for a warning; then onItemClick starts the download after
     * the user confirms. The audio branch checks saveTtsUrl, the plain branch checks saveUrl, and
     * nothing happens while downloadUrl or that path is null.
     */
    private void downloadFile() {
        // When mp3Url is empty, even the audio button takes the plain branch.
        if (!StringUtils.isEmpty(mp3Url) && isDownLoadTts) {
            if (downloadUrl != null && saveTtsUrl != null) {
                if (!new File(saveTtsUrl).exists()) {
                    if (NetWorkUtils.getAPNType(this) == 1) {
                        //获取到HTTP下载地址开始下载
                        downLoadDialog = new DownLoadDialog
                                (this, R.style.customDialog, R.layout.dialpg_uploadfile);
                        downLoadDialog.customShow(true);
                        downVideoFile();
                    } else if (NetWorkUtils.getAPNType(this) == 0) {
                        //未连接网络 弹出提示
                        ToastUtil.show("当前无网络");
                    } else {
                        //如果为非wifi网络，则弹出提示
                        boolean isShowDialog = SPUtils.getElem2sp(this, "wifi");
                        if (isShowDialog) {
                            mAlertView = new AlertView("您正在使用非WIFI网络", "继续下载会产生流量费用，您可在[我的-设置]中取消该提醒",
                                    "取消", new String[]{"确定"}, null, this,
                                    AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                            mAlertView.show();
                        } else {
                            downLoadDialog = new DownLoadDialog
                                    (this, R.style.customDialog, R.layout.dialpg_uploadfile);
                            downLoadDialog.customShow(true);
                            downVideoFile();
                        }
                    }
                } else {
                    ToastUtil.showLong("文件已存在");
                }
            }
        } else {
            if (downloadUrl != null && saveUrl != null) {
                if (!new File(saveUrl).exists()) {
                    if (NetWorkUtils.getAPNType(this) == 1) {
                        //获取到HTTP下载地址开始下载
                        downLoadDialog = new DownLoadDialog
                                (this, R.style.customDialog, R.layout.dialpg_uploadfile);
                        downLoadDialog.customShow(true);
                        downVideoFile();
                    } else if (NetWorkUtils.getAPNType(this) == 0) {
                        //未连接网络 弹出提示
                        ToastUtil.show("当前无网络");
                    } else {
                        //如果为非wifi网络，则弹出提示
                        boolean isShowDialog = SPUtils.getElem2sp(this, "wifi");
                        if (isShowDialog) {
                            mAlertView = new AlertView("您正在使用非WIFI网络", "继续下载会产生流量费用，您可在[我的-设置]中取消该提醒",
                                    "取消", new String[]{"确定"}, null, this,
                                    AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                            mAlertView.show();
                        } else {
                            downLoadDialog = new DownLoadDialog
                                    (this, R.style.customDialog, R.layout.dialpg_uploadfile);
                            downLoadDialog.customShow(true);
                            downVideoFile();
                        }
                    }
                } else {
                    ToastUtil.showLong("文件已存在");
                }
            }
        }
    }

    /**
     * 下载文件
     */
    private void downVideoFile() {
        // In the audio case, the raw video goes to a new timestamped file in whiteMusicFolder and
        // the mix is written to saveTtsUrl afterwards. Otherwise the video is saved straight to
        // saveUrl.
        String savePath = "";
        if (!StringUtils.isEmpty(mp3Url) && isDownLoadTts) {
            savePath = FileUtils.whiteMusicFolder + "/" + System.currentTimeMillis() + ".mp4";
        } else {
            savePath = saveUrl;
        }
        // The callback needs an effectively final copy of the chosen path.
        String finalSavePath = savePath;
        XutilsHttp.getInstance().downFile(downloadUrl, savePath, new XDownLoadCallBack() {
            @Override
            public void onSuccess(File responseInfo) {
                // The audio case closes the progress dialog and hands the downloaded file to the
                // mixer. The plain case reports the path, passes the file to ScannerFileToCamear,
                // and marks the work as paid so the edit button is hidden.
                if (!StringUtils.isEmpty(mp3Url) && isDownLoadTts) {
                    downLoadDialog.dismiss();
                    //合成音频
                    composeMP4AddMp3(finalSavePath, false);
                } else {
                    ToastUtil.show("文件保存在" + responseInfo.getPath() + "中");
                    downLoadDialog.dismiss();
                    ScannerFileToCamear.scanneFileToCamear(getContext(), responseInfo);
                    templateListBean.setIs_pay(1);
                    workEditBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onstart() {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Feeds the total size and the bytes received so far to the progress dialog.
                downLoadDialog.setTotal(total);
                downLoadDialog.setMessage(current);
            }

            @Override
            public void onFail(String e) {
                // On failure only the dialog closes. The partial file is kept beside saveUrl with
                // ".tmp" added, and the next press resumes from it.
                downLoadDialog.dismiss();
            }
        });
    }

    /**
     * 合成视频
     */
    private void composeMP4AddMp3(String videoURL, boolean isPreView) {
        // Mixes the audio at mp3Url into a video with FFmpeg, writing to ttsCacheUrl for the
        // preview or to saveTtsUrl for a download. The command takes the audio as its first input
        // and the video as its second. amix combines the two audio streams for as long as the
        // longer input lasts, then -shortest ends the output with the shortest stream. The
        // superfast preset favours encoding speed over output size.
        loadingDailog = showMessageLoadingDialog2(getContext().getResources().getString(R.string.material_processing));
        String path = "";
        if (isPreView) {
            path = ttsCacheUrl;
        } else {
            path = saveTtsUrl;
        }
        // Copied for the subscriber, which deletes this path on cancel or error.
        String finalPath = path;
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(mp3Url);
        cmdlist.append("-i");
        cmdlist.append(videoURL);
        cmdlist.append("-filter_complex");
        cmdlist.append("amix=inputs=2:duration=longest:dropout_transition=2");
        cmdlist.append("-shortest");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(path);
        String[] commands = cmdlist.build();
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // Preview mode loads the mixed file into the player. Download mode reports
                // saveTtsUrl, closes the download dialog, passes the file to ScannerFileToCamear
                // and marks the work as paid.
                loadingDailog.dismiss();
                if (isPreView) {
                    videoPlay.setUp(ttsCacheUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                } else {
                    ToastUtil.show("文件保存在" + saveTtsUrl + "中");
                    downLoadDialog.dismiss();
                    ScannerFileToCamear.scanneFileToCamear(getContext(), new File(saveTtsUrl));
                    templateListBean.setIs_pay(1);
                    workEditBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onCancel() {
                loadingDailog.dismiss();
                // An unfinished output would pass the exists() checks as a finished mix.
                new File(finalPath).delete();
                ToastUtil.show(getContext().getResources().getString(R.string.cancel_success));
            }

            @Override
            public void onError(String message) {
                // Deletes the partial output for the same reason as onCancel, then shows the
                // FFmpeg message.
                loadingDailog.dismiss();
                new File(finalPath).delete();
                ToastUtil.show("服务开小差了 " + message);
            }
        });
    }

    /**
     * 创建 文件夹
     */
    private void createFile() {
        // Called before each set of save paths is derived, so the DCIM/Camera folder under
        // SAVE_PIC_PATH exists before a download starts.
        FileUtil.generateDirectory(App.SAVE_PIC_PATH + "/DCIM/", "Camera");
    }

    /**
     * Stops playback and unregisters from EventBus, matching the registration made in obtainData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlay.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the extra music and every video player so that playback stops when the screen
        // is paused.
        videoPlay.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent messageEvent) {

    }

    /**
     * Listener for the non-WiFi warning in downloadFile. The first button (index 0, confirm)
     * starts the download, and the file-exists check has already passed before the warning was
     * shown.
     */
    @Override
    public void onItemClick(Object o, int position) {
        // 判断点击的是第几项，第一项索引是0
        if (position == 0) {
            downLoadDialog = new DownLoadDialog
                    (this, R.style.customDialog, R.layout.dialpg_uploadfile);
            downLoadDialog.customShow(true);
            downVideoFile();
        }
    }

    /**
     * Dismissing any dialog here needs no action and leaves all state as it was.
     */
    @Override
    public void onDismiss(Object o) {

    }
}
