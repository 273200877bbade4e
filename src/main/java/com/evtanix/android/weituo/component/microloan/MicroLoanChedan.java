package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.ChedanConfirmListener;
import com.evtanix.optimize.ChedanHandler;
import com.evtanix.optimize.ChedanHeaderUpdater;
import com.evtanix.optimize.ChedanResultDialogTask;
import com.evtanix.optimize.ChedanToastRunnable;
import com.evtanix.optimize.MicroLoanChedanConfirmDialogTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroLoanChedanHeader;

/**
 * 撤单: today's pledge-loan orders that can still be cancelled (2601/21515 with 36819=1); a tap
 * on an order asks for confirmation and cancels it (2601/21516, 2135 = order no). A successful
 * cancel (3008) reloads the list when its result is closed.
 */
public class MicroLoanChedan extends MicroLoanTablePage {

    private static final int PAGE_CANCEL = 21516;
    private static final int[] COLUMN_IDS = MicroloanDrwt.DATA_IDS;
    private static final String[] COLUMN_TITLES = MicroloanDrwt.DATA_HEADERS;

    /** The order chosen for cancelling, -1 when none. */
    private int selectedRow = -1;

    public MicroLoanChedan(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21515;
    }

    public static int[] getColumnIds(MicroLoanChedan page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnTitles(MicroLoanChedan page) {
        return COLUMN_TITLES;
    }

    public static int[] getHeaderIds(MicroLoanChedan page) {
        return COLUMN_IDS;
    }

    public static String getToastMessage(MicroLoanChedan page) {
        return "您当前没有可撤销的委托";
    }

    /** Shows the cancellable orders; tells the user when there are none. */
    public static void processTableData(MicroLoanChedan page, FundResponse reply) {
        MicroLoanChedanHeader columns = new MicroLoanChedanHeader(page);
        page.fillModel(columns, reply);
        page.selectedRow = -1;
        page.post(new ChedanHeaderUpdater(page, columns, columns.names));
        if (columns.rowCount == 0) {
            page.post(new ChedanToastRunnable(page));
        }
    }

    /** Sends the cancel of the chosen order. */
    public static void requestWithdraw(MicroLoanChedan page) {
        String orderNo = page.selectedRow < 0 ? null : page.valueAt(page.selectedRow, 2135);
        if (orderNo == null) {
            return;
        }
        page.request0(PAGE_CANCEL, "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + orderNo);
    }

    /** After a successful cancel: the list is loaded again. */
    public static void confirmAction(MicroLoanChedan page) {
        page.request();
    }

    @Override
    protected void sendQuery() {
        request0("ctrlcount=1\r\nctrlid_0=36819\r\nctrlvalue_0=1");
    }

    @Override
    public void notifyItemClick(int position) {
        int row = position - model.startRow;
        if (row < 0 || row >= model.rowCount) {
            return;
        }
        selectedRow = row;
        String message = "委托编号: " + valueAt(row, 2135) + "\n业务类型: " + valueAt(row, 2109)
                + "\n证券: " + valueAt(row, 2102) + " " + valueAt(row, 2103)
                + "\n数量: " + valueAt(row, 2126) + "\n金额: " + valueAt(row, 2129)
                + "\n\n您确定要撤销该委托吗?";
        post(new MicroLoanChedanConfirmDialogTask(this, "撤单确认", message));
    }

    @Override
    protected Handler createHandler() {
        return new ChedanHandler(this);
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new ChedanResultDialogTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new ChedanConfirmListener(this, code);
    }
}
