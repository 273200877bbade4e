package com.evtanix.plat.android;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evtanix.optimize.PageConfig;
import com.evtanix.optimize.PageRegistry;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

import java.io.IOException;
import java.util.List;

import server.Accounts;
import server.FundBook;
import server.Session;

/**
 * For the fund tests (with AppSupport): the trading login, opening the fund frames as
 * their menus do, the pages shown, their dialogs and the account's fund book on the server.
 */
public final class FundSupport {

    public static final String ACCOUNT = "100000001";
    public static final String PASSWORD = "123456";
    /** The quote-service user (data/accounts.txt U line) the trading tab asks for first. */
    public static final String USER = "13800000001";
    public static final String USER_PASSWORD = "123456";

    private FundSupport() {
    }

    /**
     * Starts the program and logs in as a user does: the quote-service user when the trading tab
     * asks for it, then trading on the trading login page. Where
     * that page shows no form, the server's sessions are given the account instead, as its login
     * would.
     */
    public static AppSupport loggedIn() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2602, null);
        if (app.activity() instanceof LoginAndRegisterActivity) {
            // the quote-service user login comes first
            app.type("edit_username_qs_new", USER);
            app.type("edit_password_qs_new", USER_PASSWORD);
            app.tap("btn_login_qs_new");
            app.settle(2000);
        }
        if (Ui.find(app.activity(), "weituo_edit_account") != null) {
            app.type("weituo_edit_account", ACCOUNT);
            app.type("weituo_edit_trade_password", PASSWORD);
            app.tap("weituo_btn_login");
            app.settle(2000);
        } else {
            for (Session s : AppSupport.server().sessions()) {
                s.account = account();
            }
        }
        return app;
    }

    /**
     * Opens a fund frame as its menu does (RequestPacket(0, frame) with the frame as type 5
     * parameter unless another is given). A frame the frames config doesn't list yet is entered
     * with its layout (PageLayoutMap id) first.
     */
    public static void open(AppSupport app, int frame, int resId, int level, RuntimeParam param) {
        register(frame, resId, level);
        RequestPacket request = new RequestPacket(0, frame);
        request.setParam(param != null ? param : new RuntimeParam(5, Integer.valueOf(frame)));
        RequestDispatcher.submitTask(request);
        app.settle(2000);
    }

    /** Enters a frame the pages open into the frames config (with its layout) unless it is there. */
    public static void register(int frame, int resId, int level) {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        if (registry.getPageConfig(frame) == null) {
            registry.register(new PageConfig(PageConfig.KIND_SINGLE, frame, resId, level, "基金"));
        }
    }

    /** The shown view of this type in the activity. */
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

    /** Taps row i of the page's list as a user does. */
    public static void tapRow(AppSupport app, ListView list, int i) {
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
        app.settle(1500);
    }

    /** The dialog shown last (and still showing). */
    public static Dialog dialog() {
        Dialog d = WeituoSupport.dialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** All texts of the dialog shown last, joined by new lines. */
    public static String dialogText() {
        return String.join("\n", WeituoSupport.dialogTexts());
    }

    /** Confirms the last dialog: its positive button, or the view named ok_btn / dialog_button_ok. */
    public static void ok(AppSupport app) {
        press(app, true);
    }

    /** Cancels the last dialog: its negative button, or cancel_btn / dialog_button_cancle. */
    public static void cancel(AppSupport app) {
        press(app, false);
    }

    private static void press(AppSupport app, boolean ok) {
        Dialog d = dialog();
        View button = null;
        if (d instanceof AlertDialog) {
            button = ((AlertDialog) d).getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            if (button != null && button.getVisibility() != View.VISIBLE) {
                button = null; // a dialog of its own view: its buttons are named below
            }
        }
        String[] names = ok ? new String[] {"ok_btn", "dialog_button_ok", "chedan_ok_btn", "etf_confirm_ok"}
                : new String[] {"cancel_btn", "dialog_button_cancle", "chedan_cancel_btn", "etf_confirm_cancel"};
        for (int i = 0; button == null && i < names.length; i++) {
            int id = app.activity().getResources().getIdentifier(names[i], "id", app.activity().getPackageName());
            button = id == 0 ? null : d.findViewById(id);
        }
        assertNotNull("no " + (ok ? "OK" : "cancel") + " button in the dialog", button);
        button.performClick();
        app.settle(1500);
    }

    /** Chooses item i of the last dialog's list (a single-choice or item list). */
    public static void choose(AppSupport app, int i) {
        org.robolectric.Shadows.shadowOf((AlertDialog) dialog()).clickOnItem(i);
        app.settle(1000);
    }

    /** Taps a view of the last dialog by id name (ok_btn, cancel_btn, ...). */
    public static void tapInDialog(AppSupport app, String idName) {
        WeituoSupport.tapInDialog(app, idName);
    }

    /** The texts shown by the page. */
    public static String shown(AppSupport app) {
        List<String> texts = app.texts();
        return String.join("\n", texts);
    }

    public static Accounts.Account account() throws IOException {
        return AppSupport.server().accounts().account(ACCOUNT);
    }

    public static FundBook book() throws IOException {
        return account().funds;
    }

    /** The newest order of the fund book, or null. */
    public static FundBook.FundOrder lastOrder() throws IOException {
        List<FundBook.FundOrder> orders = book().orders;
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The account's cash taken together with its fund orders still waiting. */
    public static Cash cash() throws IOException {
        Accounts.Account a = account();
        synchronized (a) {
            return new Cash(a.cash, new java.util.ArrayList<>(a.funds.orders));
        }
    }

    /**
     * Cash taken at a moment: the server carries out waiting orders a while after they were placed
     * (a redemption then brings its cash), so what it expects later counts those carried out since.
     */
    public static final class Cash {
        private final double cash;
        private final List<FundBook.FundOrder> waiting = new java.util.ArrayList<>();

        Cash(double cash, List<FundBook.FundOrder> orders) {
            this.cash = cash;
            for (FundBook.FundOrder o : orders) {
                if (o.state == FundBook.WAITING) {
                    waiting.add(o);
                }
            }
        }

        /** The cash expected now after a change of this much. */
        public double plus(double change) {
            double settled = 0;
            for (FundBook.FundOrder o : waiting) {
                if (o.state == FundBook.DONE && "赎回".equals(o.kind)) {
                    settled += o.amount * o.price;
                }
            }
            return cash + change + settled;
        }
    }

    /** A fund's shares taken together with the fund orders still waiting. */
    public static Shares shares(String code) throws IOException {
        Accounts.Account a = account();
        synchronized (a) {
            return new Shares(code, a.funds.shares(code), a.funds.orders);
        }
    }

    /**
     * Shares taken at a moment: what the server expects later counts the subscriptions, purchases and
     * merges into the fund that it carried out since (their shares come then).
     */
    public static final class Shares {
        private final double shares;
        private final List<FundBook.FundOrder> waiting = new java.util.ArrayList<>();

        Shares(String code, double shares, List<FundBook.FundOrder> orders) {
            this.shares = shares;
            for (FundBook.FundOrder o : orders) {
                if (o.state == FundBook.WAITING && code.equals(o.code)) {
                    waiting.add(o);
                }
            }
        }

        /** The shares expected now after a change of this many. */
        public double plus(double change) {
            double settled = 0;
            for (FundBook.FundOrder o : waiting) {
                if (o.state != FundBook.DONE) {
                    continue;
                }
                if ("认购".equals(o.kind) || "申购".equals(o.kind)) {
                    settled += Math.round(o.amount / o.price * 100) / 100.0;
                } else if ("合并".equals(o.kind)) {
                    settled += o.amount;
                }
            }
            return shares + change + settled;
        }
    }
}
