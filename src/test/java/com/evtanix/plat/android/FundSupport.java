package com.evtanix.plat.android;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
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

/**
 * For the fund tests (issue 12, with AppSupport): the trading login, opening the fund frames as
 * their menus do, the pages shown, their dialogs and the account's fund book on the server.
 */
public final class FundSupport {

    public static final String ACCOUNT = "100000001";
    public static final String PASSWORD = "123456";

    private FundSupport() {
    }

    /** Starts the program and logs in to trading as a user does. */
    public static AppSupport loggedIn() throws Exception {
        return WeituoSupport.loggedIn(ACCOUNT, PASSWORD);
    }

    /**
     * Opens a fund frame as its menu does (RequestPacket(0, frame) with the frame as type 5
     * parameter unless another is given). A frame the frames config doesn't list yet is entered
     * with its layout (PageLayoutMap id) first.
     */
    public static void open(AppSupport app, int frame, int resId, int level, RuntimeParam param) {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        if (registry.getPageConfig(frame) == null) {
            registry.register(new PageConfig(PageConfig.KIND_SINGLE, frame, resId, level, "基金"));
        }
        RequestPacket request = new RequestPacket(0, frame);
        request.setParam(param != null ? param : new RuntimeParam(5, Integer.valueOf(frame)));
        RequestDispatcher.submitTask(request);
        app.settle(2000);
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
}
