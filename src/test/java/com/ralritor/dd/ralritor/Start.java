/*
 * Drives the app through a stack of Robolectric activity controllers whose top is the screen the
 * user sees. run opens the launcher and acts on the top activity for each step, then calls settle.
 * settle idles the main looper, pushes any activity just started and pops finished ones, handing
 * their result back to the caller. tap finds its target by resource id or by visible text, in the
 * latest showing dialog if one is open. show prints the visible texts after every step.
 */
package com.ralritor.dd.ralritor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import backend.Backend;

/**
 * The start command (README): the app under Robolectric with the stand-in backend up. The launcher
 * activity comes from the manifest; the steps of the system property "steps" (separated by ";")
 * are done as a user would: "type <view id> <text>", "tap <text or view id>", "back", "wait".
 * After each step it prints what the screen shows; with -Drobolectric.graphicsMode=NATIVE
 * (x86_64) it also saves target/screen-N.png.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start extends AppTest {
    /**
     * Controllers of the open activities, newest on top; settle never pops the last one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Number of the next screenshot file; show counts it up.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // The manifest's launcher activity for this package is looked up and the first match is
        // opened; with no match, get(0) throws.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app(), found.get(0).activityInfo.name);
        open(launcher);
        show("start");
        // An unset property gives a single empty step, which is skipped, so only the start screen
        // is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 3 keeps spaces in typed text: "type remark ab cd" gives the id remark
            // and the text "ab cd".
            String[] words = step.split(" ", 3);
            Activity activity = top();
            switch (words[0]) {
                case "type":
                    ((TextView) activity.findViewById(id(words[1]))).setText(words.length > 2 ? words[2] : "");
                    break;
                case "tap":
                    // The target is everything after "tap ", so a text with spaces stays whole.
                    tap(activity, step.substring(4).trim());
                    break;
                case "back":
                    activity.onBackPressed();
                    break;
                // "wait" and any unknown word do nothing here; settle still runs below, so the
                // step only lets requests answer.
                default:
                    break;
            }
            settle();
            show(step);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Lets requests answer, then follows the activities that were started or finished. */
    private void settle() throws Exception {
        // At most 150 rounds of about 20 ms each, roughly three seconds, for answers and screen
        // changes.
        for (int round = 0; round < 150; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent next = shadowOf(top()).getNextStartedActivity();
            // open settles the new screen in turn, so a chain of starts is followed by recursion
            // before this returns.
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            // The size check keeps the first screen, so backing out of it leaves it on top.
            while (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                // The finished controller goes through pause, stop and destroy, as on a device.
                done.pause().stop().destroy();
                try {
                    // the result of a screen started for one goes back to its caller
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code
                }
                // The caller is resumed only after it got the result, so onActivityResult comes
                // before onResume.
                stack.peek().resume();
            }
        }
    }

    /**
     * A name not in R.id gives 0, which tap reads as a lookup by text.
     */
    private static int id(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private void tap(Activity activity, String what) {
        View root = dialogOrWindow(activity);
        // A text that is also an id name is found by id first.
        View view = id(what) != 0 ? root.findViewById(id(what)) : null;
        if (view == null) {
            view = withText(root, what);
        }
        if (view == null) {
            throw new AssertionError("nothing to tap: " + what);
        }
        // Climbs from the target: inside an AdapterView row it does an item click, unless the
        // target is a clickable child of the row, which gets its own click.
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView && !(view.isClickable() && view != row)) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Otherwise the nearest clickable ancestor is clicked, for labels that are not clickable
        // themselves.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View dialogOrWindow(Activity activity) {
        // Only the latest dialog is checked; if it is closed, the activity window is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the given one;
     * hidden subtrees are skipped.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity activity = top();
        StringBuilder out = new StringBuilder("\n== " + step + " -> " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [dialog]\n");
            texts(dialog.getWindow().getDecorView(), out, "    ");
        }
        // The reset stops the same toast from being printed again after the next step.
        if (ShadowToast.getLatestToast() != null) {
            out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            ShadowToast.reset();
        }
        System.out.print(out);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            // Each side is at least 1, since a bitmap cannot have a zero side before layout gives
            // the view a size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen-" + (shot++) + ".png");
            try (FileOutputStream file = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("  (saved " + png + ")");
        }
    }

    private static void texts(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty edit field prints its hint in parentheses.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                // Only views with a positive id get a "#name" suffix, looked up as the resource
                // entry name.
                String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                out.append(indent).append(shown.replace('\n', ' ')).append(name.isEmpty() ? "" : "   #" + name).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }
}
