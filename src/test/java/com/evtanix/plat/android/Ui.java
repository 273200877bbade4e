package com.evtanix.plat.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * Runs the answer on a thread of its own, as the network's, then lays the list out before the
     * UI thread's turn (where a list sees a changed count without its notice, it throws).
     */
    public static void answerOffTheUiThread(AbsListView list, Runnable answer) throws InterruptedException {
        Thread network = new Thread(answer);
        network.start();
        network.join();
        ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "layoutChildren");
    }

    /** The shown view whose id has this name, or whose text equals it; null when there is none. */
    public static View find(Activity activity, String idOrText) {
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        return find(activity.getWindow().getDecorView(), id, idOrText, false);
    }

    private static View find(View root, int id, String idOrText, boolean screen) {
        View v = id != 0 ? findShown(root, id, screen) : null;
        return v != null ? v : findText(root, idOrText, screen);
    }

    /**
     * The view that a user can reach by id name or text: in the dialog or popup in front first, then
     * in the activity. Only a view on the screen counts (one that a scroll view can bring back onto
     * it is scrolled to).
     */
    private static View reach(Activity activity, String idOrText) {
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        for (View root : fronts(activity)) {
            View v = find(root, id, idOrText, true);
            if (v == null && (v = find(root, id, idOrText, false)) != null) {
                v = scrollTo(v) ? v : null;
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Scrolls v onto the screen as a user does: its scroll view or list moves, a page beside doesn't. */
    private static boolean scrollTo(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return onScreen(v);
    }

    /**
     * Shown, and on the screen: not on a page beside the one shown (a ViewScroller's or a pager's),
     * nor above the screen. Below or right of it counts: Robolectric's screen (320x470 px) is smaller
     * than a phone's, and pages and tables that don't scroll run past it.
     */
    private static boolean onScreen(View v) {
        int bottom = v.getHeight();
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            int left = c.getLeft() - p.getScrollX();
            bottom += c.getTop() - p.getScrollY();
            if (bottom <= 0 || c.getWidth() >= p.getWidth() && (left + c.getWidth() <= 0 || left >= p.getWidth())) {
                return false;
            }
        }
        return v.isShown();
    }

    /** The dialog showing in front of the activity (the one shown last), or null. */
    public static Dialog dialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ofFront(shown.get(i).getContext(), activity)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The popup window showing in front of the activity, or null. */
    public static PopupWindow popup(Activity activity) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null
                && ofFront(p.getContentView().getContext(), activity) ? p : null;
    }

    /** A window of this context lies in front of the activity (not over an activity behind it). */
    private static boolean ofFront(Context c, Activity activity) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == activity;
    }

    /** The windows a tap reaches, front first: the dialog's, the popup's, the activity's. */
    private static List<View> fronts(Activity activity) {
        List<View> out = new ArrayList<>();
        Dialog d = dialog(activity);
        PopupWindow p = popup(activity);
        if (d != null) {
            out.add(d.getWindow().getDecorView());
        }
        if (p != null) {
            out.add(p.getContentView().getRootView());
        }
        out.add(activity.getWindow().getDecorView());
        return out;
    }

    private static View findShown(View v, int id, boolean screen) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id && (!screen || onScreen(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findShown(g.getChildAt(i), id, screen);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text, boolean screen) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())
                && (!screen || onScreen(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text, screen);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view (or its nearest clickable parent) found by id name or text on the screen, in the
     * dialog or popup in front first; a disabled one is reported, not tapped.
     */
    public static void tap(Activity activity, String idOrText) {
        shadowOf(Looper.getMainLooper()).idle(); // what the last action posted is done before the next
        View v = reach(activity, idOrText);
        if (v == null) {
            throw new AssertionError("nothing on the screen named " + idOrText + "; shown: " + texts(activity));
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
        if (!c.isEnabled()) {
            System.out.println("not tapped, disabled: " + idOrText);
            return;
        }
        (c.isClickable() ? c : v).performClick();
        waitFor(300);
    }

    /**
     * A finger's touch (down and up) on the view found as tap finds it: at its middle, or at
     * ID_OR_TEXT@X,Y (pixels from its top left), for views that hear touches rather than clicks (a
     * chart, the parts drawn inside it).
     */
    public static void touch(Activity activity, String target) {
        Finger f = finger(activity, target);
        f.send(MotionEvent.ACTION_DOWN, f.x, f.y, 50);
        f.send(MotionEvent.ACTION_UP, f.x, f.y, 300);
    }

    /** A long press: the finger stays down on the view (as touch finds it) past the long-press time. */
    public static void press(Activity activity, String target) {
        Finger f = finger(activity, target);
        f.send(MotionEvent.ACTION_DOWN, f.x, f.y, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        f.send(MotionEvent.ACTION_UP, f.x, f.y, 300);
    }

    /**
     * The finger goes down at X1,Y1 of the view and up at X2,Y2 (ID_OR_TEXT@X1,Y1>X2,Y2): slowly
     * (in ten moves over half a second, then it stops), which drags; fast (in 30 ms), which flings.
     */
    public static void drag(Activity activity, String target, boolean fast) {
        int to = target.lastIndexOf('>');
        Finger f = finger(activity, target.substring(0, to));
        String[] end = target.substring(to + 1).split(",");
        float x = Float.parseFloat(end[0]);
        float y = Float.parseFloat(end[1]);
        int moves = fast ? 2 : 10;
        f.send(MotionEvent.ACTION_DOWN, f.x, f.y, fast ? 10 : 50);
        for (int i = 1; i <= moves; i++) {
            f.send(MotionEvent.ACTION_MOVE, f.x + (x - f.x) * i / moves, f.y + (y - f.y) * i / moves, fast ? 10 : 50);
        }
        f.send(MotionEvent.ACTION_UP, x, y, 300);
    }

    private static Finger finger(Activity activity, String target) {
        shadowOf(Looper.getMainLooper()).idle();
        int at = target.lastIndexOf('@');
        String idOrText = at < 0 ? target : target.substring(0, at);
        View v = reach(activity, idOrText);
        if (v == null) {
            throw new AssertionError("nothing on the screen named " + idOrText + "; shown: " + texts(activity));
        }
        String[] xy = at < 0 ? null : target.substring(at + 1).split(",");
        return new Finger(v, xy == null ? v.getWidth() / 2f : Float.parseFloat(xy[0]),
                xy == null ? v.getHeight() / 2f : Float.parseFloat(xy[1]));
    }

    /**
     * A finger put down at (x, y) of a view. Its events go in, as a window passes them on, at the
     * outermost view holding that point (the window's top, unless the view lies past the screen's
     * edge), so the parents hear them first (a list hears a row's long press).
     */
    private static final class Finger {
        final float x;
        final float y;
        private View entry;
        private float dx;
        private float dy;
        private long down;

        Finger(View v, float x, float y) {
            this.x = x;
            this.y = y;
            entry = v;
            while (entry.getParent() instanceof View) {
                View p = (View) entry.getParent();
                float px = dx + entry.getLeft() - p.getScrollX();
                float py = dy + entry.getTop() - p.getScrollY();
                if (x + px < 0 || y + py < 0 || x + px >= p.getWidth() || y + py >= p.getHeight()) {
                    break;
                }
                entry = p;
                dx = px;
                dy = py;
            }
        }

        /** Sends the event at (x, y) of the view, then lets ms pass (the looper runs). */
        void send(int action, float x, float y, long ms) {
            long now = android.os.SystemClock.uptimeMillis();
            down = action == MotionEvent.ACTION_DOWN ? now : down;
            MotionEvent e = MotionEvent.obtain(down, now, action, x + dx, y + dy, 0);
            entry.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        }
    }

    /** Types into the text field found as tap finds its view. */
    public static void type(Activity activity, String idOrText, String value) {
        if (value.startsWith("@")) { // the text another view shows (a check code the user reads off the screen)
            value = String.valueOf(((TextView) reach(activity, value.substring(1))).getText());
        }
        View v = reach(activity, idOrText);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no text field named " + idOrText);
        }
        ((TextView) v).setText(value);
        waitFor(100);
    }

    /**
     * Taps row n (from 0) of the list or grid on the screen, in the dialog or popup in front first:
     * the row's own tap where it has one, else the list's row tap.
     */
    public static void item(Activity activity, int n) {
        for (View root : fronts(activity)) {
            AbsListView list = list(root, n);
            if (list != null) {
                if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
                    list.setSelection(n);
                    waitFor(100);
                }
                View row = list.getChildAt(n - list.getFirstVisiblePosition());
                if (row != null && row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, n, list.getItemIdAtPosition(n));
                }
                waitFor(300);
                return;
            }
        }
        throw new AssertionError("no list on the screen with a row " + n + "; shown: " + texts(activity));
    }

    private static AbsListView list(View v, int n) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof AbsListView && ((AbsListView) v).getCount() > n && onScreen(v)) {
            return (AbsListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView r = list(((ViewGroup) v).getChildAt(i), n);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A toast's text: its own, or the texts of its custom view. */
    public static String text(Toast toast) {
        String text = ReflectionHelpers.getField(shadowOf(toast), "text");
        if (text != null || toast.getView() == null) {
            return text;
        }
        List<String> out = new ArrayList<>();
        collect(toast.getView(), out, false);
        return String.join(" ", out);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, true);
        return out;
    }

    /** The texts of the shown text views under root (a dialog's window, say), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    /** shown: the view lies in a window (a toast's view is only visible, not attached). */
    private static void collect(View v, List<String> out, boolean shown) {
        if (shown ? !v.isShown() : v.getVisibility() != View.VISIBLE) {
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
                collect(g.getChildAt(i), out, shown);
            }
        }
    }

    /** The id names of the shown image views with a picture (the splash's opening ad). */
    public static List<String> pictures(Activity activity) {
        List<String> out = new ArrayList<>();
        pictures(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void pictures(View v, List<String> out) {
        if (v instanceof android.widget.ImageView && v.isShown() && ((android.widget.ImageView) v).getDrawable() != null
                && v.getId() != View.NO_ID) {
            out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pictures(((ViewGroup) v).getChildAt(i), out);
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
