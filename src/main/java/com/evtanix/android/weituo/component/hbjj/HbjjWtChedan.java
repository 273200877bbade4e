package com.evtanix.android.weituo.component.hbjj;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.CancelOrderConfirmListener;
import com.evtanix.optimize.ChedanHandler;
import com.evtanix.optimize.ChedanTableModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoOrderToastRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ShowRepurchaseConfirmRunnable;
import com.evtanix.optimize.ShowRetMsgRunnable;
import com.evtanix.optimize.UpdateHeaderRunnable;

/**
 * Cancel of money-fund orders (货币基金撤单, frame 2678): the waiting orders (page 20405); a tapped
 * order is cancelled by its contract number (page 20406, 2135), which the server checks (3016) and
 * carries out on confirm (page 20406 without controls). The answer is shown and the list asked for
 * again.
 */
public class HbjjWtChedan extends FundTablePage {

    public static final int FRAME = 2678;
    public static final int PAGE_ORDERS = 20405;
    public static final int PAGE_CANCEL = 20406;

    private final ChedanHandler handler = new ChedanHandler(this);
    private String selectedContract;

    public HbjjWtChedan(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ORDERS;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3016) {
                post(new ShowRepurchaseConfirmRunnable(this, text.getName(), text.getUrl()));
            } else {
                post(new ShowRetMsgRunnable(this, text));
            }
        }
    }

    @Override
    public void showRetMsgDialog(String message) {
        showMsgDialog(MSG_TYPE_NOTICE, message, true);
    }

    @Override
    public void notifyItemClick(int position) {
        selectedContract = valueAt(position, 2135);
        if (selectedContract == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("撤单确认")
                .setMessage("基金：" + valueAt(position, 2103) + "（" + valueAt(position, 2102) + "）\n委托数量："
                        + valueAt(position, 2126) + "\n合同编号：" + selectedContract + "\n是否撤销该委托？")
                .setPositiveButton("确定", new CancelOrderConfirmListener(this)).setNegativeButton("取消", null).show();
    }

    private void showOrders(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        ChedanTableModel list = new ChedanTableModel(this);
        fillRows(reply, list);
        post(new UpdateHeaderRunnable(this, list, columnNames));
        if (list.rowCount == 0) {
            post(new NoOrderToastRunnable(this));
        }
    }

    public static void handleFundResponse(HbjjWtChedan page, FundResponse reply) {
        page.showOrders(reply);
    }

    public static void cancelOrder(HbjjWtChedan page) {
        page.request0(PAGE_CANCEL, "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + page.selectedContract);
    }

    public static void confirmRepurchase(HbjjWtChedan page) {
        page.request0(PAGE_CANCEL, null);
    }

    public static String[] getColumnNames(HbjjWtChedan page) {
        return page.columnNames;
    }

    /** The table's column ids. */
    public static int[] getColumnWidths(HbjjWtChedan page) {
        return page.columnIds;
    }

    /** The column ids the header shows. */
    public static int[] getSortIndex(HbjjWtChedan page) {
        return page.columnIds;
    }
}
