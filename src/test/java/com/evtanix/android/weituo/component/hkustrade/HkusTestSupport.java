package com.evtanix.android.weituo.component.hkustrade;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import server.HkUsBook;

/** For the HK/US and HK Connect tests: logins, opening frames, dialogs and the server's book. */
public final class HkusTestSupport {

    private HkusTestSupport() {
    }

    /** Starts the app and logs the HK/US account in on the HK/US login (2628), as a user does. */
    public static AppSupport hkusLogin(String account, String password, String commPassword) throws Exception {
        AppSupport app = AppSupport.launch();
        open(app, 2628, null);
        app.type("hkus_simple_account", account);
        app.type("hkus_simple_password", password);
        app.type("hkus_simple_comm_password", commPassword);
        app.tap("hkus_simple_login_btn");
        app.settle(2000);
        return app;
    }

    /**
     * From the launcher by taps: the trading tab (after the app user's login), its 港美股 tab and
     * the HK/US login there, with the check code the page shows.
     */
    public static AppSupport viaTradingTab(String account, String password, String commPassword) throws Exception {
        AppSupport app = com.evtanix.plat.android.WeituoSupport.viaTradingTab(null, null);
        app.tap("港美股");
        tabLogin(app, account, password, commPassword);
        return app;
    }

    /** Fills the trading tab's HK/US login (the check code as shown) and logs in. */
    public static void tabLogin(AppSupport app, String account, String password, String commPassword) {
        app.type("hkus_account", account);
        app.type("hkus_password", password);
        app.type("hkus_comm_password", commPassword);
        app.type("hkus_verify_code", ((TextView) com.evtanix.plat.android.Ui.find(app.activity(), "hkus_verify_image"))
                .getText().toString());
        app.tap("hkus_login_btn");
        com.evtanix.plat.android.WeituoSupport.until(app, () -> RequestDispatcher.getCurrentPageId() == 2911
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the app and logs the A-share account in on the trading login (after the app user). */
    public static AppSupport tradeLogin(String account, String password) throws Exception {
        return com.evtanix.plat.android.WeituoSupport.loggedIn(account, password);
    }

    /** Opens a frame as the pages do. */
    public static void open(AppSupport app, int frameId, RuntimeParam param) {
        RequestPacket request = new RequestPacket(0, frameId);
        request.setNeedLogin(false);
        if (param != null) {
            request.setParam(param);
        }
        RequestDispatcher.submitTask(request);
        app.settle(2000);
    }

    /** The first shown view of this type in the activity. */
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

    /**
     * The last dialog of this test's app (a page that an earlier test's app left registered may
     * show a dialog of its own after a refresh of its frame).
     */
    public static Dialog dialog() {
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.getContext().getApplicationContext() == RuntimeEnvironment.getApplication()) {
                d = shown;
            }
        }
        assertNotNull("no dialog", d);
        return d;
    }

    /** The texts of the last dialog. */
    public static String message() {
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            return shadowOf((AlertDialog) d).getTitle() + "\n" + shadowOf((AlertDialog) d).getMessage();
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

    /** Taps OK (the positive button) of the last dialog. */
    public static void ok(AppSupport app) {
        Dialog d = dialog();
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

    /** Taps the view with this id in the last dialog. */
    public static void tapInDialog(AppSupport app, int id) {
        dialog().findViewById(id).performClick();
        app.settle(1500);
    }

    public static HkUsBook book() throws IOException {
        return AppSupport.server().accounts().hkus;
    }

    public static HkUsBook.HkUsAccount hkus(String account) throws IOException {
        return book().account(account);
    }

    /** The last order of a list of the book, or null. */
    public static HkUsBook.Order last(java.util.List<HkUsBook.Order> orders) throws IOException {
        synchronized (book()) {
            return orders.isEmpty() ? null : orders.get(orders.size() - 1);
        }
    }
}
