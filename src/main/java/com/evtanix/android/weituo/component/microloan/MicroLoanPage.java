package com.evtanix.android.weituo.component.microloan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the pledge-loan pages that are forms rather than tables: the trading-login check, the
 * page's instance id for its helpers, and the message dialogs the helpers open
 * ({@link #showRetMsgDialog(String, DialogInterface.OnClickListener)}, {@link #showAlter(String)},
 * {@link #showMsgDialog(String)}).
 */
public abstract class MicroLoanPage extends MLinearLayout {

    /** Trading frame of the pledge-loan requests. */
    public static final int FRAME_TRADE = 2601;
    /** Text id of a reply that reports success. */
    public static final int RESULT_OK = 3008;

    public MicroLoanPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
    }

    /** The page's instance id (replies come back to it), for the page's helpers. */
    public static int getInstanceId(MicroLoanPage page) {
        return page.getInstanceId();
    }

    /** True when a trading account is logged in. */
    protected boolean isTradeLoggedIn() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        return userInfo == null || userInfo.isLoggedIn();
    }

    /** Opens the trading login. */
    protected void gotoTradeLogin() {
        RequestPacket packet = new RequestPacket(0, 2602);
        packet.setNeedLogin(false);
        RequestDispatcher.submitTask(packet);
    }

    /**
     * True when a trading account is logged in; otherwise tells the user so, opens the trading
     * login and returns false.
     */
    protected boolean checkTradeLogin() {
        if (!isTradeLoggedIn()) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            gotoTradeLogin();
            return false;
        }
        return true;
    }

    /** Shows the text of a server reply. */
    public void showRetMsgDialog(String msg) {
        showRetMsgDialog(msg, null);
    }

    /**
     * Shows the text of a server reply; the OK button calls {@code ok} (which closes the dialog)
     * or, when it is null, just closes it.
     */
    public void showRetMsgDialog(String msg, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.revise_notice))
                .setMessage(msg == null ? "" : msg)
                .setPositiveButton(getResources().getString(R.string.button_ok),
                        ok != null ? ok : new DismissListener())
                .create().show();
    }

    /** Shows a message. */
    public void showMsgDialog(String msg) {
        showRetMsgDialog(msg, null);
    }

    /** Shows a message whose OK button calls {@code ok}. */
    public void showMsgDialog(String msg, DialogInterface.OnClickListener ok) {
        showRetMsgDialog(msg, ok);
    }

    /** Warns about the input or the state of the account. */
    public void showAlter(String msg) {
        showRetMsgDialog(msg, null);
    }

    /** Shows the text of a text reply. */
    public void showAlter(MessageResponse reply) {
        showRetMsgDialog(reply.getUrl(), null);
    }

    /** Goes back to the page before this one. */
    protected void goBack() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    /** Closes the dialog. */
    static final class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
