package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evtanix.optimize.BiaoDiCodeWatcher;
import com.evtanix.optimize.BiaoDiHeaderModel;
import com.evtanix.optimize.BiaoDiMessageHandler;
import com.evtanix.optimize.BiaoDiDismissClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HeaderUpdateRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.BiaoDiShowRetMsgRunnable;
import com.evtanix.optimize.ShowToastRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 标的证券: the stocks the broker takes as pledges, with their pledge rate (3108/21514). Typing a
 * six-digit code shows only that stock (36685 = code); clearing the code shows all again.
 */
public class MicroLoanBiaoDi extends MicroLoanTablePage {

    /** Code, name, pledge rate, agreement price, current price. */
    private static final int[] COLUMN_VALUES = {2102, 2103, 2125, 2124, 2718};
    private static final String[] COLUMN_TITLES = {"证券代码", "证券名称", "质押率", "协议价", "现价"};

    /** The first line of every query of this page. */
    public final String requestPrefix = "reqctrl=5100";

    private EditText inputView;
    /** The input holds fewer than six characters. */
    private boolean partialInput = true;
    /** The list shows one stock only, so clearing the input shows all again. */
    private boolean filtered;
    private boolean clearPending;
    /** False while the page itself changes the input. */
    private boolean inputActive = true;
    private String toastMessage = "";

    public MicroLoanBiaoDi(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = 3108;
        PAGE_ID = 21514;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inputView = (EditText) findViewById(R.id.microloan_biaodi_code);
        inputView.addTextChangedListener(new BiaoDiCodeWatcher(this));
    }

    public static EditText getInputView(MicroLoanBiaoDi page) {
        return page.inputView;
    }

    public static void setPartialInput(MicroLoanBiaoDi page, boolean partial) {
        page.partialInput = partial;
        if (partial && page.filtered) {
            page.clearPending = true;
        }
    }

    public static boolean isClearPending(MicroLoanBiaoDi page) {
        return page.clearPending;
    }

    public static void setClearPending(MicroLoanBiaoDi page, boolean pending) {
        page.clearPending = pending;
    }

    public static boolean isInputActive(MicroLoanBiaoDi page) {
        return page.inputActive;
    }

    /** Empties the list before a new query; the query that follows decides the filter. */
    public static void resetInputState(MicroLoanBiaoDi page) {
        page.filtered = !page.partialInput;
        page.simpleListAdapter.clearData();
        page.simpleListAdapter.notifyDataSetChanged();
    }

    public static int getRequestId(MicroLoanBiaoDi page) {
        return page.getInstanceId();
    }

    public static String[] getColumnTitles(MicroLoanBiaoDi page) {
        return COLUMN_TITLES;
    }

    public static int[] getColumnValues(MicroLoanBiaoDi page) {
        return COLUMN_VALUES;
    }

    public static int[] getHeaderMode(MicroLoanBiaoDi page) {
        return COLUMN_VALUES;
    }

    public static String getToastMessage(MicroLoanBiaoDi page) {
        return page.toastMessage;
    }

    /** Shows the stocks of a reply; tells the user when none matches. */
    public static void handleFundResponse(MicroLoanBiaoDi page, FundResponse reply) {
        BiaoDiHeaderModel headerModel = new BiaoDiHeaderModel(page);
        page.fillModel(headerModel, reply);
        page.post(new HeaderUpdateRunnable(page, headerModel, headerModel.names));
        if (headerModel.rowCount == 0) {
            page.toastMessage = page.filtered ? "该证券不是质押标的证券" : "暂无标的证券";
            page.post(new ShowToastRunnable(page));
        }
    }

    @Override
    protected void sendQuery() {
        String code = inputView.getText().toString();
        if (code.length() == 6) {
            filtered = true;
            request0(requestPrefix + "\r\nctrlcount=1\r\nctrlid_0=36685\r\nctrlvalue_0=" + code);
        } else {
            filtered = false;
            request0(requestPrefix);
        }
    }

    @Override
    protected Handler createHandler() {
        return new BiaoDiMessageHandler(this);
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new BiaoDiShowRetMsgRunnable(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new BiaoDiDismissClickListener(this);
    }
}
