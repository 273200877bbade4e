package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WeituoSupport;

import org.robolectric.shadows.ShadowDialog;

import server.CreditAccount;

/** For the margin-trading tests: the logins, opening frames, the dialogs and the credit account. */
final class RzrqTestSupport {

    static final String CREDIT_ACCOUNT = "800000001";
    static final String CREDIT_PASSWORD = "123456";
    static final String ZX_PASSWORD = "888888";

    private RzrqTestSupport() {
    }

    /**
     * The trading login on its page, then the credit login of the credit home (2647), whose login
     * dialog comes up while the credit account is not logged in.
     */
    static AppSupport creditLogin() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        AppContext.getInstance().getUserInfo().setRzrqLoggedIn(false);
        open(app, 2647);
        ((EditText) inDialog(R.id.rzrq_zx_account)).setText(CREDIT_ACCOUNT);
        ((EditText) inDialog(R.id.rzrq_zx_password)).setText(CREDIT_PASSWORD);
        inDialog(R.id.rzrq_zx_ok).performClick();
        app.settle(1500);
        assertTrue(AppContext.getInstance().getUserInfo().isRzrqLoggedIn());
        return app;
    }

    /** Opens a frame as the menus do. */
    static void open(AppSupport app, int frameId) {
        RequestDispatcher.submitTask(new RequestPacket(0, frameId));
        app.settle(2000);
    }

    /** The credit account on the server. */
    static CreditAccount credit() throws Exception {
        return AppSupport.server().accounts().credit(CREDIT_ACCOUNT);
    }

    /** The first shown view of this type. */
    static <T extends View> T find(AppSupport app, Class<T> type) {
        T v = find(app.activity().getWindow().getDecorView(), type);
        assertNotNull(type.getSimpleName() + " not shown", v);
        return v;
    }

    static <T extends View> T find(View v, Class<T> type) {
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

    /** The texts of the dialog shown last (its message for an AlertDialog). */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null) {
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

    /** A view of the dialog shown last. */
    static View inDialog(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        assertNotNull("not in the dialog", v);
        return v;
    }

    /** Taps a row of a list as the user does. */
    static void tapRow(AppSupport app, android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        app.settle(1500);
    }

    /** Taps OK (the positive button) of the dialog shown last. */
    static void ok(AppSupport app) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).isShown()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            View ok = d.findViewById(R.id.ok_btn);
            if (ok == null) {
                ok = d.findViewById(R.id.dialog_button_ok);
            }
            if (ok == null) {
                ok = d.findViewById(R.id.rzrq_notice_ok);
            }
            ok.performClick();
        }
        app.settle(1500);
    }
}
