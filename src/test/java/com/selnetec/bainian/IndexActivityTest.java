/*
 * Checks IndexActivity's two navigation layers: the labels on the home channel strip and which
 * bottom-tab fragment is visible. The helper shown finds the one visible fragment among the three
 * tab types and fails the test if a second one is visible. Profile checks sign in and change the
 * server's coupon data to show that switching back to a tab reloads its figures. A recreate check
 * then lists the fragments the manager holds.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.selnetec.bainian.index.fragment.IndexTemplateFragment;
import com.selnetec.bainian.index.fragment.MineFragment;
import com.selnetec.bainian.index.fragment.PersonalCenterFragment;
import com.selnetec.bainian.index.view.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class IndexActivityTest extends ServerTestBase {

    /**
     * Returns null when none of the three types is added and unhidden. Because it asserts on a
     * second match, every wait that calls it also checks that only one tab fragment shows at a
     * time.
     */
    private static Fragment shown(IndexActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && (f instanceof IndexTemplateFragment || f instanceof MineFragment || f instanceof PersonalCenterFragment)) {
                assertEquals("one tab fragment shows at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theHomeStripShowsTheFixedTabsThenTheServersCategories() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RadioGroup strip = activity.findViewById(R.id.rgChannel);
        // The strip starts empty and fills once the channel list arrives.
        assertTrue(idleUntil(() -> strip.getChildCount() > 0));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The list is compared element by element, so the order of the strip matters as well as
        // its labels.
        assertEquals(List.of("首页", "拜年视频", "春节", "祝福", "企业"), tabs);
        assertTrue(shown(activity) instanceof IndexTemplateFragment);
    }

    @Test
    public void theBottomTabsSwitchAndShowingAProfileTabAgainReloadsItsUser() throws Exception {
        signIn();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(idleUntil(() -> shown(activity) instanceof MineFragment));
        TextView coupons = activity.findViewById(R.id.ae_template_coupon_number);
        // The count text comes from the signed-in user's coupons in the server data.
        assertTrue(idleUntil(() -> coupons.getText().toString().equals("云券：2张")));
        activity.findViewById(R.id.tab_personal).performClick();
        assertTrue(idleUntil(() -> shown(activity) instanceof PersonalCenterFragment));
        ((JsonObject) server.data().getAsJsonArray("coupons").get(0)).addProperty("is_used", 1);
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(idleUntil(() -> coupons.getText().toString().equals("云券：1张")));
        assertTrue(shown(activity) instanceof MineFragment);
        activity.findViewById(R.id.tab_index).performClick();
        assertTrue(idleUntil(() -> shown(activity) instanceof IndexTemplateFragment));
        // The coupon text belongs to the mine fragment, which is now hidden, so isShown is false
        // even though the view still exists.
        assertFalse(activity.findViewById(R.id.ae_template_coupon_number).isShown());
    }

    @Test
    public void aRecreatedScreenHoldsOneOfEachTabAndProfileChild() throws Exception {
        signIn();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        assertTrue(idleUntil(() -> shown(controller.get()) instanceof MineFragment));
        // recreate destroys the activity and builds a new one from its saved state; the mine tab
        // must still be the one shown.
        controller.recreate();
        IndexActivity activity = controller.get();
        assertTrue(idleUntil(() -> shown(activity) instanceof MineFragment));
        List<String> fragments = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            fragments.add(f.getClass().getSimpleName());
        }
        // Sorting by name with natural String order makes the check independent of the manager's
        // order. PersonalCenterFragment is absent because its tab was never opened, and a
        // duplicate added after the restore would appear as an extra entry.
        fragments.sort(null);
        assertEquals(List.of("IndexTemplateFragment", "MineFragment", "WorksFragment"), fragments);
    }
}
