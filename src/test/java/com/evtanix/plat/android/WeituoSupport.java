package com.evtanix.plat.android;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evtanix.optimize.PageConfig;
import com.evtanix.optimize.PageRegistry;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** For the trading tests (issue 7): the trading login as a user does it, and the dialogs shown. */
public final class WeituoSupport {

    public static final String ACCOUNT = "100000001";
    public static final String PASSWORD = "123456";
    /** The app user (phone login) that trading asks for first. */
    public static final String USER = "13800000001";
    public static final String USER_PASSWORD = "123456";

    /** The trading frames and their layouts (PageLayoutMap ids), for a frames config without them. */
    private static final int[][] FRAMES = {{2682, 99}, {2604, 100}, {2683, 101}, {2605, 89}, {2610, 91},
        {2611, 92}, {2612, 331}, {3069, 332}, {2698, 211}, {2643, 44}, {2644, 45}, {2645, 902}, {2668, 46},
        {2622, 48}, {2620, 63}, {2614, 93}, {3091, 525}, {3911, 907}, {3913, 364}, {3063, 368}, {3005, 387},
        {3009, 313}, {2660, 190}, {3054, 389}, {3848, 365}, {3057, 386}};

    private WeituoSupport() {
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

    /** Logs the app user in on the user login screen (6628), as trading asks for first. */
    public static void userLogin(AppSupport app) {
        QuoteSupport.open(app, 6628, null);
        app.type("edit_username_qs_new", USER);
        app.type("edit_password_qs_new", USER_PASSWORD);
        app.tap("btn_login_qs_new");
        app.settle(2000);
    }

    /**
     * Opens a trading frame as its menu does (the trading frames the config doesn't list yet are
     * entered first, with their layouts).
     */
    public static void open(AppSupport app, int frameId, RuntimeParam param) {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        for (int[] f : FRAMES) {
            if (registry.getPageConfig(f[0]) == null) {
                registry.register(new PageConfig(PageConfig.KIND_SINGLE, f[0], f[1], 3, "交易"));
            }
        }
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
}
