package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;

import server.Accounts;
import server.LoanBook;

/** For the pledge-loan tests: the trading login, opening frames, dialogs and the server's loan book. */
final class LoanTestSupport {

    private LoanTestSupport() {
    }

    /** Starts the app and logs in the trading account on the login page, as a user does. */
    static AppSupport login(String account, String password) throws Exception {
        // a phone of 412x915dp: on Robolectric's default 470dp the loan pages leave their lists no room
        RuntimeEnvironment.setQualifiers("w412dp-h915dp");
        return WeituoSupport.loggedIn(account, password);
    }

    /** Opens a frame as the pages do. */
    static void open(AppSupport app, int frameId, RuntimeParam param) {
        RequestPacket request = new RequestPacket(0, frameId);
        if (param != null) {
            request.setParam(param);
        }
        RequestDispatcher.submitTask(request);
        app.settle(2000);
    }

    /** The first view of this type in the shown page. */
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

    /** The first view under {@code v} showing this text. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** The text of the last message dialog. */
    static String message() {
        Dialog d = dialog();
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

    /** Types into the edit field of the last dialog. */
    static void typeInDialog(String text) {
        EditText edit = find(dialog().getWindow().getDecorView(), EditText.class);
        assertNotNull("no input in the dialog", edit);
        edit.setText(text);
    }

    /** Taps OK of the last dialog. */
    static void ok(AppSupport app) {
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

    /** The loan book of an account on the server. */
    static LoanBook book(String account) throws IOException {
        return AppSupport.server().accounts().account(account).loans;
    }

    static Accounts.Account account(String account) throws IOException {
        return AppSupport.server().accounts().account(account);
    }

    /** A fresh open contract of the account (a fixture the server holds), due in {@code dueDays}. */
    static LoanBook.Contract contract(String account, String code, long shares, double amount, int dueDays)
            throws IOException {
        Accounts.Account a = account(account);
        synchronized (a) {
            LoanBook.Contract c = new LoanBook.Contract(a.loans.newContractNo(), code, shares, amount, 6.8, 30,
                    LocalDate.now().minusDays(30 - dueDays), LocalDate.now().plusDays(dueDays));
            a.loans.contracts.add(c);
            return c;
        }
    }
}
