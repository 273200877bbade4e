package com.evtanix.android.weituo.component.lof;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LofWithDrawalsConfirmDialogTask;
import com.evtanix.optimize.LofWithDrawalsEmptyToast;
import com.evtanix.optimize.LofWithDrawalsInfoDialogTask;
import com.evtanix.optimize.LofWithDrawalsItemClickListener;
import com.evtanix.optimize.LofWithDrawalsListModel;
import com.evtanix.optimize.LofWithDrawalsUpdateHeaderTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;

/**
 * Cancel of LOF orders (frame 3129): the list of the account's waiting LOF orders (page 22233);
 * tapping one asks for confirmation and cancels it by its contract number (control 2135, page
 * 22234). The answer (3008 cancelled, 3009 refused) is shown, then the list is asked for again.
 */
public class LOFWithDrawals extends FundTablePage {

    public static final int FRAME = 3129;
    public static final int PAGE_LIST = 22233;
    public static final int PAGE_CANCEL = 22234;

    private String selectedContract;

    public LOFWithDrawals(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (listview != null) {
            listview.setOnItemClickListener(new LofWithDrawalsItemClickListener(this));
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        LofWithDrawalsListModel listModel = new LofWithDrawalsListModel(this);
        fillRows(reply, listModel);
        post(new LofWithDrawalsUpdateHeaderTask(this, listModel, columnNames));
        if (listModel.rowCount == 0) {
            post(new LofWithDrawalsEmptyToast(this));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        post(new LofWithDrawalsInfoDialogTask(this, reply.getName(), reply.getUrl(), reply.getCount()));
    }

    /** A tapped order: its details are shown for confirming the cancel. */
    public void handleItemClick(int position) {
        if (model == null || position < model.startRow || position >= model.startRow + model.rowCount) {
            return;
        }
        selectedContract = valueAt(position, 2135);
        String message = "基金名称：" + valueAt(position, 2103) + "\n基金代码：" + valueAt(position, 2102)
                + "\n业务：" + valueAt(position, 2109) + "\n委托数量：" + valueAt(position, 2126)
                + "\n合同编号：" + selectedContract + "\n是否撤销该委托？";
        post(new LofWithDrawalsConfirmDialogTask(this, "撤单确认", message));
    }

    private void sendWithdraw() {
        if (selectedContract == null) {
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_CANCEL, getInstanceId(),
                "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + selectedContract);
        selectedContract = null;
    }

    public static void sendWithdrawRequest(LOFWithDrawals page) {
        page.sendWithdraw();
    }

    public static void refreshList(LOFWithDrawals page) {
        page.request();
    }

    /** The last order was cancelled: the list empties (the refresh that follows tells so). */
    public static void handleEmptyList(LOFWithDrawals page) {
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.clearData();
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
