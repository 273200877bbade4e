package com.evtanix.plat.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user does and sees on the screen under Robolectric: tap a view by id name or text, type,
 * wait while the main looper and the network run, list the visible texts, save the screen as PNG.
 */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper for about ms milliseconds of real time, so network replies get handled. */
    public static void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The shown view whose id has this name, or whose text equals it; null when there is none. */
    public static View find(Activity activity, String idOrText) {
        View root = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        if (id != 0) {
            View v = findShown(root, id);
            if (v != null) {
                return v;
            }
        }
        return findText(root, idOrText);
    }

    private static View findShown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findShown(g.getChildAt(i), id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the view (or its nearest clickable parent) found by id name or text. */
    public static void tap(Activity activity, String idOrText) {
        View v = find(activity, idOrText);
        if (v == null) {
            throw new AssertionError("nothing shown named " + idOrText + "; shown: " + texts(activity));
        }
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) {
            View parent = (View) c.getParent();
            if (parent instanceof AdapterView) {
                // A row or tile of a list or grid: its list hears the tap.
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                waitFor(300);
                return;
            }
            c = parent;
        }
        (c.isClickable() ? c : v).performClick();
        waitFor(300);
    }

    public static void type(Activity activity, String idOrText, String value) {
        View v = find(activity, idOrText);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no text field named " + idOrText);
        }
        ((TextView) v).setText(value);
        waitFor(100);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the shown text views under root (a dialog's window, say), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        java.io.File file = new java.io.File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
