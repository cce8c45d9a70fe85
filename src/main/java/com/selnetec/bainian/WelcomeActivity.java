/*
 * Shows a splash screen for two seconds, then opens IndexActivity and closes itself. Meanwhile it
 * hands copyAssetToFiles to an executor, which puts three watermark images from the assets into
 * the app's internal files folder.
 */
package com.selnetec.bainian;

import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.ButterKnife;

import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.util.Md5Utils3;
import com.selnetec.bainian.index.util.ExecutorsUtils;
import com.selnetec.bainian.index.view.IndexActivity;
import com.cykjlibrary.util.AssetsUtils;
import com.cykjlibrary.util.FileUtil;

import java.util.Objects;

public class WelcomeActivity extends BaseActivity {
    private CountDownTimer timer;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setWindow();

        // The tick interval equals the total time, so onTick does nothing useful and only
        // onFinish, after 2000 ms, matters.
        timer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, IndexActivity.class);
                    startActivity(intent);
                    finish();
            }


        };
        timer.start();
        // The copy is not awaited, so IndexActivity may open before it has finished.
        ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
            @Override
            public void run() {
                copyAssetToFiles();
            }
        });
    }
    /**
     * Each image is copied when it is missing or when its MD5 differs from the expected digest, so
     * a changed or damaged copy is replaced and a matching file is left alone. The flag is reset
     * before each image so that one copy does not force the next.
     */
    private void copyAssetToFiles() {

        boolean overwrite = false;
        String savePath = getFilesDir().getAbsolutePath();
        String name = "horizontal_water_mark_img.png";
        String path = savePath + "/horizontal_water_mark_img.png";
        if (!FileUtil.isExist(path)) {
            overwrite = true;
        } else if (!Objects.equals(Md5Utils3.getFileMD5(path), "9d01aad8669fb73a30022711e845257a")) {
            overwrite = true;
        }
        if (overwrite) {
            AssetsUtils.copyDirFromAssets(this, name, savePath + "/" + name);
        }
        overwrite = false;
        name = "square_water_mark_img.png";
        path = savePath + "/square_water_mark_img.png";
        if (!FileUtil.isExist(path)) {
            overwrite = true;
        } else if (!Objects.equals(Md5Utils3.getFileMD5(path), "a38cd2b85d4225f40c257b93fddc7d74")) {
            overwrite = true;
        }
        if (overwrite) {
            AssetsUtils.copyDirFromAssets(this, name, savePath + "/" + name);
        }
        overwrite = false;
        name = "vertical_water_mark_img.png";
        path = savePath + "/vertical_water_mark_img.png";
        if (!FileUtil.isExist(path)) {
            overwrite = true;
        } else if (!Objects.equals(Md5Utils3.getFileMD5(path), "88ac629489660f16d1e74311061e6f35")) {
            overwrite = true;
        }
        if (overwrite) {
            AssetsUtils.copyDirFromAssets(this, name, savePath + "/" + name);
        }
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (Back) must not open the index screen afterwards.
        timer.cancel();
        super.onDestroy();
    }


    @Override
    public void onRequestData(int type, String... params) {

    }

}
