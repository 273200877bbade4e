package com.evtanix.android.weituo.component.jjphyw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HbCodeTextWatcher;
import com.evtanix.optimize.HbConfirmDialogTask;
import com.evtanix.optimize.HbHideKeyboardTask;
import com.evtanix.optimize.HbListModel;
import com.evtanix.optimize.HbListUpdateTask;
import com.evtanix.optimize.HbMessageHandler;
import com.evtanix.optimize.HbOpenClickListener;
import com.evtanix.optimize.HbPromptDialogTask;
import com.evtanix.optimize.HbRefreshTask;
import com.evtanix.optimize.HbResetDataOnDismissListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * After-hours merge of a graded fund's A and B shares into parent shares (盘后合并, frame 3126):
 * the account's graded funds (page 21795), a code looked up (page 21791, 35584 = 2: 2103, 3036,
 * 36620 mergeable shares), the merge (page 21792: 2102, 2126) checked by the server (3016 to
 * confirm, 3017 a warning to accept) and carried out (page 21794; 35585 = 1 accepts the warning).
 * "查询" opens the merge orders (3453, "HB").
 */
public class JjphywJJHB extends JjphywFundForm {

    public static final int FRAME = 3126;

    private final HbMessageHandler handler = new HbMessageHandler(this);
    private FundResponse refreshData;

    public JjphywJJHB(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 21795;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit.addTextChangedListener(new HbCodeTextWatcher(this));
        findViewById(R.id.jjphyw_query).setOnClickListener(new HbOpenClickListener(this));
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof FundResponse) {
            refreshData = (FundResponse) response;
            post(new HbRefreshTask(this));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3016) {
                post(new HbConfirmDialogTask(this, text));
            } else if (text.getCount() == 3017) {
                post(new HbPromptDialogTask(this, text.getUrl()));
            } else {
                if (text.getCount() == 3004) {
                    handler.sendEmptyMessage(7);
                }
                handler.sendMessage(handler.obtainMessage(8, text.getUrl()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        post(new HbHideKeyboardTask(this, codeEdit));
        if (v.getId() == R.id.jjphyw_choose) {
            showFunds(new HbResetDataOnDismissListener(this));
            return;
        }
        String amount = checkedAmount();
        if (amount != null) {
            request0(21792, "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + codeEdit.getText()
                    + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
        }
    }

    private void showTable(FundResponse reply) {
        if (reply != null && readColumns(reply)) {
            HbListModel list = new HbListModel(this);
            fillRows(reply, list);
            post(new HbListUpdateTask(this, list, columnNames));
        }
    }

    public static void handleCtrlReply(JjphywJJHB page, CtrlDataReply reply) {
        page.showFund(reply);
    }

    /** A code is about to be looked up: the input method goes away. */
    public static void prepareQuery(JjphywJJHB page) {
        page.post(new HbHideKeyboardTask(page, page.codeEdit));
    }

    public static FundResponse getRefreshData(JjphywJJHB page) {
        return page.refreshData;
    }

    public static void refreshWith(JjphywJJHB page, FundResponse reply) {
        page.showTable(reply);
    }

    public static String getDialogTitle(JjphywJJHB page) {
        return "合并确认";
    }
}
