package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroloanbfjczyConfirmDialogTask;
import com.evtanix.optimize.MicroloanbfjczyConfirmListener;
import com.evtanix.optimize.MicroloanbfjczyHandler;
import com.evtanix.optimize.MicroloanbfjczyHeaderModel;
import com.evtanix.optimize.MicroloanbfjczyHeaderUpdateTask;
import com.evtanix.optimize.MicroloanbfjczyShowRetMsgTask;
import com.evtanix.optimize.MicroloanbfjczyToastTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 部分解除质押: the pledges of the open contracts with the shares that can be released while the
 * contract stays covered (2601/21530; opened with a contract, only that one). The user types the
 * shares, taps the contract and confirms; the release is sent as 2601/21530 with reqctrl=5122,
 * 36800 = contract no and 2126 = shares. A successful release (3008) reloads the list.
 */
public class WeituoMicroloanbfjczy extends MicroLoanTablePage {

    /** Contract no, code, name, pledged shares, releasable shares, cover ratio. */
    private static final int[] DATA_IDS = {36800, 2102, 2103, 36811, 36815, 36806};
    private static final String[] COLUMN_TITLES = {"合同编号", "证券代码", "证券名称", "质押股数", "可解除股数", "履约保障比"};

    private EditText sharesInput;
    /** The contract the page was opened for, or null for all. */
    private String contractNo;
    private String dialogTitle = "";
    private String toastMessage = "";

    public WeituoMicroloanbfjczy(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21530;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        sharesInput = (EditText) findViewById(R.id.microloan_bfjczy_shares);
    }

    public static int[] getDataIds(WeituoMicroloanbfjczy page) {
        return DATA_IDS;
    }

    public static String[] getColumnTitles(WeituoMicroloanbfjczy page) {
        return COLUMN_TITLES;
    }

    public static int[] getHeaderIds(WeituoMicroloanbfjczy page) {
        return DATA_IDS;
    }

    public static String getDialogTitle(WeituoMicroloanbfjczy page) {
        return page.dialogTitle;
    }

    public static String getToastMessage(WeituoMicroloanbfjczy page) {
        return page.toastMessage;
    }

    /** Shows the pledges of a reply; tells the user when there are none. */
    public static void handleReply(WeituoMicroloanbfjczy page, FundResponse reply) {
        MicroloanbfjczyHeaderModel headerModel = new MicroloanbfjczyHeaderModel(page);
        page.fillModel(headerModel, reply);
        page.post(new MicroloanbfjczyHeaderUpdateTask(page, headerModel, headerModel.names));
        if (headerModel.rowCount == 0) {
            page.toastMessage = "您当前没有可解除的质押";
            page.post(new MicroloanbfjczyToastTask(page));
        }
    }

    /** Sends the release of the typed shares from the contract in the row. */
    public static void sendConfirmRequest(WeituoMicroloanbfjczy page, int row) {
        page.request0("reqctrl=5122\r\nctrlcount=2\r\nctrlid_0=36800\r\nctrlvalue_0=" + page.valueAt(row, 36800)
                + "\r\nctrlid_1=2126\r\nctrlvalue_1=" + page.sharesInput.getText().toString().trim());
    }

    /** After a successful release: the list is loaded again. */
    public static void requestRefresh(WeituoMicroloanbfjczy page) {
        page.request();
    }

    @Override
    protected void sendQuery() {
        if (contractNo == null) {
            request0("");
        } else {
            request0("ctrlcount=1\r\nctrlid_0=36800\r\nctrlvalue_0=" + contractNo);
        }
    }

    @Override
    public void notifyItemClick(int position) {
        int row = position - model.startRow;
        if (row < 0 || row >= model.rowCount) {
            return;
        }
        String shares = sharesInput.getText().toString().trim();
        long count;
        try {
            count = Long.parseLong(shares);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            showRetMsgDialog("请输入要解除质押的股数", 0);
            return;
        }
        String content = "合同编号: " + valueAt(row, 36800) + "\n证券: " + valueAt(row, 2102) + " "
                + valueAt(row, 2103) + "\n解除质押股数: " + count + "\n\n确定解除质押吗?";
        post(new MicroloanbfjczyConfirmDialogTask(this, "部分解除质押", content, row));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof DqhtcItem) {
            contractNo = ((DqhtcItem) param.getValue()).contractNo;
        }
    }

    @Override
    protected Handler createHandler() {
        return new MicroloanbfjczyHandler(this);
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        dialogTitle = reply.getUrl();
        return new MicroloanbfjczyShowRetMsgTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new MicroloanbfjczyConfirmListener(this, code);
    }
}
