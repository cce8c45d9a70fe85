package com.selnetec.bainian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server on a free loopback port and points api.host at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
        System.setProperty("api.host", server.baseUrl());
        App.userInfo = null;
    }

    @After
    public void stopServer() throws Exception {
        // runs what is still queued, such as ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        Glide.tearDown();
        // Robolectric never destroys this test's screens, so they stay registered on the default
        // EventBus; the next test gets a new one, so they cannot answer its events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Signs in as the data file's user 1001, as a saved login would. */
    protected static void signIn() {
        App.userInfo = new Gson().fromJson("{\"userid\":\"1001\",\"nickname\":\"微信用户\",\"svip_status\":1}", UserInfo.class);
    }

    /** Lets the main looper and the network run until done holds (or 10 s pass). */
    protected static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }
}
