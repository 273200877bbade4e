package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.QqhyPopupWindow;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import server.Accounts;
import server.OptionBook;

/** For the stock-option tests: the option login from the trading home, frames, dialogs and the server's option book. */
final class OptionTestSupport {

    static final String ACCOUNT = "100000003";
    static final String PASSWORD = "112233";

    private OptionTestSupport() {
    }

    /**
     * Logs in to options as the trading home's 个股期权 dialog does (3600/22000) and opens 3601
     * (StockOptionFristPageTest walks that route by taps).
     */
    static AppSupport login() throws Exception {
        AppSupport app = AppSupport.launch();
        RequestDispatcher.sendRequestDefault(3600, 22000, 0, "ctrlcount=2\nctrlid_0=34305\nctrlvalue_0=" + ACCOUNT
                + "\nctrlid_1=34306\nctrlvalue_1=" + PASSWORD);
        app.settle(1000);
        open(app, 3601, null);
        return app;
    }

    /** The month of the contracts of month index m (0 this month). */
    static int month(int m) {
        return java.time.LocalDate.now().plusMonths(m).getMonthValue();
    }

    /** Runs the program until the condition holds (at most 10 s). */
    static void until(AppSupport app, java.util.function.BooleanSupplier condition) {
        com.evtanix.plat.android.WeituoSupport.until(app, condition);
    }

    /** Opens a frame as the pages do. */
    static void open(AppSupport app, int frameId, RuntimeParam param) {
        RequestPacket request = new RequestPacket(1, frameId);
        request.setNeedLogin(false);
        if (param != null) {
            request.setParam(param);
        }
        RequestDispatcher.submitTask(request);
        app.settle(2000);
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

    /**
     * Picks a contract on the order page with the contract picker: the underlying (its tab's name),
     * the month tab (0 this month, 1 next), the call side, the row (by strike, lowest first).
     */
    static void pickContract(AppSupport app, String underlying, int month, int row) {
        app.tap("stock_option_select_contract");
        final QqhyPopupWindow popup = (QqhyPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        until(app, () -> popup.listView.getAdapter().getCount() > 0);
        ViewGroup tabs = (ViewGroup) popup.getContentView().findViewById(R.id.bdq_select_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (underlying.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        app.settle(1500);
        until(app, () -> popup.listView.getAdapter().getCount() > 0);
        popup.getContentView().findViewById(month == 0 ? R.id.date1 : R.id.date2).performClick();
        app.settle(300);
        popup.listView.performItemClick(null, row, row);
        app.settle(2000);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** The texts of the last dialog. */
    static String message() {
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

    static void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /** Taps OK of the last dialog. */
    static void ok(AppSupport app) {
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            d.findViewById(R.id.ok_btn).performClick();
        }
        app.settle(1500);
    }

    static Accounts.Account account() throws IOException {
        return AppSupport.server().accounts().account(ACCOUNT);
    }

    static OptionBook book() throws IOException {
        return account().options;
    }
}
