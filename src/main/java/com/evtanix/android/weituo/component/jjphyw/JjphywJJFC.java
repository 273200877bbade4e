package com.evtanix.android.weituo.component.jjphyw;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FcCodeTextWatcher;
import com.evtanix.optimize.FcMessageHandler;
import com.evtanix.optimize.FcTableModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.JjphywJjfcHideKeyboardTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OpenFcClickListener;
import com.evtanix.optimize.ResetDataOnDismissListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.TableDataUpdateTask;

/**
 * After-hours split of a graded fund's parent shares (盘后分拆, frame 3125): the account's parent
 * funds (page 21795), a code looked up (page 21791: 2103, 3036, 36620 splittable shares), the split
 * (page 21792: 2102, 2126) checked by the server (3016) and carried out on confirm (page 21794).
 * "查询" opens the split orders (3453, "FC").
 */
public class JjphywJJFC extends JjphywFundForm {

    public static final int FRAME = 3125;

    private final FcMessageHandler handler = new FcMessageHandler(this);

    public JjphywJJFC(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 21795;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit.addTextChangedListener(new FcCodeTextWatcher(this));
        findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.jjphyw_query).setOnClickListener(new OpenFcClickListener(this));
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof MessageResponse && ((MessageResponse) response).getCount() != 3016) {
            if (((MessageResponse) response).getCount() == 3004) {
                handler.sendEmptyMessage(7);
            }
            handler.sendMessage(handler.obtainMessage(8, ((MessageResponse) response).getUrl()));
        } else {
            super.receive(response);
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (readColumns(reply)) {
            FcTableModel list = new FcTableModel(this);
            fillRows(reply, list);
            post(new TableDataUpdateTask(this, list, columnNames, null));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton("确定", (dialog, which) -> request0(21794, null))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View v) {
        post(new JjphywJjfcHideKeyboardTask(this, codeEdit));
        if (v.getId() == com.evtanix.plat.android.HongtaSecurity.R.id.jjphyw_choose) {
            showFunds(new ResetDataOnDismissListener(this));
            return;
        }
        String amount = checkedAmount();
        if (amount != null) {
            request0(21792, "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + codeEdit.getText()
                    + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
        }
    }

    public static void handleCtrlReply(JjphywJJFC page, CtrlDataReply reply) {
        page.showFund(reply);
    }
}
