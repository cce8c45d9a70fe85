/*
 * Checks start-up. App.onCreate restores the user saved under "userBean", sets up the analytics
 * and share SDKs unless "user_privacy_key" is set, and makes its folders. WelcomeActivity copies
 * the three watermark images from assets into the files folder, then opens IndexActivity.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.view.IndexActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

public class StartTest extends ServerTestBase {

    @Test
    public void appRestoresTheSavedUserStartsTheSdksAndMakesItsFolders() {
        SPUtils.saveObj2SP(app(), new Gson().fromJson("{\"userid\":\"42\",\"nickname\":\"老王\"}", UserInfo.class), "userBean");
        // Robolectric has already run onCreate once for this application, so the SDK state is
        // reset first; otherwise the asserts could pass on that earlier run's state.
        PlatformConfig.configs.clear();
        UMConfigure.initialized = false;
        app().onCreate();
        assertEquals("42", App.userInfo.getUserid());
        assertEquals("老王", App.userInfo.getNickname());
        assertTrue(UMConfigure.initialized);
        assertTrue(PlatformConfig.configs.containsKey("weixin"));
        assertTrue(new File(App.fontDir).isDirectory());
        assertTrue(new File(App.apkDir).isDirectory());
        assertTrue(new File(app().getFilesDir(), "generate").isDirectory());
    }

    @Test
    public void thePrivacyFlagCutsTheSdkSetUpShort() {
        SPUtils.saveElem2sp(app(), true, "user_privacy_key");
        PlatformConfig.configs.clear();
        UMConfigure.initialized = false;
        app().onCreate();
        assertFalse(UMConfigure.initialized);
        assertFalse(PlatformConfig.configs.containsKey("weixin"));
        assertTrue(new File(App.cacheDir).isDirectory());
    }

    @Test
    public void welcomeCopiesTheWatermarksThenOpensTheIndexAfterTwoSeconds() throws Exception {
        // A 3-byte file under one watermark name must be overwritten with the asset, which the
        // wait below checks by its length growing past 3.
        File changed = new File(app().getFilesDir(), "square_water_mark_img.png");
        Files.write(changed.toPath(), new byte[]{1, 2, 3});
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        String[] names = {"horizontal_water_mark_img.png", "square_water_mark_img.png", "vertical_water_mark_img.png"};
        assertTrue(idleUntil(() -> new File(app().getFilesDir(), names[2]).length() > 0 && changed.length() > 3));
        for (String name : names) {
            try (InputStream asset = app().getAssets().open(name)) {
                assertArrayEquals(name, asset.readAllBytes(), Files.readAllBytes(new File(app().getFilesDir(), name).toPath()));
            }
        }
        // The screen is still open after 1.5 s more of looper time, and 0.6 s later it has started
        // IndexActivity and is finishing, so the hand-off falls in that window (idleUntil above
        // also advanced the clock by 10 ms per poll).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(welcome.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
    }
}
