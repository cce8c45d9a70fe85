/*
 * Stand-in for the phone's screen (stubs/phone): runs the app under Robolectric as Android would
 * (App, then the manifest's launcher activity), reads one command a line from standard input and
 * prints the front screen after each. Commands: tap X | item LIST N [X] | hold LIST N [X] |
 * type X TEXT | search X | back | wait MS | pull X | more X | pick FILE | shot FILE.png
 */
package com.selnetec.bainian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnetec.bainian.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * A single JUnit test drives the app. It starts the local server, puts its address in the api.host
 * property before any activity opens, and then runs a loop of command, settle and print. Two
 * deques move in step: stack holds the live activity controllers with the front on top, and
 * startedFor holds how each one was started. open() pushes onto both, and follow() pops or removes
 * from both. Both find() and print() walk the showing popup, then the dialog, then the front
 * activity, so views in the topmost window are found first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The head of this deque is the front activity. Each entry lines up with the entry at the same
     * depth in startedFor.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** How each activity on the stack was started (null: not for a result). */
    private final Deque<ShadowActivity.IntentForResult> startedFor = new ArrayDeque<>();
    /**
     * Counts the toasts already reported, so print() shows a toast only once: on the first print
     * after the count grows.
     */
    private int printedToasts;
    /**
     * This is the last request to an outside activity that expects a result, and pickerOwner is
     * the activity that made it. A "pick" answers it once and then clears it.
     */
    private ShadowActivity.IntentForResult lastPicker;
    private Activity pickerOwner;

    @Test
    public void run() throws Exception {
        // The folder of server files comes from the standin.dir system property and falls back to
        // stubs/server.
        StandInServer server = new StandInServer(0, Paths.get(System.getProperty("standin.dir", "stubs/server")));
        server.start();
        System.setProperty("api.host", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        // The launch intent names the manifest's launcher activity, so open() can load its class
        // by name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null here is recorded in startedFor as request code -1, so no result is ever delivered
        // when this activity finishes.
        open(launch, null);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The loop ends at end of input or once every activity has finished. A line of only spaces
        // is skipped without a settle or print.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("== nothing is left: the app has closed");
                break;
            }
            print();
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, ShadowActivity.IntentForResult forResult) throws Exception {
        // The intent must name an explicit component. Its class name is loaded and cast to an
        // Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The covered activity is paused and then stopped before the new one is set up, as on
            // a phone. follow() later restarts it when the new one finishes.
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        // A plain start is stored as request code -1. Both follow() and the pick path treat only
        // codes of 0 or more as asking for a result.
        startedFor.push(forResult == null ? new ShadowActivity.IntentForResult(intent, -1, null) : forResult);
    }

    private Activity front() {
        return stack.peek().get();
    }

    private void command(String line) throws Exception {
        // The line is split into at most three parts so that TEXT keeps its spaces. For example,
        // "type name Ann Lee" gives ["type", "name", "Ann Lee"].
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                View v = find(w[1]);
                if (v == null) {
                    throw new IllegalArgumentException("no visible view " + w[1]);
                }
                v.performClick();
                break;
            case "item":
            case "hold": {
                // This is split fully because LIST N X takes up to four words. For example, "item
                // list 3 title" gives a[2] = "3" and a[3] = "title".
                String[] a = line.split("\\s+");
                RecyclerView list = (RecyclerView) find(a[1]);
                int n = Integer.parseInt(a[2]);
                // Scrolling and settling first lets the item at N be laid out. Without a bound
                // holder, findViewHolderForAdapterPosition gives null.
                list.scrollToPosition(n);
                settle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
                if (holder == null) {
                    throw new IllegalArgumentException("no item " + n + " in " + a[1]);
                }
                // X is searched only inside that item's view, with the same visibility and
                // id-or-text match as find().
                View target = a.length > 3 ? findIn(holder.itemView, a[3]) : holder.itemView;
                if (a[0].equals("hold")) {
                    target.performLongClick();
                } else {
                    target.performClick();
                }
                break;
            }
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "search":
                ((EditText) find(w[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "back":
                // A showing dialog takes back first. A popup is not closed here.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    front().onBackPressed();
                }
                break;
            case "wait":
                // Main-looper time moves forward by MS, and every task that falls due runs.
                // settle() then follows any activity changes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            case "pull":
                ((SmartRefreshLayout) find(w[1])).autoRefresh(0);
                break;
            case "more":
                ((SmartRefreshLayout) find(w[1])).autoLoadMore(0);
                break;
            case "pick":
                if (lastPicker == null) {
                    throw new IllegalStateException("no picker was asked for");
                }
                // The file's URI goes back as RESULT_OK data with the intent that was recorded, so
                // the asking activity gets its own request code back.
                shadowOf(pickerOwner).receiveResult(lastPicker.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(w[1]))));
                lastPicker = null;
                break;
            case "shot":
                // The screen is drawn first so the PNG shows the current state. PNG is lossless,
                // so the quality of 100 has no effect.
                frame();
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    /**
     * Runs what is due, lets the network answer and short animations end (at most a second of
     * app time), and follows started and finished activities.
     */
    private void settle() throws Exception {
        // Two clocks are in play. Wall time caps the whole settle at 8 s and ends it after 300 ms
        // with no change. appTime counts the main-looper time advanced, at 16 ms a step.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 8000;
        long appTime = 0;
        while (!stack.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            appTime += 16;
            frame();
            // This always answers the latest TextToSpeech instance, once a step, with success.
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null) {
                // the phone's speech engine finishes what it is asked to write
                shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // A task due within 700 ms of now counts as animation, but only while appTime is under
            // 1000. A task at +500 keeps the settle going; one at +800 does not. From the 63rd
            // step (appTime 1008) on, nothing counts as animation.
            boolean animating = next.toMillis() > 0 && next.toMillis() - android.os.SystemClock.uptimeMillis() < 700 && appTime < 1000;
            if (follow() || animating) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            // Sleeping in wall time gives background threads such as network calls time to post
            // their answers between steps.
            Thread.sleep(15);
        }
    }

    /** Draws the screen as the phone would each frame (scrolling views move on while drawn). */
    private void frame() {
        // Nothing is drawn until the decor view has a size. The bitmap is reused and is only made
        // again when that size changes.
        View root = front().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(screen));
        }
    }

    /**
     * This is the last frame drawn. frame() writes it and "shot" saves it.
     */
    private Bitmap screen;

    private boolean follow() throws Exception {
        boolean changed = false;
        Activity top = front();
        // Each call takes one start off the shadow's queue, so each start is handled once. Later
        // starts are caught in later settle steps.
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started != null) {
            changed = true;
            // A start with a component in the app's own package opens here. Any other start only
            // prints its action and type, and it is kept for "pick" if it asked for a result.
            if (started.intent.getComponent() != null && started.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                open(started.intent, started);
            } else {
                System.out.println("(asks Android: " + started.intent.getAction() + " " + started.intent.getType() + ")");
                if (started.requestCode >= 0) {
                    lastPicker = started;
                    pickerOwner = top;
                }
            }
        }
        // as Android does, a finished activity leaves the stack wherever it stands
        Iterator<ActivityController<? extends Activity>> below = stack.iterator();
        Iterator<ShadowActivity.IntentForResult> belowFor = startedFor.iterator();
        // The top entry of both iterators is skipped together, because a finishing front is
        // handled below so its result can be passed on. This needs a non-empty stack.
        below.next();
        belowFor.next();
        while (below.hasNext()) {
            ActivityController<? extends Activity> c = below.next();
            belowFor.next();
            if (c.get().isFinishing()) {
                // Activities below the top were already paused and stopped by open(), so destroy
                // is all that is left.
                c.destroy();
                below.remove();
                belowFor.remove();
            }
        }
        if (front().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity.IntentForResult asked = startedFor.pop();
            // The result code and data are read before destroy and before the uncovered activity
            // is resumed.
            int resultCode = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            // If the last activity has finished, this returns true. The empty stack then ends
            // settle() and the run loop.
            if (stack.isEmpty()) {
                return true;
            }
            // The result goes to the new front only when the finished activity was started for a
            // result, using the intent the start recorded.
            if (asked.requestCode >= 0) {
                shadowOf(front()).receiveResult(asked.intent, resultCode, data);
            }
            // This brings the uncovered activity back to the foreground, reversing the pause and
            // stop done in open().
            stack.peek().restart().start().resume();
            changed = true;
        }
        return changed;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the latest popup and the latest dialog are looked at, and only while they are still
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(front().getWindow().getDecorView());
        return roots;
    }

    private View find(String key) {
        for (View root : roots()) {
            View v = findIn(root, key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Shown and on the screen (a pager's other pages are laid out beside it). */
    private static boolean visible(View v) {
        // isShown needs every ancestor to be visible, and getGlobalVisibleRect is false when the
        // view is fully clipped.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private View findIn(View v, String key) {
        if (!visible(v)) {
            return null;
        }
        // A view matches by its id entry name or by exact text on any TextView, including buttons
        // and fields. The walk is depth first, the first match wins, and hidden subtrees are
        // pruned.
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findIn(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        // Unnamed ids and ids below this bound give null. getResourceEntryName throws a
        // RuntimeException for an id with no entry, and that is also treated as no name.
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        System.out.println("== " + front().getClass().getSimpleName());
        // Only the latest toast's text is printed. If two toasts appear in one step, just the
        // second shows.
        if (ShadowToast.shownToastCount() > printedToasts) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        printedToasts = ShadowToast.shownToastCount();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (View root : roots()) {
            // The activity's own view tree prints without a label, and the other roots are marked
            // as popup or dialog.
            if (root != front().getWindow().getDecorView()) {
                System.out.println(popup != null && root == popup.getContentView() ? "  [popup]" : "  [dialog]");
            }
            dump(root, "  ");
        }
        System.out.flush();
    }

    private void dump(View v, String indent) {
        if (!visible(v)) {
            return;
        }
        String id = idName(v);
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Text views print when they have text or an id, with "-" standing in for no id and
            // newlines joined into one line. A checked CompoundButton is marked "(on)".
            if (text.length() > 0 || id != null) {
                System.out.println(indent + (id != null ? id : "-") + ": " + text.toString().replace('\n', ' ')
                        + (v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " (on)" : ""));
            }
        } else if (id != null && v.isClickable()) {
            // A view without text is listed only when it has a named id and is clickable.
            System.out.println(indent + id + " (button)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children get the same indent, so the printed screen is a flat list in drawing
                // order.
                dump(g.getChildAt(i), indent);
            }
        }
    }
}
