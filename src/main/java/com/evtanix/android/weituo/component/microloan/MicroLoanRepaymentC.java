package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RepaymentCClickListener;
import com.evtanix.optimize.RepaymentCHandler;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 还款 (customised): the repayment of one contract (the page is opened with it): the amounts due
 * (2601/21513, 36822 = 1) and the amount repaid now, sent with reqctrl=5122. After a successful
 * repayment OK goes back to the contracts (frame 3426).
 */
public class MicroLoanRepaymentC extends MicroLoanPage implements View.OnClickListener {

    private Handler handler;
    private String contractNo;
    private TextView contractView;
    private TextView dueView;
    private TextView interestView;
    private TextView dateView;
    private EditText amountEdit;

    public MicroLoanRepaymentC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new RepaymentCHandler(this);
        contractView = (TextView) findViewById(R.id.microloan_repay_contract);
        dueView = (TextView) findViewById(R.id.microloan_repay_due);
        interestView = (TextView) findViewById(R.id.microloan_repay_interest);
        dateView = (TextView) findViewById(R.id.microloan_repay_date);
        amountEdit = (EditText) findViewById(R.id.microloan_repay_amount);
        findViewById(R.id.microloan_repay_confirm).setOnClickListener(this);
    }

    /** The amounts due of the contract. */
    public static void handlePriceResponse(MicroLoanRepaymentC page, CtrlDataReply reply) {
        page.dueView.setText(valueOf(reply, 36810));
        page.interestView.setText(valueOf(reply, 36823));
        page.dateView.setText(valueOf(reply, 36824));
        String amount = reply.getCtrlValue(2129);
        page.amountEdit.setText(amount == null ? "" : amount);
    }

    private static String valueOf(CtrlDataReply reply, int id) {
        String v = reply.getCtrlValue(id);
        return v == null ? "--" : v;
    }

    /** The result of the repayment; after a success OK goes back to the contracts. */
    public static void handleMessageResponse(MicroLoanRepaymentC page, MessageResponse reply) {
        page.showRetMsgDialog(reply.getUrl(), new RepaymentCClickListener(page, reply.getCount()));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof DqhtcItem) {
            contractNo = ((DqhtcItem) param.getValue()).contractNo;
        }
    }

    @Override
    public void onForeground() {
        if (!isTradeLoggedIn()) {
            handler.sendEmptyMessage(1);
            gotoTradeLogin();
            return;
        }
        if (contractNo == null) {
            showAlter("请先选择要还款的合约");
            return;
        }
        contractView.setText(contractNo);
        request0(FRAME_TRADE, MicroLoanRepayment.PAGE_REPAY, "ctrlcount=2\r\nctrlid_0=36800\r\nctrlvalue_0=" + contractNo
                + "\r\nctrlid_1=36822\r\nctrlvalue_1=" + MicroLoanRepayment.MODE_NORMAL);
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (contractNo == null || value <= 0) {
            showAlter("请输入正确的还款金额");
            return;
        }
        request0(FRAME_TRADE, MicroLoanRepayment.PAGE_REPAY, "reqctrl=5122\r\nctrlcount=3\r\nctrlid_0=36800\r\nctrlvalue_0="
                + contractNo + "\r\nctrlid_1=36822\r\nctrlvalue_1=" + MicroLoanRepayment.MODE_NORMAL
                + "\r\nctrlid_2=2129\r\nctrlvalue_2=" + amount);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(4, response));
        }
    }
}
