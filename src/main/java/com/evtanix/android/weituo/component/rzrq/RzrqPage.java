package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the margin-trading pages that are forms or field lists rather than tables: requests
 * go to the credit frame 2604 unless the page sets {@link #FRAME_ID}, the page asks again when it
 * comes to the front, and the credit account must be logged in ({@link #checkCreditLogin}).
 * Holds the titles and values of a one-row reply shown as a field list.
 */
public abstract class RzrqPage extends MLinearLayout {

    /** Message type of {@link #showMsgDialog(int, String, boolean)}: a notice. */
    public static final int MSG_TYPE_NOTICE = 0;

    protected String[] titles = new String[0];
    protected String[] values = new String[0];

    public RzrqPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrqTablePage.FRAME_CREDIT;
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onForeground() {
    }

    /**
     * True when the credit account is logged in; otherwise sends the handler the message that
     * shows the login-first notice (or shows it when there is no handler) and returns false.
     */
    protected boolean checkCreditLogin(Handler handler, int what) {
        if (RzrqTablePage.isCreditLoggedIn()) {
            return true;
        }
        if (handler != null) {
            handler.sendEmptyMessage(what);
        } else {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
        }
        return false;
    }

    /** Takes the captions and the first row of a reply as the titles and values shown. */
    protected void readFirstRow(FundResponse reply) {
        int[] ids = reply.getIds();
        String[] names = reply.getNames();
        int n = ids == null ? 0 : ids.length;
        titles = new String[n];
        values = new String[n];
        for (int i = 0; i < n; i++) {
            String[] column = reply.getStringArray(ids[i]);
            titles[i] = names != null && i < names.length ? names[i] : "";
            values[i] = column != null && column.length > 0 && reply.getCount() > 0 ? column[0] : "--";
        }
    }

    /** Shows a message with an OK button; refresh: the page asks again when it closes. */
    public void showMsgDialog(int type, String msg, final boolean refresh) {
        final Dialog dialog = DialogFactory.createDialog(getContext(),
                getResources().getString(R.string.system_info), msg == null ? "" : msg,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (refresh) {
                    request();
                }
            }
        });
        dialog.show();
    }

    public void showMsgDialog(int type, String msg) {
        showMsgDialog(type, msg, false);
    }

    /** Clears the page's inputs (all: the stock as well). */
    public void clear(boolean all) {
    }

    /** Hides the soft keyboard of the view's window. */
    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
