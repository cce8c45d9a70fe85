/*
 * Drives the home screen of IndexActivity against the test server: the channel strip of radio
 * buttons and the ViewPager it controls, paging a category grid through its SmartRefreshLayout,
 * the filter popup, the recommendation rows and the version-update dialog. Each flow starts with
 * openHome, which builds a new activity, sets the index and pager fields that every helper reads,
 * and waits for the strip to reach five children before anything is clicked. Several tests change
 * server.data() partway through, so what later requests return depends on the order of the steps.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.view.IndexActivity;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeTabTest extends ServerTestBase {
    /**
     * Set by openHome and read by every helper below, so calling a helper before openHome fails on
     * a null field.
     */
    private IndexActivity index;
    private ViewPager pager;

    private void openHome() throws Exception {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = index.findViewById(R.id.viewpager);
        RadioGroup strip = index.findViewById(R.id.rgChannel);
        // Five children is the strip's full count once the channel list has arrived; the clicks on
        // children 2 and 3 below need at least that many.
        assertTrue(idleUntil(() -> strip.getChildCount() == 5));
    }

    /** The list shown on the current page. */
    private RecyclerView page(int id) {
        // Searching from the root view covers the whole window rather than only the pager's first
        // child, and returns the first view found with that id.
        return pager.getChildAt(0).getRootView().findViewById(id);
    }

    private RecyclerView categoryGrid() {
        // ViewPager keeps neighbouring pages attached, so more than one child can hold a
        // recyclerview; the one whose left edge equals the pager's scrollX is the page on screen,
        // for example left 2160 for item 2 at width 1080. Returns null while no child lines up,
        // which callers treat as not ready yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (grid != null && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return grid;
            }
        }
        return null;
    }

    private List<TemplateDetailBean.ListBean.TemplateListBean> shownTemplates() {
        // Casts to TemplateContentAdapter to read its backing list; this throws if categoryGrid is
        // null, so callers wait for the grid first.
        return ((com.selnetec.bainian.index.adapter.TemplateContentAdapter) categoryGrid().getAdapter()).getData();
    }

    private void drawFrames() throws Exception {
        // computeScroll is called inside the condition, so each check moves the scroll along until
        // scrollX equals currentItem times width, for example 2 × 1080 = 2160; the result of the
        // wait is not asserted.
        idleUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    @Test
    public void tabsAndPagesStayInStepAndACategoryPagesThirtyAtATime() throws Exception {
        openHome();
        ((RadioGroup) index.findViewById(R.id.rgChannel)).getChildAt(2).performClick();
        // The strip click must move the pager at once; this is checked with no wait.
        assertEquals(2, pager.getCurrentItem());
        drawFrames();
        // A category's first page holds 30 templates.
        assertTrue(idleUntil(() -> categoryGrid() != null && categoryGrid().getAdapter().getItemCount() == 30));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) categoryGrid().getParent();
        // autoLoadMore(0) starts loading with no delay; page two adds 5 rows, giving 35, so index
        // 30 holds the first row of page two.
        refresh.autoLoadMore(0);
        assertTrue(idleUntil(() -> categoryGrid().getAdapter().getItemCount() == 35));
        assertEquals("新春模板31", shownTemplates().get(30).getTitle());
        // Each load has to settle back to None before the next one is started.
        assertTrue(idleUntil(() -> refresh.getState() == RefreshState.None));
        refresh.autoLoadMore(0);
        // Page three comes back empty and must settle before the next attempt.
        assertTrue(idleUntil(() -> refresh.getState() == RefreshState.None));
        assertFalse("an empty page sets no-more-data", refresh.autoLoadMore(0));
        // Refresh goes back to the first page, so the count drops from 35 to 30.
        refresh.autoRefresh(0);
        assertTrue(idleUntil(() -> categoryGrid().getAdapter().getItemCount() == 30 && refresh.getState() == RefreshState.None));
        assertTrue("refresh turns load-more back on", refresh.autoLoadMore(0));
        // Moving the pager directly must check the matching radio button, so the strip and the
        // pages stay in step in both directions.
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) ((RadioGroup) index.findViewById(R.id.rgChannel)).getChildAt(3)).isChecked());
    }

    @Test
    public void aRefusedLoadStopsItsIndicatorAndTheNextLoadMoreAsksForTheSamePage() throws Exception {
        // Signing in makes the later requests carry a user, which lets removing that user from the
        // server data make them fail.
        signIn();
        openHome();
        RecyclerView rows = index.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 3));
        ((RadioGroup) index.findViewById(R.id.rgChannel)).getChildAt(2).performClick();
        drawFrames();
        assertTrue(idleUntil(() -> categoryGrid() != null && categoryGrid().getAdapter().getItemCount() == 30));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) categoryGrid().getParent();
        // Removes the first user and keeps it so it can be added back; while it is missing, the
        // recommendation refresh is refused with an error toast.
        com.google.gson.JsonElement user = server.data().getAsJsonArray("users").remove(0);
        com.scwang.smart.refresh.layout.SmartRefreshLayout recommend = rows.getRootView().findViewById(R.id.smart_refresh);
        recommend.autoRefresh(0);
        assertTrue(idleUntil(() -> recommend.getState() == RefreshState.None));
        assertEquals("用户不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With the user gone, the category refresh and the load-more are refused; each refused
        // request must still bring the layout back to None, or these waits fail.
        refresh.autoRefresh(0);
        assertTrue(idleUntil(() -> refresh.getState() == RefreshState.None));
        refresh.autoLoadMore(0);
        assertTrue(idleUntil(() -> refresh.getState() == RefreshState.None));
        // After the user is restored, one load-more gives 35 rows with page two's first title at
        // index 30, so the refused load did not move the page counter on; a counter that had
        // advanced would have asked for page three, which is empty.
        server.data().getAsJsonArray("users").add(user);
        refresh.autoLoadMore(0);
        assertTrue(idleUntil(() -> categoryGrid().getAdapter().getItemCount() == 35));
        assertEquals("新春模板31", shownTemplates().get(30).getTitle());
    }

    @Test
    public void theFilterReloadsThePageLightsItsIconAndComesBackWithThePage() throws Exception {
        openHome();
        RadioGroup strip = index.findViewById(R.id.rgChannel);
        strip.getChildAt(2).performClick();
        drawFrames();
        assertTrue(idleUntil(() -> categoryGrid() != null && categoryGrid().getAdapter().getItemCount() == 30));
        index.findViewById(R.id.screen_btn).performClick();
        // The filter popup is found through the application shadow's latest popup window.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Picks the vertical screen, the second picture-count option and the second template type,
        // then confirms, which reloads the grid with fewer than 30 rows.
        popup.findViewById(R.id.radioButton_vertical_popupFilter_screen).performClick();
        popup.findViewById(R.id.radioGroup_pic_num_two).performClick();
        popup.findViewById(R.id.radioButton_template_type_two).performClick();
        popup.findViewById(R.id.button_confirm_template).performClick();
        assertTrue(idleUntil(() -> categoryGrid().getAdapter().getItemCount() < 30));
        // Every row left must match the filter: screen_type 1 and at most 5 images.
        for (TemplateDetailBean.ListBean.TemplateListBean t : shownTemplates()) {
            assertEquals(1, t.getScreen_type());
            assertTrue(t.getParam().getImage() <= 5);
        }
        ImageView icon = index.findViewById(R.id.screen_status_img);
        // While a filter is active, the icon uses the selected drawable.
        assertEquals(R.mipmap.screen_top_img_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Filters belong to each page: after switching to tab 3 the popup reads "all" and the icon
        // is plain again.
        strip.getChildAt(3).performClick();
        assertTrue(((RadioButton) popup.findViewById(R.id.radioButton_all_popupFilter_screen)).isChecked());
        assertEquals(R.mipmap.screen_top_img, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Gives tab 3 a different choice so that each page's stored filter can be told apart
        // below.
        popup.findViewById(R.id.radioButton_template_type_three).performClick();
        popup.findViewById(R.id.button_confirm_template).performClick();
        // Going back to tab 2 restores its vertical and type-two choices, and tab 3 keeps type
        // three.
        strip.getChildAt(2).performClick();
        assertTrue(((RadioButton) popup.findViewById(R.id.radioButton_vertical_popupFilter_screen)).isChecked());
        assertTrue(((RadioButton) popup.findViewById(R.id.radioButton_template_type_two)).isChecked());
        strip.getChildAt(3).performClick();
        assertTrue(((RadioButton) popup.findViewById(R.id.radioButton_template_type_three)).isChecked());
        strip.getChildAt(2).performClick();
        // Reset clears tab 2's filter, reloads the full first page of 30 and returns the icon to
        // plain.
        popup.findViewById(R.id.button_reset).performClick();
        assertTrue(idleUntil(() -> categoryGrid().getAdapter().getItemCount() == 30));
        assertEquals(R.mipmap.screen_top_img, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recommendationRowsJumpToTheirCategoryAndOpenThePreviewAtTheTappedTemplate() throws Exception {
        openHome();
        RecyclerView rows = index.findViewById(R.id.list_view);
        // Needs both the three rows and a bound holder at position 0 before reading views from it.
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("春节", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
        RecyclerView templates = row.findViewById(R.id.template_list);
        // Taps the cover of the second template in the first row.
        templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.template_cover).performClick();
        Intent preview = shadowOf(index).getNextStartedActivity();
        // The intent carries the row's template list plus the tapped index 1, and index 1 of that
        // list is the tapped template.
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals("团圆模板2", ((TemplateDetailBean.ListBean.TemplateListBean) preview.getParcelableArrayListExtra("templates").get(1)).getTitle());
        // The first row's category is strip child 2, so its more button moves the pager to item 2.
        row.findViewById(R.id.more_btn).performClick();
        assertTrue(idleUntil(() -> pager.getCurrentItem() == 2));
    }

    private static Dialog updateDialog() {
        // Looks through every dialog recorded as shown and returns the first one still showing
        // that has an update_version view, or null if there is none, so callers can either wait
        // for it or assert that it is absent.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.update_version) != null) {
                return d;
            }
        }
        return null;
    }

    private void answerVersion(String version, int forced) {
        // Edits the version entry of the server data in place, so the next version check answers
        // with this version and forced flag.
        JsonObject v = server.data().getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("if_forced_update", forced);
    }

    @Test
    public void anotherVersionPromptsForcedAlwaysAndOptionalOnlyOnceAForcedOneWasSeen() throws Exception {
        // An optional version with no forced prompt seen before shows no dialog and leaves the
        // showUpdate flag false.
        answerVersion("1.2.0", 0);
        openHome();
        assertNull(updateDialog());
        assertFalse(SPUtils.getElem2sp(app(), "showUpdate"));
        answerVersion("1.3.0", 1);
        openHome();
        // Each openHome builds a new activity, which runs the version check again.
        assertTrue(idleUntil(() -> updateDialog() != null));
        Dialog forced = updateDialog();
        assertEquals("发现新版本 V1.3.0", ((TextView) forced.findViewById(R.id.update_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) forced.findViewById(R.id.update_content)).getText().toString());
        // Back does not close a forced dialog, and showing it has set showUpdate to true.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        assertTrue(SPUtils.getElem2sp(app(), "showUpdate"));
        forced.findViewById(R.id.update_btn).performClick();
        // The update button downloads update.apk into App.apkDir; the wait ends once the file is
        // 2048 bytes long, and the install screen is then started with the package-archive MIME
        // type.
        assertTrue(idleUntil(() -> new java.io.File(App.apkDir, "update.apk").length() == 2048));
        assertTrue(idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
        // With showUpdate already true, the optional 1.4.0 now prompts and shows a cancel button.
        // The forced dialog is dismissed between the two openHome calls because updateDialog
        // returns the first dialog still showing, which must not be the old forced one.
        answerVersion("1.4.0", 0);
        openHome();
        forced.dismiss();
        openHome();
        assertTrue(idleUntil(() -> updateDialog() != null));
        assertTrue(updateDialog().findViewById(R.id.update_cancel_btn).isShown());
    }
}
