package com.evtanix.plat.android;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RuntimeParam;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** For the trading tests: the trading login as a user does it, and the dialogs shown. */
public final class WeituoSupport {

    public static final String ACCOUNT = "100000001";
    public static final String PASSWORD = "123456";
    /** The app user (phone login) that trading asks for first. */
    public static final String USER = "13800000001";
    public static final String USER_PASSWORD = "123456";

    private WeituoSupport() {
    }

    /** The shared account's cash may have been spent by earlier tests in this JVM: it is topped up to the 200000 that accounts.txt lists. */
    public static void cashAsListed() throws Exception {
        server.Accounts.Account a = AppSupport.server().accounts().account(ACCOUNT);
        a.cash = Math.max(a.cash, 200000);
    }

    /**
     * Starts the program and logs in to trading on the trading tab's login page (2602), after the
     * app user's login that the page asks for first.
     */
    public static AppSupport loggedIn(String account, String password) throws Exception {
        AppSupport app = AppSupport.launch();
        userLogin(app);
        QuoteSupport.open(app, 2602, null);
        app.type("weituo_edit_account", account);
        app.type("weituo_edit_trade_password", password);
        app.tap("weituo_btn_login");
        app.settle(2000);
        return app;
    }

    /**
     * From the launcher, as a user does: taps the trading tab, logs the app user in on the screen
     * it asks for first, then (account not null) the A-share account on the tab's login.
     */
    public static AppSupport viaTradingTab(String account, String password) throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("交易");
        app.type("edit_username_qs_new", USER);
        app.type("edit_password_qs_new", USER_PASSWORD);
        app.tap("btn_login_qs_new");
        until(app, () -> Ui.find(app.activity(), "weituo_edit_account") != null);
        if (account != null) {
            app.type("weituo_edit_account", account);
            app.type("weituo_edit_trade_password", password);
            app.tap("weituo_btn_login");
            until(app, () -> com.evtanix.optimize.RequestDispatcher.getCurrentPageId() == 2601);
        }
        return app;
    }

    /** Runs the program until the condition holds (at most 10 s). */
    public static void until(AppSupport app, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            app.settle(200);
        }
    }

    /** Logs the app user in on the user login screen (6628), as trading asks for first. */
    public static void userLogin(AppSupport app) {
        QuoteSupport.open(app, 6628, null);
        app.type("edit_username_qs_new", USER);
        app.type("edit_password_qs_new", USER_PASSWORD);
        app.tap("btn_login_qs_new");
        app.settle(2000);
    }

    /** Opens a trading frame as its menu does (the frames config lists the trading frames). */
    public static void open(AppSupport app, int frameId, RuntimeParam param) {
        QuoteSupport.open(app, frameId, param);
    }

    /** Taps the list row that shows the text, as a user does. */
    public static void tapRow(AppSupport app, String text) {
        View row = Ui.find(app.activity(), text);
        if (row == null) {
            throw new AssertionError("no row shows " + text + ": " + app.texts());
        }
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle(1500);
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    /** Taps a view of the last dialog by id name. */
    public static void tapInDialog(AppSupport app, String idName) {
        int id = app.activity().getResources().getIdentifier(idName, "id", app.activity().getPackageName());
        dialog().findViewById(id).performClick();
        app.settle(1500);
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A table of names only (column 2103): orders of a 撤单 page, holdings or transfers. */
    public static FundResponse orders(final String... stockNames) {
        return new FundResponse(true) {
            {
                count = stockNames.length;
                stringArrays = new java.util.Hashtable<Integer, String[]>();
                stringArrays.put(2103, stockNames);
            }
        };
    }
}
