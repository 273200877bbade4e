package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.ConfirmCancelClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDialogClickListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SetVisibilityTask;
import com.evtanix.optimize.ShowAmountTask;
import com.evtanix.optimize.SplitLinesTask;
import com.evtanix.optimize.YanShengCloseDialogClickListener;
import com.evtanix.optimize.YanShengDismissDialogClickListener;
import com.evtanix.optimize.YanShengResultHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 衍生品转银行 (frame 3613): money from the derivatives account to the bank. The bank, its account,
 * the cash that can be transferred and the bank's balance come as lines of text (22085). The
 * transfer (22086: 36621 amount, 36630 options password) is confirmed (3014, the same page with
 * no text); the answer's OK asks for the lines again.
 */
public class StockOptionYanShengToYinHangLayout extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 3613;
    public static final int PAGE_INFO = 22085;
    public static final int PAGE_TRANSFER = 22086;

    private final Handler handler = new YanShengResultHandler(this, null);
    private TextView nameView;
    private TextView codeView;
    private TextView amountView;
    private TextView balanceView;
    private EditText transferEdit;
    private EditText passwordEdit;
    private View passwordRow;

    public StockOptionYanShengToYinHangLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_INFO;
        nameView = (TextView) findViewById(R.id.transfer_bank);
        codeView = (TextView) findViewById(R.id.transfer_account);
        amountView = (TextView) findViewById(R.id.transfer_available);
        balanceView = (TextView) findViewById(R.id.transfer_bank_balance);
        transferEdit = (EditText) findViewById(R.id.transfer_amount);
        passwordEdit = (EditText) findViewById(R.id.transfer_fund_password);
        passwordRow = findViewById(R.id.transfer_fund_password_row);
        findViewById(R.id.transfer_submit).setOnClickListener(this);
    }

    public static int getBranchId(StockOptionYanShengToYinHangLayout l) {
        return FRAME;
    }

    public static int getSubAccountId(StockOptionYanShengToYinHangLayout l) {
        return l.getInstanceId();
    }

    /** The bank. */
    public static TextView getNameView(StockOptionYanShengToYinHangLayout l) {
        return l.nameView;
    }

    /** The bank account. */
    public static TextView getCodeView(StockOptionYanShengToYinHangLayout l) {
        return l.codeView;
    }

    /** The cash that can be transferred. */
    public static TextView getAmountView(StockOptionYanShengToYinHangLayout l) {
        return l.amountView;
    }

    /** The bank's balance. */
    public static TextView getBalanceView(StockOptionYanShengToYinHangLayout l) {
        return l.balanceView;
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        MessageResponse text = (MessageResponse) response;
        if (text.getId() == 0) {
            post(new SplitLinesTask(this, text.getMessage()));
        } else {
            handler.sendMessage(Message.obtain(handler, 1, text));
        }
    }

    /** The lines of 22085: bank, account, cash, bank balance, bank password needed, options password needed. */
    public static void setLines(StockOptionYanShengToYinHangLayout l, String[] lines) {
        if (lines.length < 6) {
            return;
        }
        l.nameView.setText(lines[0]);
        l.codeView.setText(lines[1]);
        l.post(new ShowAmountTask(l, lines[2]));
        l.balanceView.setText(lines[3]);
        l.post(new SetVisibilityTask(l, l.passwordRow, "1".equals(lines[5]) ? View.VISIBLE : View.GONE));
    }

    /** A transfer to confirm, or its result (whose OK asks for the lines again). */
    public static void showResult(StockOptionYanShengToYinHangLayout l, MessageResponse text) {
        String ok = l.getResources().getString(R.string.button_ok);
        if (text.getId() == TEXT_CONFIRM) {
            Dialog dialog = DialogFactory.createDialog(l.getContext(), text.getTitle(), text.getMessage(),
                    l.getResources().getString(R.string.button_cancel), ok);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmCancelClickListener(l, TEXT_CONFIRM, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new YanShengCloseDialogClickListener(l, dialog));
            dialog.show();
            return;
        }
        if (text.getId() == TEXT_OK) {
            l.transferEdit.setText("");
            l.passwordEdit.setText("");
            l.handler.sendEmptyMessage(2);
        }
        Dialog dialog = DialogFactory.createDialog(l.getContext(), text.getTitle(), text.getMessage(), ok);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RequestDialogClickListener(l, text.getId(), dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        String amount = transferEdit.getText().toString().trim();
        double value = -1;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // no amount
        }
        String problem = value <= 0 ? "请输入转账金额"
                : passwordRow.getVisibility() == View.VISIBLE && passwordEdit.length() == 0 ? "请输入资金密码" : null;
        if (problem != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.revise_notice),
                    problem, getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new YanShengDismissDialogClickListener(this, dialog));
            dialog.show();
            return;
        }
        request0(FRAME, PAGE_TRANSFER, "ctrlcount=2\nctrlid_0=36621\nctrlvalue_0=" + amount + "\nctrlid_1=36630\nctrlvalue_1="
                + passwordEdit.getText());
    }
}
