package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockOptionYinHangHandler;
import com.evtanix.optimize.YinHangCloseClickListener;
import com.evtanix.optimize.YinHangCloseDialogClickListener;
import com.evtanix.optimize.YinHangConfirmClickListener;
import com.evtanix.optimize.YinHangDismissClickListener;
import com.evtanix.optimize.YinHangHideEmptyTask;
import com.evtanix.optimize.YinHangSetTextTask;
import com.evtanix.optimize.YinHangSetVisibilityTask;
import com.evtanix.optimize.YinHangShowTextTask;
import com.evtanix.optimize.YinHangSplitLinesTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 银行转衍生品 (frame 3612): money from the bank into the derivatives account. The bank, its account,
 * the cash of the derivatives account and the bank's balance come as lines of text (22081; the last
 * two lines: whether the bank password and the options password are needed). The transfer (22082:
 * 36621 amount, 36631 bank password, 36630 options password) is confirmed (3014, the same page
 * with no text); the answer (3121 done) clears the form and shows the new balances.
 */
public class StockOptionYinHangToYanShengLayout extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 3612;
    public static final int PAGE_INFO = 22081;
    public static final int PAGE_TRANSFER = 22082;

    private final Handler handler = new StockOptionYinHangHandler(this, null);
    private TextView bankView;
    private TextView accountView;
    private TextView availableView;
    private TextView bankBalanceView;
    private EditText amountEdit;
    private EditText bankPasswordEdit;
    private EditText fundPasswordEdit;
    private View bankPasswordRow;
    private View fundPasswordRow;
    private View passwordContainer;
    private TextView resultView;

    public StockOptionYinHangToYanShengLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_INFO;
        bankView = (TextView) findViewById(R.id.transfer_bank);
        accountView = (TextView) findViewById(R.id.transfer_account);
        availableView = (TextView) findViewById(R.id.transfer_available);
        bankBalanceView = (TextView) findViewById(R.id.transfer_bank_balance);
        amountEdit = (EditText) findViewById(R.id.transfer_amount);
        bankPasswordEdit = (EditText) findViewById(R.id.transfer_bank_password);
        fundPasswordEdit = (EditText) findViewById(R.id.transfer_fund_password);
        bankPasswordRow = findViewById(R.id.transfer_bank_password_row);
        fundPasswordRow = findViewById(R.id.transfer_fund_password_row);
        passwordContainer = findViewById(R.id.transfer_password_container);
        resultView = (TextView) findViewById(R.id.transfer_result);
        findViewById(R.id.transfer_submit).setOnClickListener(this);
    }

    // ---- the helpers' accessors ----

    public static int getBranchId(StockOptionYinHangToYanShengLayout l) {
        return FRAME;
    }

    public static int getSubAccountId(StockOptionYinHangToYanShengLayout l) {
        return l.getInstanceId();
    }

    public static EditText getTransferAmountEditFor(StockOptionYinHangToYanShengLayout l) {
        return l.amountEdit;
    }

    public static EditText getBankPasswordEditFor(StockOptionYinHangToYanShengLayout l) {
        return l.bankPasswordEdit;
    }

    public static EditText getFundPasswordEditFor(StockOptionYinHangToYanShengLayout l) {
        return l.fundPasswordEdit;
    }

    public static TextView getBankBalanceViewFor(StockOptionYinHangToYanShengLayout l) {
        return l.bankBalanceView;
    }

    public static TextView getAvailableAmountViewFor(StockOptionYinHangToYanShengLayout l) {
        return l.availableView;
    }

    public static TextView getResultView(StockOptionYinHangToYanShengLayout l) {
        return l.resultView;
    }

    /** The bank password's row. */
    public static View getFirstView(StockOptionYinHangToYanShengLayout l) {
        return l.bankPasswordRow;
    }

    /** The options password's row. */
    public static View getSecondView(StockOptionYinHangToYanShengLayout l) {
        return l.fundPasswordRow;
    }

    public static View getContainerView(StockOptionYinHangToYanShengLayout l) {
        return l.passwordContainer;
    }

    // ---- replies ----

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        MessageResponse text = (MessageResponse) response;
        if (text.getId() == 0) {
            post(new YinHangSplitLinesTask(this, text.getMessage()));
        } else {
            handler.sendMessage(Message.obtain(handler, 1, text));
        }
    }

    /** The lines of 22081: bank, account, cash, bank balance, bank password needed, options password needed. */
    public static void setLines(StockOptionYinHangToYanShengLayout l, String[] lines) {
        if (lines.length < 6) {
            return;
        }
        l.bankView.setText(lines[0]);
        l.accountView.setText(lines[1]);
        l.availableView.setText(lines[2]);
        l.bankBalanceView.setText(lines[3]);
        l.post(new YinHangSetVisibilityTask(l, l.bankPasswordRow, "1".equals(lines[4]) ? View.VISIBLE : View.GONE));
        l.post(new YinHangSetVisibilityTask(l, l.fundPasswordRow, "1".equals(lines[5]) ? View.VISIBLE : View.GONE));
        l.post(new YinHangHideEmptyTask(l));
    }

    /** A transfer to confirm, or its result. */
    public static void showResultFor(StockOptionYinHangToYanShengLayout l, MessageResponse text) {
        String ok = l.getResources().getString(R.string.button_ok);
        if (text.getId() == TEXT_CONFIRM) {
            Dialog dialog = DialogFactory.createDialog(l.getContext(), text.getTitle(), text.getMessage(),
                    l.getResources().getString(R.string.button_cancel), ok);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new YinHangConfirmClickListener(l, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new YinHangCloseDialogClickListener(l, dialog));
            dialog.show();
            return;
        }
        l.post(new YinHangSetTextTask(l, text.getMessage()));
        if (text.getId() == TEXT_OK) {
            l.handler.sendEmptyMessage(2);
            l.handler.sendEmptyMessage(3);
            l.request();
        }
        Dialog dialog = DialogFactory.createDialog(l.getContext(), text.getTitle(), text.getMessage(), ok);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new YinHangDismissClickListener(l, text.getId(), dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        String problem = null;
        double value = -1;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // no amount
        }
        if (value <= 0) {
            problem = "请输入转账金额";
        } else if (bankPasswordRow.getVisibility() == View.VISIBLE && bankPasswordEdit.length() == 0) {
            problem = "请输入银行密码";
        } else if (fundPasswordRow.getVisibility() == View.VISIBLE && fundPasswordEdit.length() == 0) {
            problem = "请输入资金密码";
        }
        if (problem != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.revise_notice),
                    problem, getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new YinHangCloseClickListener(this, dialog));
            dialog.show();
            return;
        }
        post(new YinHangShowTextTask(this, "转账申请已提交，请确认"));
        request0(FRAME, PAGE_TRANSFER, "ctrlcount=3\nctrlid_0=36621\nctrlvalue_0=" + amount + "\nctrlid_1=36631\nctrlvalue_1="
                + bankPasswordEdit.getText() + "\nctrlid_2=36630\nctrlvalue_2=" + fundPasswordEdit.getText());
    }
}
