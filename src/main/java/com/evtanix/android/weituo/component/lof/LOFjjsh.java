package com.evtanix.android.weituo.component.lof;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.LofJjshRiskCancelClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LofJjshAmountWatcher;
import com.evtanix.optimize.LofJjshEmptyToast;
import com.evtanix.optimize.LofJjshHideKeyboardTask;
import com.evtanix.optimize.LofJjshMessageTask;
import com.evtanix.optimize.LofJjshTouchListener;
import com.evtanix.optimize.LofJjshUpdateHeaderTask;
import com.evtanix.optimize.LofMessageHandler;
import com.evtanix.optimize.LofPageHelper;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestAndDismissClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SendRequestClickListener;
import com.evtanix.optimize.LofJjshConfirmDialogTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * LOF redemption (frame 2633): the table of the account's LOF funds (page 22229 without a code),
 * a fund code answered with its name, net value and redeemable shares (controls 2103, 3036,
 * 36620), and the order (page 22240: code 2102, shares 2126), which the server checks (3016 to
 * confirm) before carrying it out.
 */
public class LOFjjsh extends LofFundForm implements View.OnClickListener {

    public static final int FRAME = 2633;
    public static final int PAGE_QUERY = 22229;
    public static final int PAGE_SUBMIT = 22240;

    private final LofMessageHandler handler = new LofMessageHandler(this);

    public LOFjjsh(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_QUERY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput.addTextChangedListener(new LofJjshAmountWatcher(this));
        submitButton.setOnClickListener(this);
        if (listview != null) {
            listview.setOnTouchListener(new LofJjshTouchListener(this));
        }
    }

    @Override
    protected String amountName() {
        return "赎回份额";
    }

    @Override
    protected Runnable hideKeyboardTask() {
        return new LofJjshHideKeyboardTask(this, codeInput);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        Message msg = null;
        if (response instanceof FundResponse) {
            msg = handler.obtainMessage(3, response);
        } else if (response instanceof CtrlDataReply) {
            msg = handler.obtainMessage(4, response);
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            keepMessage(text);
            if (text.getCount() == TEXT_CONFIRM) {
                post(new LofJjshConfirmDialogTask(this, text.getName(), text.getUrl()));
            } else if (text.getCount() == TEXT_RISK) {
                post(new RiskDialogTask(text.getName(), text.getUrl()));
            } else {
                if (text.getCount() == TEXT_DONE) {
                    handler.sendEmptyMessage(7);
                }
                post(new LofJjshMessageTask(this));
            }
        }
        if (msg != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            String order = checkedOrder();
            if (order != null) {
                hideSoftKeyboard(this);
                RequestDispatcher.sendRequestDefault(FRAME, PAGE_SUBMIT, getInstanceId(), order);
            }
        }
    }

    @Override
    public void notifyItemClick(int position) {
        String code = valueAt(position, 2102);
        if (code != null) {
            codeInput.setText(code);
        }
    }

    @Override
    protected View.OnClickListener resultOkListener(Dialog dialog) {
        return new RequestAndDismissClickListener(this, dialog);
    }

    private void showTable(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        LofPageHelper list = new LofPageHelper(this);
        fillRows(reply, list);
        post(new LofJjshUpdateHeaderTask(this, list, columnNames));
        if (list.rowCount == 0) {
            post(new LofJjshEmptyToast(this));
        }
    }

    private void showCtrl(CtrlDataReply reply) {
        if (codeInput.getText().length() != 6) {
            return;
        }
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            nameView.setText(name);
        }
        String value = reply.getCtrlValue(3036);
        if (value != null) {
            valueView.setText(value);
        }
        String shares = reply.getCtrlValue(36620);
        if (shares != null) {
            availableView.setText(shares);
        }
    }

    /** A risk warning for the order: the user may accept it (the order is then carried out). */
    private final class RiskDialogTask implements Runnable {
        private final String title;
        private final String message;

        RiskDialogTask(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public void run() {
            Dialog dialog = DialogFactory.createDialog(getContext(), title, message,
                    getResources().getString(R.string.button_cancel), getResources().getString(R.string.label_ok_key));
            ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new LofJjshRiskCancelClickListener(LOFjjsh.this, dialog));
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new SendRequestClickListener(LOFjjsh.this, dialog));
            dialog.show();
        }
    }

    public static void handleNewsBundle(LOFjjsh page, FundResponse reply) {
        page.showTable(reply);
    }

    public static void handleCtrlDataReply(LOFjjsh page, CtrlDataReply reply) {
        page.showCtrl(reply);
    }

    public static int getPageInstanceId(LOFjjsh page) {
        return page.getInstanceId();
    }

    /** The shares field (the amount of a redemption). */
    public static EditText getAmountView(LOFjjsh page) {
        return page.amountInput;
    }
}
