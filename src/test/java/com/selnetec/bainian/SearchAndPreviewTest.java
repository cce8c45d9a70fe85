/*
 * Covers SearchActivity and TemplatePreviewActivity against the test server. search and tips drive
 * and read the search screen held in the search field. openPreviewAt builds a preview intent from
 * the first three templates in the server data and stores the activity in preview, which page
 * reads. Tests that depend on the user or on template fields sign in or edit server.data() before
 * opening the screen.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.SearchActivity;
import com.selnetec.bainian.index.view.TemplatePreviewActivity;
import com.selnetec.bainian.index.view.VideoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class SearchAndPreviewTest extends ServerTestBase {
    private SearchActivity search;

    /**
     * Sends the IME search action as the keyboard would, then waits 300 ms of wall-clock time
     * whatever happens; that wait's result is ignored, and each caller waits for its own
     * condition.
     */
    private void search(String word) throws Exception {
        EditText box = search.findViewById(R.id.et_search_text);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long until = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > until);
    }

    /**
     * Reads the text of each child in a tip group; a child that is not a TextView would make the
     * cast fail.
     */
    private List<String> tips(int id) {
        ViewGroup group = search.findViewById(id);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            words.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return words;
    }

    @Test
    public void searchShowsHotWordsPagesResultsAndKeepsTheNewestTenInHistory() throws Exception {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(idleUntil(() -> tips(R.id.searchTips_hot).size() == 5));
        assertEquals("新春", tips(R.id.searchTips_hot).get(0));
        RecyclerView results = search.findViewById(R.id.mViewPager);
        search("模板");
        // The first page of results holds 10 rows, and one load-more adds a second page for 20.
        assertTrue(idleUntil(() -> results.getAdapter().getItemCount() == 10));
        SmartRefreshLayout refresh = search.findViewById(R.id.search_smart);
        assertTrue(idleUntil(() -> refresh.getState() == RefreshState.None));
        assertTrue(refresh.autoLoadMore(0));
        assertTrue(idleUntil(() -> results.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None));
        search("新春");
        assertTrue("a new search starts at page 1", idleUntil(() -> results.getAdapter().getItemCount() == 5));
        search("没有这个词");
        assertTrue(idleUntil(() -> search.findViewById(R.id.list_no_data).isShown()));
        // After the eleven extra searches, the history order from newest is the repeated word,
        // then 词11 down to 词3. The repeated word moves to the top rather than being added twice,
        // and only ten entries are kept, so everything older than 词3 has dropped off.
        for (int i = 1; i <= 11; i++) {
            search("词" + i);
        }
        search("新春");
        // Clearing the text brings back the tips area with its history and hot words.
        search.findViewById(R.id.clearTxt).performClick();
        List<String> history = tips(R.id.searchTips_history);
        assertEquals(10, history.size());
        assertEquals("新春", history.get(0));
        assertEquals("词11", history.get(1));
        assertEquals("词3", history.get(9));
        assertTrue(search.findViewById(R.id.relativeLayout_caixiang).isShown());
        // Lets queued work run once before the delete click.
        idleUntil(() -> true);
        search.findViewById(R.id.delete_history_btn).performClick();
        assertFalse(search.findViewById(R.id.searchTips_history).isShown());
    }

    private TemplatePreviewActivity preview;

    /**
     * Returns the first attached child of the preview list, which after openPreviewAt is the page
     * at the start position.
     */
    private View page() throws Exception {
        RecyclerView pages = preview.findViewById(R.id.preview_list);
        assertTrue(idleUntil(() -> pages.getChildCount() > 0));
        return pages.getChildAt(0);
    }

    private void openPreviewAt(int position) {
        // Template entries 1 to 3, at array indexes 0 to 2, are turned into beans with Gson and
        // passed as a parcelable list with the start position; the intent has to be complete
        // before setup runs onCreate.
        ArrayList<TemplateDetailBean.ListBean.TemplateListBean> list = new ArrayList<>();
        for (int id : new int[]{1, 2, 3}) {
            list.add(new com.google.gson.Gson().fromJson(server.data().getAsJsonArray("templates").get(id - 1), TemplateDetailBean.ListBean.TemplateListBean.class));
        }
        Intent intent = new Intent(app(), TemplatePreviewActivity.class);
        intent.putParcelableArrayListExtra("templates", list);
        intent.putExtra("position", position);
        preview = Robolectric.buildActivity(TemplatePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void previewOpensAtTheTappedTemplateAndCollectToggles() throws Exception {
        openPreviewAt(1);
        View page = page();
        assertEquals("团圆模板2", ((TextView) page.findViewById(R.id.template_name)).getText().toString());
        // When not signed in, collect opens LoginActivity instead of sending a request.
        page.findViewById(R.id.collection_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // Once signed in, collect adds one server record and switches the button to the selected
        // drawable; the view is looked up again inside the wait because the page may have been
        // rebound.
        page.findViewById(R.id.collection_btn).performClick();
        JsonArray collects = server.data().getAsJsonArray("collects");
        assertTrue(idleUntil(() -> collects.size() == 1));
        assertTrue(idleUntil(() -> shadowOf(((ImageView) ((RecyclerView) preview.findViewById(R.id.preview_list)).getChildAt(0)
                .findViewById(R.id.collection_btn)).getDrawable()).getCreatedFromResId() == R.mipmap.collection_selected_img));
        // A second click removes the record again.
        page().findViewById(R.id.collection_btn).performClick();
        assertTrue(idleUntil(() -> collects.size() == 0));
    }

    @Test
    public void aReusedPageShowsAFreeSquareTemplateWithoutTheOldLabelOrMargins() throws Exception {
        // Template 3 is made free (template_type 1) and square (screen_type 3) before the preview
        // opens, so the beans are built with these values.
        com.google.gson.JsonObject third = server.data().getAsJsonArray("templates").get(2).getAsJsonObject();
        third.addProperty("template_type", 1);
        third.addProperty("screen_type", 3);
        openPreviewAt(0);
        View page = page();
        assertEquals("云券专属", ((TextView) page.findViewById(R.id.template_price)).getText().toString());
        RecyclerView pages = preview.findViewById(R.id.preview_list);
        // Binds position 2 into the holder that shows position 0, as happens when RecyclerView
        // reuses a view. The price label must then be hidden, the free label shown and the player
        // margins reset to 0.
        pages.getAdapter().bindViewHolder(pages.getChildViewHolder(page), 2);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.template_price).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.template_free).getVisibility());
        android.view.ViewGroup.MarginLayoutParams player = (android.view.ViewGroup.MarginLayoutParams) page.findViewById(R.id.video_play).getLayoutParams();
        assertEquals(0, player.leftMargin);
        assertEquals(0, player.topMargin);
    }

    @Test
    public void makeCreatesAWorkAndOpensItsEditing() throws Exception {
        signIn();
        openPreviewAt(0);
        // The count is taken before make, so the new work sits at index works, and the edit
        // intent's id extra must equal that entry's id.
        int works = server.data().getAsJsonArray("works").size();
        page().findViewById(R.id.make_btn).performClick();
        assertTrue(idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null));
        assertEquals(works + 1, server.data().getAsJsonArray("works").size());
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(server.data().getAsJsonArray("works").get(works).getAsJsonObject().get("id").getAsInt(), edit.getIntExtra("id", 0));
    }
}
