package com.evtanix.plat.android;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** For the broker-page tests: list rows and dialog views tapped by their text. */
public final class BrokerSupport {

    private BrokerSupport() {
    }

    /**
     * Taps the row (or grid cell) of a shown list (AdapterView) that shows this text, as a user
     * taps it: the row's own tap target when it has one, else the list's row tap.
     */
    public static void tapRow(AppSupport app, String text) {
        tapRow(app, text, 1500);
    }

    /** {@link #tapRow(AppSupport, String)}, then the loopers run for ms. */
    public static void tapRow(AppSupport app, String text, long ms) {
        View v = find(app.activity().getWindow().getDecorView(), text, true);
        assertNotNull("no row " + text + " in " + app.texts(), v);
        View row = v;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        View target = clickable(row);
        if (target != null) {
            target.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        app.settle(ms);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the last dialog that shows this text (or its clickable parent). */
    public static void tapInDialog(AppSupport app, String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
        assertNotNull("no " + text + " in the last dialog", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle(1500);
    }

    private static View find(View v, String text, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
