package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the stock-option (个股期权) pages: the page's instance id for its helpers, the text ids of
 * the option server's answers and its message dialogs. The pages ask for their data when they come
 * to the front.
 */
public abstract class StockOptionPage extends MLinearLayout {

    /** The option login is missing (or was lost). */
    public static final int TEXT_LOGIN_FIRST = 3000;
    /** Refused. */
    public static final int TEXT_REFUSED = 3005;
    /** A submission waits for the user's confirmation: the same page sent again with no text confirms it. */
    public static final int TEXT_CONFIRM = 3014;
    /** Done. */
    public static final int TEXT_OK = 3121;
    /** The trading home, whose 个股期权 entry opens the option login. */
    public static final int FRAME_TRADE_HOME = 2601;

    public StockOptionPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
    }

    /** The page's instance id (replies come back to it), for the page's helpers. */
    public static int getInstanceId(StockOptionPage page) {
        return page.getInstanceId();
    }

    @Override
    public void onForeground() {
    }

    /**
     * Shows a message with an OK button; {@code ok} (which closes the dialog itself) or, when it is
     * null, a plain close runs on it.
     */
    protected Dialog showMessage(String title, String message, View.OnClickListener ok) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title, message,
                getResources().getString(R.string.button_ok));
        if (ok != null) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(ok);
        }
        dialog.show();
        return dialog;
    }

    /** Opens the trading home, where the 个股期权 entry asks for the option login again. */
    protected static void gotoOptionLogin() {
        RequestDispatcher.submitTask(new RequestPacket(0, FRAME_TRADE_HOME));
    }
}
