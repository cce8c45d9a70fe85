/*
 * Robolectric tests of making a greeting video from spoken text. They pick a template from a
 * category tab, build the speech with a chosen speaker, speed and volume through Robolectric's
 * TextToSpeech shadow, and save the result as a work on the server from ServerTestBase. Clicks on
 * ButterKnife-bound views go through click(), which first lets pending main-thread work run so
 * that the click is not dropped.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnetec.bainian.index.bean.SpeakerBean;
import com.selnetec.bainian.index.bean.TemplateBean;
import com.selnetec.bainian.index.fragment.SuperSpeakMainFragment;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.PlayPreViewVideoActivity;
import com.selnetec.bainian.index.view.PlayVideoActivity;
import com.selnetec.bainian.index.view.TtsMouldMakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class GreetingVideoTest extends ServerTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view bound by ButterKnife, whose clicks wait for the next frame. */
    private static void click(Activity a, int id) throws InterruptedException {
        // Idling first lets the re-enable step posted by the previous debounced click run;
        // otherwise this click would be ignored.
        idleUntil(() -> true);
        a.findViewById(id).performClick();
    }

    @Test
    public void theTabListsACategorysTemplatesAndOpensTheirPreview() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts the fragment alone in a plain FragmentActivity; commitNow adds it synchronously,
        // so its lists can be found on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SuperSpeakMainFragment()).commitNow();
        RecyclerView categories = host.findViewById(R.id.super_category_list);
        RecyclerView templates = host.findViewById(R.id.super_template_list);
        // The first category loads four templates, and two categories are shown.
        assertTrue(idleUntil(() -> templates.getAdapter().getItemCount() == 4 && categories.getChildCount() == 2));
        categories.getChildAt(1).performClick();
        // Tapping the second category reloads the list with two templates; the check waits for
        // both the adapter count and the laid-out rows.
        assertTrue(idleUntil(() -> templates.getAdapter().getItemCount() == 2 && templates.getChildCount() == 2));
        // The selected category's text takes the accent colour.
        assertEquals(R.color.colorAccent == 0 ? 0 : host.getColor(R.color.colorAccent),
                ((TextView) categories.getChildAt(1).findViewById(R.id.text)).getCurrentTextColor());
        templates.getChildAt(0).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        // The preview intent carries the whole TemplateBean as the Serializable "template" extra;
        // the first template in the second category is "祝寿视频5".
        assertEquals("祝寿视频5", ((TemplateBean) preview.getSerializableExtra("template")).getTitle());
        PlayPreViewVideoActivity play = Robolectric.buildActivity(PlayPreViewVideoActivity.class, preview).setup().get();
        assertEquals("祝寿视频5", text(play, R.id.tv_title));
        play.findViewById(R.id.tv_make).performClick();
        assertEquals(TtsMouldMakeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSpeechIsMadeWithTheChosenSpeakerPlayedAndSavedIntoAVideo() throws Exception {
        // Builds the make screen directly from the first super template in the server data, turned
        // into a TemplateBean with Gson.
        Intent intent = new Intent(app(), TtsMouldMakeActivity.class)
                .putExtra("template", new com.google.gson.Gson().fromJson(server.data().getAsJsonArray("super_templates").get(0), TemplateBean.class));
        TtsMouldMakeActivity make = Robolectric.buildActivity(TtsMouldMakeActivity.class, intent).setup().get();
        // The template's length is shown as minutes and seconds, "00:15".
        assertEquals("00:15", text(make, R.id.tv_mould_time));
        click(make, R.id.tv_tts);
        // With no text entered, the speech button only shows a toast.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        ((EditText) make.findViewById(R.id.etInput)).setText("祝您新年快乐");
        // The counter counts characters: six typed against a limit of 300.
        assertEquals("6/300", text(make, R.id.tvTextNumber));
        click(make, R.id.layout_speaker);
        RecyclerView kinds = make.findViewById(R.id.speaker_type_list);
        RecyclerView speakers = make.findViewById(R.id.speaker_list);
        assertTrue(idleUntil(() -> kinds.getChildCount() == 2));
        // The second speaker kind lists two speakers; picking the second shows "老王" and marks that
        // bean as selected.
        kinds.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> speakers.getChildCount() == 2));
        speakers.getChildAt(1).performClick();
        assertEquals("老王", text(make, R.id.tv_speaker_name));
        SpeakerBean chosen = ((com.selnetec.bainian.index.adapter.SpeakerTypeAdapter) speakers.getAdapter()).getItem(1);
        assertTrue(chosen.isSelect());
        // Waits for pending updates and layout to finish, so the row tapped next is the freshly
        // bound one.
        assertTrue(idleUntil(() -> !speakers.hasPendingAdapterUpdates() && !speakers.isLayoutRequested()));
        speakers.getChildAt(1).findViewById(R.id.imgPlay).performClick();
        // playStatus is 1 while the sample plays; the engine speaks a fixed sample line rather
        // than the typed text, and the status returns to 0 when it ends.
        assertEquals(1, chosen.getPlayStatus());
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("岁岁平安，年年有余", engine.getLastSpokenText());
        assertTrue(idleUntil(() -> chosen.getPlayStatus() == 0));
        // Speed and volume share one ruler_seekbar: progress 100 shows "1.5x" for speed, and 80
        // shows "80%" for volume.
        click(make, R.id.layout_speed);
        ((SeekBar) make.findViewById(R.id.ruler_seekbar)).setProgress(100);
        assertEquals("1.5x", text(make, R.id.tv_speed));
        click(make, R.id.layout_volume);
        ((SeekBar) make.findViewById(R.id.ruler_seekbar)).setProgress(80);
        assertEquals("80%", text(make, R.id.tv_volume));
        // The shadow is told in advance that synthesizeToFile succeeds, so the next speech click
        // writes the typed text to a file and the mp3 icon appears.
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        click(make, R.id.tv_tts);
        assertEquals("祝您新年快乐", engine.getLastSynthesizeToFileText());
        assertTrue(idleUntil(() -> make.findViewById(R.id.img_mp3).isShown()));
        // Playing the made audio shows the playing indicator, and stop hides it again.
        click(make, R.id.img_mp3);
        assertTrue(make.findViewById(R.id.img_playing).isShown());
        click(make, R.id.tvStop);
        assertFalse(make.findViewById(R.id.img_playing).isShown());
        // Saving while signed out opens LoginActivity; after signing in, the same save opens
        // PlayVideoActivity.
        click(make, R.id.tv_save);
        assertEquals(LoginActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        signIn();
        click(make, R.id.tv_save);
        assertTrue(idleUntil(() -> shadowOf(make).peekNextStartedActivity() != null));
        Intent video = shadowOf(make).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        // Saving also logs one optlog entry and adds a fourth work holding the typed speech and
        // the speaker id "male_deep".
        assertTrue(video.getStringExtra("url").endsWith("/media/preview.mp4"));
        assertTrue(idleUntil(() -> server.data().getAsJsonArray("optlogs").size() == 1));
        JsonObject work = server.data().getAsJsonArray("works").get(3).getAsJsonObject();
        assertEquals("祝您新年快乐", work.get("speech").getAsString());
        assertEquals("male_deep", work.get("speaker").getAsString());
        // PlayVideoActivity built from the same intent shows the title "拜年视频1", and its return
        // button finishes it.
        Activity played = Robolectric.buildActivity(PlayVideoActivity.class, video).setup().get();
        assertEquals("拜年视频1", text(played, R.id.tv_title));
        played.findViewById(R.id.return_btn).performClick();
        assertTrue(played.isFinishing());
    }
}
