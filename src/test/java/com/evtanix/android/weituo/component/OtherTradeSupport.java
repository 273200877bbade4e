package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import server.Accounts;
import server.OtherTradeBook;

/** For the othertrade tests: the trading login, opening frames, dialogs and the server's books. */
public final class OtherTradeSupport {

    private OtherTradeSupport() {
    }

    /** Starts the app and logs in the trading account (after the app user), as a user does. */
    public static AppSupport login(String account, String password) throws Exception {
        return WeituoSupport.loggedIn(account, password);
    }

    /** Opens a frame as the menus do. */
    public static void open(AppSupport app, int frameId, RuntimeParam param) {
        QuoteSupport.open(app, frameId, param);
    }

    /** Taps the row of a list (a menu) that shows this text. */
    public static void tapItem(AppSupport app, String text) {
        View v = Ui.find(app.activity(), text);
        assertNotNull(text + " not shown", v);
        View child = v;
        ViewParent p = v.getParent();
        while (p instanceof View && !(p instanceof AbsListView)) {
            child = (View) p;
            p = p.getParent();
        }
        assertNotNull(text + " is in no list", p);
        AbsListView list = (AbsListView) p;
        int position = list.getPositionForView(child);
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        app.settle(2000);
    }

    /** The first shown view of this type. */
    public static <T extends View> T find(AppSupport app, Class<T> type) {
        T v = find(app.activity().getWindow().getDecorView(), type);
        assertNotNull(type.getSimpleName() + " not shown", v);
        return v;
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    public static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        if (d instanceof AlertDialog) {
            return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        }
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps OK of the dialog shown last. */
    public static void ok(AppSupport app) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            View ok = d.findViewById(R.id.ok_btn);
            if (ok == null) {
                ok = d.findViewById(R.id.dialog_button_ok);
            }
            ok.performClick();
        }
        app.settle(1500);
    }

    public static Accounts.Account account(String id) throws IOException {
        return AppSupport.server().accounts().account(id);
    }

    public static OtherTradeBook book(String id) throws IOException {
        return account(id).othertrade;
    }
}
