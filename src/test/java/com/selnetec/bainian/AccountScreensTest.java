/*
 * Robolectric tests that drive the account screens against the server provided by ServerTestBase.
 * Each test builds real activities, clicks their views, and waits with idleUntil for the
 * asynchronous answers. It then checks views, saved preferences, the intents that were started and
 * the EventBus events that were posted. Several tests edit server.data() in place between steps to
 * change what later requests return. The events list only fills while a test has registered this
 * class on EventBus, so the tests that use it register at the start and unregister at the end.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnetec.bainian.app.base.UrlConstants;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.view.AgreementActivity;
import com.selnetec.bainian.index.view.CollectionActivity;
import com.selnetec.bainian.index.view.CouponActivity;
import com.selnetec.bainian.index.view.FeedbackActivity;
import com.selnetec.bainian.index.view.IndexActivity;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.SettingActivity;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;
import com.selnetec.bainian.index.view.VipManagerActivity;
import com.selnetec.bainian.index.view.WorksPreviewActivity;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AccountScreensTest extends ServerTestBase {
    /**
     * Names of the MessageEvents received while registered, in order; the asserts compare whole
     * lists, so any extra event makes them fail.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String startedClass(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls see
        // successive starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInSendsTheProfileSavesTheUserAndTellsTheOpenScreens() throws Exception {
        EventBus.getDefault().register(this);
        // The "flag" extra becomes the name of the event posted after sign-in: with "mine_login"
        // the event is "mine_login", while the later sign-in without a flag posts "login_success".
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", "mine_login")).setup().get();
        login.findViewById(R.id.wechat_login_btn).performClick();
        // A successful sign-in ends by finishing the screen, so waiting for isFinishing waits for
        // the whole round trip.
        assertTrue(idleUntil(login::isFinishing));
        assertEquals("1001", App.userInfo.getUserid());
        // Besides App.userInfo, the signed-in user is saved under the "userBean" preference key
        // and read back here.
        assertEquals("1001", ((com.selnetec.bainian.index.bean.UserInfo) SPUtils.getObjFromSp(app(), "userBean")).getUserid());
        assertEquals(List.of("mine_login"), events);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login_btn).performClick();
        assertTrue(idleUntil(login::isFinishing));
        assertEquals("QQ用户", App.userInfo.getNickname());
        assertEquals("login_success", events.get(1));
        // With the platform configs emptied, QQ sign-in fails: a toast starting with "登录失败"
        // appears and the screen stays open.
        PlatformConfig.configs.clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertFalse(login.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void profileHeaderFollowsTheMembershipAndTheSignOut() throws Exception {
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Makes the first server user a lifetime member before signing in, so the header reads
        // "终身会员".
        user.addProperty("is_forever_vip", 1);
        signIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_mine).performClick();
        assertTrue(idleUntil(() -> text(index, R.id.mine_vip_time).equals("终身会员")));
        assertEquals("微信用户", text(index, R.id.mine_user_name));
        // is_forever_vip stays 1, yet after each "recharge_success" event the header follows
        // svip_status: 2 shows "会员已过期" and 0 shows "您还不是会员".
        user.addProperty("svip_status", 2);
        EventBus.getDefault().post(new MessageEvent("recharge_success", null));
        assertTrue(idleUntil(() -> text(index, R.id.mine_vip_time).equals("会员已过期")));
        user.addProperty("svip_status", 0);
        EventBus.getDefault().post(new MessageEvent("recharge_success", null));
        assertTrue(idleUntil(() -> text(index, R.id.mine_vip_time).equals("您还不是会员")));
        index.findViewById(R.id.mine_recharge_btn).performClick();
        assertEquals(VipManagerActivity.class.getName(), startedClass(index));
        // Sign-out is simulated by nulling the user and posting "loginOut"; the header resets to
        // "点击登录" with no waiting, and the recharge button then leads to login instead.
        App.userInfo = null;
        EventBus.getDefault().post(new MessageEvent("loginOut", null));
        assertEquals("点击登录", text(index, R.id.mine_user_name));
        assertTrue("the empty coupon link takes no room", idleUntil(() -> index.findViewById(R.id.ae_template_coupon_number).getWidth() == 0));
        index.findViewById(R.id.mine_recharge_btn).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(index));
        index.findViewById(R.id.tab_personal).performClick();
        idleUntil(() -> true);
        // Scans the fragment manager and keeps the view of the last PersonalCenterFragment found.
        View center = null;
        for (androidx.fragment.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            center = f instanceof com.selnetec.bainian.index.fragment.PersonalCenterFragment ? f.getView() : center;
        }
        assertEquals("点击登录", ((TextView) center.findViewById(R.id.mine_user_name)).getText().toString());
        center.findViewById(R.id.mine_collection_btn).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(index));
        // Signing in again leaves the same fragment view in place, and its collection button now
        // opens CollectionActivity instead of login.
        signIn();
        idleUntil(() -> true);
        center.findViewById(R.id.mine_collection_btn).performClick();
        assertEquals(CollectionActivity.class.getName(), startedClass(index));
    }

    @Test
    public void worksRenderingArePolledUntilDoneAndOpenTheirPreview() throws Exception {
        signIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_mine).performClick();
        assertTrue(idleUntil(() -> index.findViewById(R.id.works_list) != null));
        RecyclerView works = index.findViewById(R.id.works_list);
        // The server lists three works; the third has status 2, a rendering that is still in
        // progress.
        assertTrue(idleUntil(() -> works.getAdapter().getItemCount() == 3));
        JsonObject rendering = server.data().getAsJsonArray("works").get(2).getAsJsonObject();
        assertEquals(2, rendering.get("status").getAsInt());
        // Each 3000 ms of main-looper time is expected to trigger one poll, seen as the third
        // work's status rising by one: 3, 4, then 5.
        for (int i = 0; i < 3; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            int polled = 3 + i;
            assertTrue(idleUntil(() -> rendering.get("status").getAsInt() == polled));
        }
        // One more tick after status 5 must not poll again, because no work is still rendering;
        // the status stays at 5.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        idleUntil(() -> true);
        assertEquals("polling stops once every work is done", 5, rendering.get("status").getAsInt());
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(index).getNextStartedActivity();
        assertEquals(WorksPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // After a work is removed on the server, posting "delete_work" makes the list reload with
        // two items.
        server.data().getAsJsonArray("works").remove(0);
        EventBus.getDefault().post(new MessageEvent("delete_work", null));
        assertTrue(idleUntil(() -> works.getAdapter().getItemCount() == 2));
        index.findViewById(R.id.mine_collection_btn).performClick();
        // Either outcome is accepted: the collection list shown, or the empty text "还没有收藏".
        assertTrue(idleUntil(() -> index.findViewById(R.id.collection_list).isShown() || text(index, R.id.list_no_data).equals("还没有收藏")));
    }

    @Test
    public void collectionShowsTheCollectedTemplatesOnScreenOpensTheirPreviewAndSaysWhenNone() throws Exception {
        signIn();
        // Adds collected templates with ids 1 and 2 for user 1001, the user that signIn signs in.
        JsonArray collects = server.data().getAsJsonArray("collects");
        for (int id = 1; id <= 2; id++) {
            JsonObject collect = new JsonObject();
            collect.addProperty("userid", "1001");
            collect.addProperty("template_id", id);
            collects.add(collect);
        }
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.collection_list);
        // Waits until the second item is laid out and at least partly visible on screen, not just
        // bound.
        assertTrue("both items are on the screen", idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.getGlobalVisibleRect(new Rect())));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(collection).getNextStartedActivity();
        assertEquals(TemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the tapped item's position, 1, in the "position" extra.
        assertEquals(1, preview.getIntExtra("position", -1));
        collects.remove(1);
        collects.remove(0);
        ((SmartRefreshLayout) collection.findViewById(R.id.collection_list_refresh)).autoRefresh(0);
        assertTrue(idleUntil(() -> text(collection, R.id.list_no_data).equals("您还没有收藏作品") && !list.isShown()));
    }

    @Test
    public void settingsKeepTheWifiFlagOpenTheAgreementsAndSignOut() throws Exception {
        signIn();
        EventBus.getDefault().register(this);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.wifi_switch).performClick();
        // The Wi-Fi switch stores true under "wifi" as soon as it is clicked, with no waiting.
        assertTrue(SPUtils.getElem2sp(app(), "wifi"));
        settings.findViewById(R.id.privacy_policy_btn).performClick();
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        // The privacy link is the HTTPS site host followed by the privacy path, passed in the
        // "url" extra; AgreementActivity built from that same intent shows its title and loads
        // exactly that URL.
        assertEquals(UrlConstants.HOST_SITE_HTTPS_INDEX + UrlConstants.PRIVACY_POLICY, agreement.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals("隐私政策", text(page, R.id.agreement_title));
        assertEquals(agreement.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.agreement_web)).getLastLoadedUrl());
        // Saves the user first, so the test can check that signing out removes the stored copy.
        SPUtils.saveObj2SP(app(), App.userInfo, "userBean");
        settings.findViewById(R.id.login_out_btn).performClick();
        assertTrue(idleUntil(settings::isFinishing));
        assertNull(App.userInfo);
        assertNull(SPUtils.getObjFromSp(app(), "userBean"));
        // Signing out posts exactly one event, "loginOut".
        assertEquals(List.of("loginOut"), events);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void couponTabsCountFromTheFirstAnswerAndListEachState() throws Exception {
        signIn();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // The first answer lists two coupons in the opening tab, and the invalid tab's label
        // already reads "已失效(1)" before that tab is opened.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("已失效(1)", text(coupons, R.id.invalid_coupon_btn));
        coupons.findViewById(R.id.invalid_coupon_btn).performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("新人券", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.coupon_name)).getText().toString());
        // The third coupon is removed before the used tab opens: the tab then shows its empty
        // view, but its label keeps the count "已使用(1)" from the first answer.
        server.data().getAsJsonArray("coupons").remove(2);
        coupons.findViewById(R.id.used_coupon_btn).performClick();
        assertTrue("an empty tab shows the empty view", idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.no_data_text) != null));
        assertEquals("已使用(1)", text(coupons, R.id.used_coupon_btn));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackTakesUpToFourScreenshotsAndSendsThem() throws Exception {
        signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With an empty description, submit only shows a toast.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        RecyclerView shots = feedback.findViewById(R.id.screenshot_list);
        // Each round taps the last tile; the first four rounds open an ACTION_GET_CONTENT picker
        // and add the returned image, and the fifth opens none, leaving five items.
        for (int i = 0; i < 5; i++) {
            int tile = shots.getAdapter().getItemCount() - 1;
            idleUntil(() -> shots.findViewHolderForAdapterPosition(tile) != null);
            shots.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.imageView_gallery).performClick();
            // Peeking first leaves the queue untouched; picker is null when the tap started
            // nothing.
            Intent picker = shadowOf(feedback).peekNextStartedActivityForResult() == null ? null : shadowOf(feedback).getNextStartedActivityForResult().intent;
            if (i == 4) {
                assertNull("no fifth screenshot", picker);
                break;
            }
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            java.io.File shot = new java.io.File(feedback.getCacheDir(), "shot" + i + ".png");
            // Each screenshot is a copy of the cover image saved under its own name, shot0 to
            // shot3, so the sent list can be checked by name.
            java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/media/cover.png"), shot.toPath());
            shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        }
        assertEquals(5, shots.getAdapter().getItemCount());
        // A long press on the first screenshot reveals its delete control, and tapping it removes
        // shot0, leaving shots 1 to 3.
        shots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_gallery).performLongClick();
        idleUntil(() -> true);
        shots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_delete).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("卡顿");
        feedback.findViewById(R.id.submit_btn).performClick();
        assertTrue(idleUntil(feedback::isFinishing));
        JsonObject sent = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The images are sent as one comma-separated string of file URIs, in order and without
        // shot0.
        assertTrue(sent.get("images").getAsString().matches("file:.*shot1.png,file:.*shot2.png,file:.*shot3.png"));
    }
}
