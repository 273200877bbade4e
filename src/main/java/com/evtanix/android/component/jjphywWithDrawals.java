package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoListInfoRunnable;
import com.evtanix.optimize.RefreshWithDrawalsHeaderRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ShowOkCancelDialogRunnable;
import com.evtanix.optimize.ShowWithDrawalsDialogRunnable;
import com.evtanix.optimize.JjphywWithDrawalsItemClickListener;
import com.evtanix.optimize.WithDrawalsModel;
import com.evtanix.optimize.WithDrawalsQueryClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Cancel of after-hours fund orders (盘后业务撤单, frame 3454): the account's waiting split,
 * merge and conversion orders (page 21804); a tapped order is checked by the server (page 21805,
 * its contract number in control 2135), which answers the details to confirm (3016); the
 * confirmed cancel goes to page 21806 and its answer is shown (3008 cancelled: the list is asked
 * for again, 3009 refused).
 */
public class jjphywWithDrawals extends FundTablePage {

    public static final int FRAME = 3454;
    public static final int PAGE_LIST = 21804;
    public static final int PAGE_CHECK = 21805;
    public static final int PAGE_CANCEL = 21806;
    private static final int TEXT_CONFIRM = 3016;

    /** The contract number of the order being cancelled. */
    private String selectedContract;

    public jjphywWithDrawals(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (listview != null) {
            listview.setOnItemClickListener(new JjphywWithDrawalsItemClickListener(this));
        }
        View query = findViewById(R.id.jjphyw_withdrawals_query);
        if (query != null) {
            query.setOnClickListener(new WithDrawalsQueryClickListener(this));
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
        WithDrawalsModel listModel = new WithDrawalsModel(this);
        fillRows(reply, listModel);
        post(new RefreshWithDrawalsHeaderRunnable(this, listModel, columnNames));
        if (listModel.rowCount == 0) {
            post(new NoListInfoRunnable(this));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == TEXT_CONFIRM) {
            post(new ShowOkCancelDialogRunnable(this, reply));
        } else {
            showMessageDialog(this, reply.getName(), reply.getUrl(), reply.getCount());
        }
    }

    /** A tapped order: the server checks it and answers the details to confirm. */
    public void handleItemClick(int position) {
        if (model == null || position < model.startRow || position >= model.startRow + model.rowCount) {
            return;
        }
        selectedContract = valueAt(position, 2135);
        if (selectedContract != null) {
            request0(PAGE_CHECK, "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + selectedContract);
        }
    }

    /** Shows a message; type 3008 (a cancel done) asks for the list again when it is closed. */
    public static void showMessageDialog(jjphywWithDrawals page, String title, String message, int type) {
        page.post(new ShowWithDrawalsDialogRunnable(page, title, message, type));
    }

    /** The confirmed cancel of the order checked. */
    public static void sendConfirm(jjphywWithDrawals page) {
        if (page.selectedContract == null) {
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_CANCEL, page.getInstanceId(),
                "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + page.selectedContract);
        page.selectedContract = null;
    }

    public static void sendQuery(jjphywWithDrawals page) {
        page.request();
    }

    /** The last order was cancelled: the list empties and tells there is nothing left. */
    public static void handleEmptyList(jjphywWithDrawals page) {
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.clearData();
            page.simpleListAdapter.notifyDataSetChanged();
        }
        page.post(new NoListInfoRunnable(page));
    }

    /** The captions of the table's columns. */
    public static String[] getHeaderValues(jjphywWithDrawals page) {
        return page.columnNames;
    }
}
