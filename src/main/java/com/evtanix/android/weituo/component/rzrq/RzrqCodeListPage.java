package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the margin-trading list queries that a stock code narrows (collateral securities, target
 * securities, short sources, bookable securities...): the whole list is asked for when the page
 * comes to the front; typing a full six-digit code asks for that code's rows, and emptying the
 * code field again asks for the whole list. The code field is R.id.stockcode_et.
 * <p>
 * The state the code watchers of the pages share: the text before the last edit, whether the code
 * is still incomplete, whether a code narrows the list now, and whether typing is watched at all
 * (off while the page sets the field itself).
 */
public abstract class RzrqCodeListPage extends RzrqTablePage {

    /** The first row and the row count of a list query (36694 / 36695). */
    public static final int FIRST_ROW = 0;
    public static final int ROW_COUNT = 20;

    protected EditText codeInput;
    protected String previousText;
    protected boolean codeIncomplete = true;
    /** True while the list shows the rows of one code. */
    protected boolean listFiltered;
    /** False while the page itself changes the code field. */
    protected boolean inputEnabled = true;
    protected String stockCode;
    protected String errorMessage = "";
    /** The page's reply handler (one of its helpers); may be null. */
    protected Handler handler;

    public RzrqCodeListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.stockcode_et);
        handler = createHandler();
        TextWatcher watcher = createCodeWatcher();
        if (codeInput != null && watcher != null) {
            codeInput.addTextChangedListener(watcher);
        }
    }

    /** The page's reply handler, or null. */
    protected abstract Handler createHandler();

    /** The watcher of the code field, or null. */
    protected abstract TextWatcher createCodeWatcher();

    /** Sends the list query for a code ("" for the whole list). */
    protected abstract void sendListQuery(String code);

    /** The message of the handler that tells the user to log in first (-1: a plain notice). */
    protected int loginFirstWhat() {
        return -1;
    }

    @Override
    public void request() {
        if (!checkCreditLogin(loginFirstWhat() < 0 ? null : handler, loginFirstWhat())) {
            return;
        }
        String code = codeInput == null ? "" : codeInput.getText().toString().trim();
        if (code.length() == 6) {
            queryCode(code);
        } else {
            listFiltered = false;
            sendListQuery("");
        }
    }

    /** Asks for the rows of one code and hides the keyboard. */
    protected void queryCode(String code) {
        stockCode = code;
        listFiltered = true;
        if (isCreditLoggedIn()) {
            sendListQuery(code);
        }
        if (codeInput != null) {
            hideSoftKeyboard(codeInput);
        }
    }

    /** Asks the handler to query a code (message what, obj = code); without one it queries now. */
    protected void postCode(String code, int what) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, code));
        } else {
            queryCode(code);
        }
    }

    /**
     * Puts a code into the field as the page's own change (a code chosen elsewhere): the watcher
     * then queries it like a typed one.
     */
    protected void setCodeText(String code) {
        inputEnabled = true;
        codeIncomplete = true;
        if (codeInput != null) {
            codeInput.setText(code);
        }
    }

    /** The view that gets the focus after the keyboard or a panel closes. */
    protected View focusView() {
        return codeInput;
    }

    /** The query text of the list (reqctrl 5100: code, first row, row count). */
    protected static String listQueryText(String code, int ctrlCount) {
        return "reqctrl=5100\nctrlcount=" + ctrlCount + "\nctrlid_0=2102\nctrlvalue_0=" + (code == null ? "" : code)
                + "\nctrlid_1=36694\nctrlvalue_1=" + FIRST_ROW + "\nctrlid_2=36695\nctrlvalue_2=" + ROW_COUNT;
    }
}
