/*
 * Drives the VIP center, account records and the work preview, dubbing and edit screens against
 * the server, checking both the screens and how server.data() changes. Tests that expect
 * MessageEvent names register this object on the default EventBus, collect the names through
 * onEvent and unregister at the end. A payment answers unpaid through the PayTask stub unless a
 * test installs the PaidPayTask shadow.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.adapter.WorksAdapter;
import com.selnetec.bainian.index.view.AccountIndexActivity;
import com.selnetec.bainian.index.view.IndexActivity;
import com.selnetec.bainian.index.view.TextEditLocalActivity;
import com.selnetec.bainian.index.view.TtsMouldMakeActivity;
import com.selnetec.bainian.index.view.VideoEditActivity;
import com.selnetec.bainian.index.view.VipManagerActivity;
import com.selnetec.bainian.index.view.WorksPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksAndPaymentTest extends ServerTestBase {
    /**
     * Names of the MessageEvents received while registered, in arrival order; some tests compare
     * the whole list, so an extra event fails them.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getName());
    }

    /** The payment SDK answering paid: test code only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * idleUntil with an always-true check idles the main looper for one 10 ms step and returns at
     * once, so posted work such as re-enabled clicks runs before the click.
     */
    private static void click(Activity a, int id) throws InterruptedException {
        idleUntil(() -> true);
        a.findViewById(id).performClick();
    }

    /**
     * Leaves the VIP center showing the charge popup for the 298 plan: the first price is 25,
     * local_btn switches it to 128, the third of the three plan rows sets 298, and clicking the
     * price text opens the popup.
     */
    private VipManagerActivity openVip() throws Exception {
        signIn();
        VipManagerActivity vip = Robolectric.buildActivity(VipManagerActivity.class).setup().get();
        assertTrue(idleUntil(() -> text(vip, R.id.vip_price).equals("支付25元")));
        click(vip, R.id.local_btn);
        assertEquals("支付128元", text(vip, R.id.vip_price));
        RecyclerView plans = vip.findViewById(R.id.account_list);
        assertTrue(idleUntil(() -> plans.getChildCount() == 3));
        plans.getChildAt(2).findViewById(R.id.member_item_layout).performClick();
        assertEquals("支付298元", text(vip, R.id.vip_price));
        vip.findViewById(R.id.vip_price).performClick();
        return vip;
    }

    /**
     * Fetches the newest popup the application has shown and asserts it is still open; tests call
     * it again after each step rather than keeping the view.
     */
    private static View chargePopup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void theVipCenterChoosesAPlanAndItsPaymentAnswersUnpaid() throws Exception {
        VipManagerActivity vip = openVip();
        assertEquals("支付298元", ((TextView) chargePopup().findViewById(R.id.charge_money)).getText().toString());
        chargePopup().findViewById(R.id.charge_pay_btn).performClick();
        // 未支付 is the memo the PayTask stub returns with status 6001.
        assertTrue(idleUntil(() -> ((TextView) chargePopup().findViewById(R.id.charge_result)).getText().toString().equals("未支付")));
        click(vip, R.id.account_details);
        assertEquals(AccountIndexActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        click(vip, R.id.terms_service);
        assertEquals("用户协议", shadowOf(vip).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderPostsRechargeSuccessAndReloadsTheUser() throws Exception {
        EventBus.getDefault().register(this);
        VipManagerActivity vip = openVip();
        // The first stored user loses svip while signIn's user had svip_status 1, so 当前不是会员 below
        // can only come from reloading the user after payment.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("svip_status", 0);
        chargePopup().findViewById(R.id.charge_pay_btn).performClick();
        assertTrue(idleUntil(() -> events.contains("recharge_success")));
        assertTrue(idleUntil(() -> text(vip, R.id.vip_validity).equals("当前不是会员")));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void accountDetailsListTheRecordsOrShowTheEmptyView() throws Exception {
        signIn();
        Activity account = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        RecyclerView list = account.findViewById(R.id.account_record_list);
        // This user has two records at first; removing the first two entries of the account data
        // leaves a fresh screen nothing to list, so it must show list_no_data.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
        server.data().getAsJsonArray("account").remove(0);
        server.data().getAsJsonArray("account").remove(0);
        Activity none = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        assertTrue(idleUntil(() -> none.findViewById(R.id.list_no_data).isShown()));
    }

    /**
     * Gson maps the index-th work in the server data to the bean the preview screen reads from
     * work_bean; at the start of a test index 0 is a draft and index 1 a finished work.
     */
    private WorksPreviewActivity openWork(int index) {
        TemplateDetailBean.ListBean.TemplateListBean work = new Gson().fromJson(
                server.data().getAsJsonArray("works").get(index), TemplateDetailBean.ListBean.TemplateListBean.class);
        Intent intent = new Intent(app(), WorksPreviewActivity.class).putExtra("work_bean", work);
        return Robolectric.buildActivity(WorksPreviewActivity.class, intent).setup().get();
    }

    /**
     * A negative type clears the active network, which the app reports as 当前无网络; any other value
     * is a connected network of that ConnectivityManager type, such as TYPE_MOBILE.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDraftShowsItsCoverAndDeletesAtOnce() throws Exception {
        signIn();
        EventBus.getDefault().register(this);
        // Work 0 is a draft: it shows its cover, has no download or play button, and its deletion
        // needs no confirmation, posting delete_work as the only event.
        WorksPreviewActivity draft = openWork(0);
        assertTrue(draft.findViewById(R.id.imageView_cover).isShown());
        assertFalse(draft.findViewById(R.id.down_work_btn).isShown());
        assertFalse(draft.findViewById(R.id.video_play).isShown());
        click(draft, R.id.delete_work);
        assertTrue(idleUntil(draft::isFinishing));
        assertEquals(List.of("delete_work"), events);
        assertEquals(2, server.data().getAsJsonArray("works").size());
        WorksPreviewActivity done = openWork(0);
        assertTrue(done.findViewById(R.id.video_play).isShown());
        click(done, R.id.delete_work);
        // In the AlertView stub cancel is the negative button, so this declines and the screen
        // must stay open.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        assertFalse(done.isFinishing());
        click(done, R.id.delete_work);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(done::isFinishing));
        assertEquals(1, server.data().getAsJsonArray("works").size());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void downloadSpendsACouponThenSavesTheFileAndWarnsOnMobileData() throws Exception {
        signIn();
        EventBus.getDefault().register(this);
        File saved = new File(App.MEDIADIR, "preview.mp4");
        saved.delete();
        // The test expects the coupon to be spent on the server even though the app then reports
        // that there is no network.
        network(-1);
        WorksPreviewActivity work = openWork(1);
        // Replaces the signed-in user after the screen opens, so the prompt counts 2 coupons.
        App.userInfo = new Gson().fromJson("{\"userid\":\"1001\",\"valid_coupon_counts\":2}", com.selnetec.bainian.index.bean.UserInfo.class);
        click(work, R.id.down_work_btn);
        assertEquals("下载将使用1张云券，您还有2张，是否下载？", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "当前无网络".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject coupon = server.data().getAsJsonArray("coupons").get(0).getAsJsonObject();
        assertEquals("the coupon is spent on the server", 1, coupon.get("is_used").getAsInt());
        // The user reloaded from the server after refresh_user holds 1 coupon, one less than the 2
        // set above.
        assertTrue(idleUntil(() -> events.contains("refresh_user") && App.userInfo.getValid_coupon_counts() == 1));
        // With the wifi preference on, a mobile connection makes the download ask first under the
        // non-WIFI title; confirming it starts the download.
        SPUtils.saveElem2sp(app(), true, "wifi");
        network(ConnectivityManager.TYPE_MOBILE);
        click(work, R.id.down_work_btn);
        assertEquals("您正在使用非WIFI网络", shadowOf(alert()).getTitle().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 12366 bytes is the length the saved preview file is expected to reach once fully
        // written.
        assertTrue(idleUntil(() -> saved.length() == 12366));
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("文件保存在")));
        click(work, R.id.down_work_btn);
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void withoutCouponsDownloadOpensTheVipCenter() throws Exception {
        // With 0 valid coupons the download button opens VipManagerActivity instead of asking to
        // spend one.
        App.userInfo = new Gson().fromJson("{\"userid\":\"1001\",\"valid_coupon_counts\":0}", com.selnetec.bainian.index.bean.UserInfo.class);
        WorksPreviewActivity work = openWork(1);
        click(work, R.id.down_work_btn);
        assertEquals(VipManagerActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVoiceOverTabMixesTheWorksAudioIntoItsVideo() throws Exception {
        signIn();
        WorksPreviewActivity work = openWork(1);
        File folder = new File(com.selnetec.bainian.index.util.FileUtils.whiteMusicFolder);
        // File.list returns null for a missing folder, so the folder is made first for the count.
        folder.mkdirs();
        int before = folder.list().length;
        click(work, R.id.tv_tts);
        // Done once one new file appears in the folder and the latest dialog is no longer showing.
        assertTrue(idleUntil(() -> folder.list().length == before + 1 && !ShadowDialog.getLatestDialog().isShowing()));
        File mixed = new File(folder, folder.list()[before]);
        assertTrue(mixed.length() > 0);
    }

    @Test
    public void aWorkDubbedFromTheEditorComesBackFromTheWorksListWithItsAudio() throws Exception {
        signIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_mine).performClick();
        // works_list is looked up on the whole screen and stays null until the mine tab's view is
        // attached, hence the wait.
        assertTrue(idleUntil(() -> index.findViewById(R.id.works_list) != null));
        WorksAdapter works = (WorksAdapter) ((RecyclerView) index.findViewById(R.id.works_list)).getAdapter();
        assertTrue(idleUntil(() -> works.getItemCount() == 3));
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(app(), VideoEditActivity.class).putExtra("id", 501).putExtra("type", "work")).setup().get();
        assertTrue(idleUntil(() -> ((RecyclerView) edit.findViewById(R.id.recyclerView_horizontal_video_edit)).getChildCount() == 1));
        click(edit, R.id.tv_tts);
        // Robolectric only records the intent the editor started, so the dubbing screen is built
        // from it by hand.
        TtsMouldMakeActivity dub = Robolectric.buildActivity(TtsMouldMakeActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ((EditText) dub.findViewById(R.id.etInput)).setText("万事如意");
        click(dub, R.id.tv_save);
        assertTrue(idleUntil(dub::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The index screen was never reopened, so saving the dub for work 501 must refresh its
        // adapter data to show an audio_url.
        assertTrue(idleUntil(() -> works.getData().stream().anyMatch(w -> w.getId() == 501 && w.getAudio_url() != null)));
    }

    @Test
    public void editingAWorkChangesItsTextAndFrameAndSavesThem() throws Exception {
        signIn();
        EventBus.getDefault().register(this);
        // Repeating the first image until the work has 25 pictures makes the grid long, which the
        // visibility check below depends on.
        JsonArray images = server.data().getAsJsonArray("works").get(0).getAsJsonObject().getAsJsonArray("images");
        while (images.size() < 25) {
            images.add(images.get(0));
        }
        Intent intent = new Intent(app(), VideoEditActivity.class).putExtra("id", 501).putExtra("type", "work");
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        RecyclerView texts = edit.findViewById(R.id.recyclerView_horizontal_video_edit);
        RecyclerView pictures = edit.findViewById(R.id.recycleView_grid_video_edit);
        assertTrue(idleUntil(() -> texts.getChildCount() == 1 && pictures.getChildCount() > 2));
        // Clicking the second picture brings up the frame colour list; its third swatch is picked
        // next and saved as #A6441E.
        pictures.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> edit.findViewById(R.id.frame_color_list) != null && ((RecyclerView) edit.findViewById(R.id.frame_color_list)).getChildCount() > 2));
        assertTrue("many pictures leave the texts and the frame editor on screen", texts.getChildAt(0).getGlobalVisibleRect(new Rect())
                && edit.findViewById(R.id.frame_color_list).getGlobalVisibleRect(new Rect()));
        ((RecyclerView) edit.findViewById(R.id.frame_color_list)).getChildAt(2).findViewById(R.id.simpleDraweeView).performClick();
        // The text row opens TextEditLocalActivity for a result; the test builds it from the
        // recorded intent and hands its result back with receiveResult, as Robolectric delivers
        // neither.
        texts.getChildAt(0).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity textEdit = Robolectric.buildActivity(TextEditLocalActivity.class, asked).setup().get();
        assertEquals("新年快乐", text(textEdit, R.id.text_edit));
        ((EditText) textEdit.findViewById(R.id.text_edit)).setText("万事如意");
        // The saved text below has align 2 after this click, with 万事如意 from the line above.
        textEdit.findViewById(R.id.imageView_right).performClick();
        textEdit.findViewById(R.id.imageView_head_ok).performClick();
        assertTrue(textEdit.isFinishing());
        shadowOf(edit).receiveResult(asked, shadowOf(textEdit).getResultCode(), shadowOf(textEdit).getResultIntent());
        // Finishing saves the work on the server and posts refresh_works, the only event expected.
        click(edit, R.id.textView_finish_video_edit);
        assertTrue(idleUntil(edit::isFinishing));
        JsonObject saved = server.data().getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals("#A6441E", saved.get("frame_color").getAsString());
        JsonObject text = saved.getAsJsonArray("texts").get(0).getAsJsonObject();
        assertEquals("万事如意", text.get("text").getAsString());
        assertEquals(2, text.get("align").getAsInt());
        assertEquals(List.of("refresh_works"), events);
        // A second text editor from the same intent, left by its back button, sets
        // RESULT_CANCELED, so backing out returns no edit.
        Activity unchanged = Robolectric.buildActivity(TextEditLocalActivity.class, asked).setup().get();
        unchanged.findViewById(R.id.imageView_back_text_edit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
        EventBus.getDefault().unregister(this);
    }
}
