/*
 * Sets up process-wide state when the application starts. onCreate stores the application context,
 * restores the saved user from shared preferences, configures UMeng analytics, push and sharing,
 * initialises xUtils, then creates the external cache folders and an internal generate folder.
 * Most of the class is static, so other code reads paths, the user, the OAID and the video proxy
 * through App without an instance. attachBaseContext installs MultiDex before onCreate runs, and a
 * static block registers the default pull-to-refresh header and footer when the class loads.
 * getAppContext, getVerName and getProxy read appContext, so they only work once onCreate has set
 * it.
 */
package com.selnetec.bainian;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.FontsNewBean;
import com.selnetec.bainian.index.bean.UserInfo;
import com.cykjlibrary.ChuangYingApplication;
import com.cykjlibrary.util.FileUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;

import org.xutils.x;

public class App extends ChuangYingApplication {
    public static SynchronousQueue<String> ff = new SynchronousQueue<String>();

    /**
     * 保存临时图片文件目录
     */
    public static final String SAVE_PIC_PATH = Environment
            .getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment
            .getExternalStorageDirectory().getAbsolutePath()
            : "/mnt/sdcard";

    /**
     * Base app folder, resolved once at class load from SAVE_PIC_PATH, which is the external
     * storage root when its state is mounted and /mnt/sdcard otherwise. With a root of R, each
     * folder below becomes R/cybn/<name>/, for instance R/cybn/crop/ for cropped images.
     */
    public static final String REAL_PIC_PATH = SAVE_PIC_PATH + "/cybn/";
    public static String cacheDir = REAL_PIC_PATH + "cache/";// 图片缓存地址
    public static String cropDir = REAL_PIC_PATH + "crop/";// 裁剪图片缓存地址
    public static String clipVideoDir = REAL_PIC_PATH + "clipvideo/";// 剪辑视频缓存地址
    public static String cropVideoDir = REAL_PIC_PATH + "cropvideo/";// 裁剪视频缓存地址
    public static String apkDir = REAL_PIC_PATH + "apk/";// 下载apk缓存地址
    /**
     * The camera folder sits directly under the storage root, not under /cybn/, and createDir does
     * not create it.
     */
    public static String MEDIADIR = SAVE_PIC_PATH + "/DCIM/Camera/";// 相机目录

    public static String videoThumbDir = REAL_PIC_PATH + "videoThumbNail/";// 视频缩略图
    private static Context appContext;
    public static String generate;
    /**
     * Created lazily by getProxy and then shared by every caller.
     */
    private static HttpProxyCacheServer httpProxyCache;
    /**
     * 字体列表
     */
    public static List<FontsNewBean.ListBean.FontlistBean> fonts = new ArrayList<>();
    public static String fontDir = REAL_PIC_PATH + "fonts/";// 字体存储目录
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because getAppContext on the next line and UMConfigure.init in
        // initSDK both read it.
        appContext = getApplicationContext();

        // Restores the user saved under the userBean key into the static userInfo field before the
        // SDKs start.
        userInfo = (UserInfo) SPUtils.getObjFromSp(getAppContext(), "userBean");
        initSDK();
        x.Ext.init(getInstance());
        x.Ext.setDebug(false);
        // Folders are created last, on every launch; a folder that already exists is left as it
        // is.
        createDir();
    }

    /**
     * Push setup and UMeng pre-init always run; everything after the preference check runs only
     * when the flag stored under user_privacy_key is false.
     */
    private void initSDK() {

        PushAgent.setup(this, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannel(this,
                "UMENG_CHANNEL"));
        //是否显示同意条款
        if (SPUtils.getElem2sp(this, "user_privacy_key")) {
            // A true flag ends setup here, so logging, the WeChat and QQ settings, the full
            // UMConfigure.init, push registration and the OAID request are all skipped, and
            // getOaid keeps returning "0" unless setOaid is called.
            return;
        }

        //开启日志
        UMConfigure.setLogEnabled(true);
        // Uses the APP_ID constant at the end of the class as the WeChat app id.
        PlatformConfig.setWeixin(APP_ID, "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.selnetec.chuangyingvso.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.selnetec.bainian.fileProvider");
        Tencent.setIsPermissionGranted(true);
        //初始化sdk
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//统计模式


        // The registration result is only logged: the device token on success and the failure
        // message otherwise; neither value is stored.
        PushAgent pushAgent = PushAgent.getInstance(this);
        //设置友盟推送SDK所用资源的包名
        pushAgent.setResourcePackageName("com.selnetec.bainian");

// 注册推送服务

        pushAgent.register(new UPushRegisterCallback() {

            @Override

            public void onSuccess(final String deviceToken) {

                Log.i("TAG===", deviceToken);

            }


            @Override

            public void onFailure(String code, String message) {

                Log.i("TAG===", message);

            }

        });
        // The OAID arrives asynchronously through this callback; until it fires, getOaid returns
        // "0".
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                App.oaid = oaid;
            }
        });
    }

    /**
     * Null until the OAID callback or setOaid assigns it.
     */
    private static String oaid;

    /**
     * Returns "0" instead of null, so callers always get a string.
     */
    public static String getOaid() {
        if (oaid == null) {
            return "0";
        }
        return oaid;
    }

    public static void setOaid(String oaid) {
        App.oaid = oaid;
    }

    /**
     * Configures ByteDance AppLog with automatic event tracking, log output and encrypted,
     * compressed upload, with IMEI collection turned off.
     */
    private void initEngine() {
        // 最简单的配置，传入宿主Appid和渠道名称
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "toutiao");
        config.setUriConfig(0);
        // 不采集imei
        config.setImeiEnable(false);

        // 开启自动埋点
        config.setAutoTrackEnabled(true);
        // 开启信息输出，便于调试
        config.setLogEnable(true);
        // 开启加密传输
        AppLog.setEncryptAndCompress(true);
        AppLog.init(this, config);
    }

    /**
     * Reads a string from the application's manifest meta-data. It returns "" when the package
     * lookup fails, and Bundle.getString yields null when the key is absent.
     */
    private String getChannel(Context context, String channelName) {


        try {

            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(channelName);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return "";
    }

    /**
     * 创建缓存目录
     */
    private void createDir() {
        // mkdirs also creates missing parents, so this first call creates the /cybn/ folder
        // itself.
        createCacheImageDir();// 创建缓存目录
        createCropImageCache();
        createClipVideoDir();
        createCropVideoDir();
        createDownloadApkDir();
        createVideoThumbDir();
        createFontDir();
        // Unlike the other folders, this one is in internal storage; the stored path ends with a
        // slash so that callers can append a file name directly.
        FileUtil.generateDirectory(getFilesDir(), "generate");
        generate = getFilesDir() + "/generate/";

    }

    /**
     * 创建字体存储目录
     */
    private void createFontDir() {
        File f = new File(fontDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }


    /**
     * 创建视频缩略图目录
     */
    private void createVideoThumbDir() {
        File f = new File(videoThumbDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 创建下载apk存放目录
     */
    private void createDownloadApkDir() {
        File f = new File(apkDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    private void createCropVideoDir() {
        File f = new File(cropVideoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 创建剪辑视频存放目录
     */
    private void createClipVideoDir() {
        File f = new File(clipVideoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 创建图片缓存目录
     */
    private void createCacheImageDir() {
        File f = new File(cacheDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 创建图片裁剪缓存目录
     */
    private void createCropImageCache() {
        File f = new File(cropDir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Must run here, before onCreate, so that classes in secondary dex files can load when the
        // SDKs start.
        MultiDex.install(this);
    }

    /**
     * 获取当前版本名
     */
    public static String getVerName(Context context) {
        // Stays "" when the package is not found. The lookup uses appContext's PackageManager, so
        // onCreate must have run first.
        String verName = "";
        try {
            verName = appContext.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 将字节数转换为带单位的字符串
     */
    public static String kbToMb(long size) {
        // Steps are 1024 and integer division truncates: 1536 gives "1kb", and 5,000,000 gives
        // 5000000/1024 = 4882, then 4882/1024 = 4, so "4mb". Negative sizes fall into this first
        // branch.
        if (size < 1024) {//字节
            return size + "b";
        } else if (size < 1024 * 1024) {//Kb
            return size / 1024 + "kb";
        } else if (size < 1024 * 1024 * 1024) {
            return size / 1024 / 1024 + "mb";
        } else {
            return size / 1024 / 1024 / 1024 + "gb";
        }

    }

    public static HttpProxyCacheServer getProxy() {
        if (httpProxyCache == null) {
            // Built on the first call with appContext and then reused; the cache is capped at
            // 1024*1024*1024 bytes, which is 1 GB.
            httpProxyCache = new HttpProxyCacheServer.Builder(appContext)
                    .maxCacheSize(1024 * 1024 * 1024)
                    .build();
        }
        return httpProxyCache;
    }

    static {
        // Runs once when App is loaded, before any SmartRefreshLayout exists. Each layout without
        // its own footer gets a new ClassicsFooter, with page_refresh_1 as the arrow and anim_load
        // as the progress icon.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                Drawable loading = context.getResources().getDrawable(R.drawable.anim_load);
                Drawable pull = context.getResources().getDrawable(R.mipmap.page_refresh_1);
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setArrowDrawable(pull);
                footer.setProgressDrawable(loading);
                return footer;
            }

        });
        // The header uses the same two drawables and also hides the last-refresh time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                Drawable loading = context.getResources().getDrawable(R.drawable.anim_load);
                Drawable pull = context.getResources().getDrawable(R.mipmap.page_refresh_1);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setArrowDrawable(pull);
                header.setEnableLastTime(false);
                header.setProgressDrawable(loading);
                return header;
            }
        });
    }

    /**
     * Filled from preferences in onCreate and shared across the app.
     */
    public static UserInfo userInfo;


    public static Context getAppContext() {
        return appContext;
    }

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

}
