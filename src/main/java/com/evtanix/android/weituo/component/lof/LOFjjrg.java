package com.evtanix.android.weituo.component.lof;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LofJjrgAmountWatcher;
import com.evtanix.optimize.LofJjrgClickListener;
import com.evtanix.optimize.LofJjrgCloseListener;
import com.evtanix.optimize.LofJjrgConfirmDialogTask;
import com.evtanix.optimize.LofJjrgDialogCloseListener;
import com.evtanix.optimize.LofJjrgHideKeyboardTask;
import com.evtanix.optimize.LofJjrgMessageHandler;
import com.evtanix.optimize.LofJjrgMessageTask;
import com.evtanix.optimize.LofJjrgRequestListener;
import com.evtanix.optimize.LofJjrgTouchListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableDataUpdateTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * LOF purchase (申购, pages 22228/22238 of frame 2633) or, when opened with the type 0 parameter
 * "RG", subscription (认购, pages 22227/22239). The query page answers a fund code with the fund's
 * name and net value and the available funds (controls 2103, 3036, 36625), and without a code with
 * the table of LOF funds; the submit page checks an order (code 2102, amount 2126) and answers
 * 3016 to confirm, then carries it out.
 */
public class LOFjjrg extends LofFundForm implements View.OnClickListener {

    public static final int FRAME = 2633;

    /** The available funds: kept from the last answer. */
    public static final class AvailableInfo {
        public String amount = "";
    }

    private final LofJjrgMessageHandler handler = new LofJjrgMessageHandler(this);
    private final AvailableInfo availableInfo = new AvailableInfo();
    private TextView amountLabel;
    private TextView availableLabel;
    private int queryPageId = 22228;
    private int submitPageId = 22238;

    public LOFjjrg(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        amountLabel = (TextView) findViewById(R.id.lof_amount_label);
        availableLabel = (TextView) findViewById(R.id.lof_available_label);
        codeInput.addTextChangedListener(new LofJjrgAmountWatcher(this));
        submitButton.setOnClickListener(this);
        View query = findViewById(R.id.lof_query);
        if (query != null) {
            query.setOnClickListener(new LofJjrgClickListener(this));
        }
        if (listview != null) {
            listview.setOnTouchListener(new LofJjrgTouchListener(this));
        }
    }

    @Override
    protected String amountName() {
        return "金额";
    }

    @Override
    protected Runnable hideKeyboardTask() {
        return new LofJjrgHideKeyboardTask(this, codeInput);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 0 && "RG".equals(param.getValue())) {
            handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        refresh();
    }

    private void refresh() {
        RequestDispatcher.sendRequestDefault(FRAME, queryPageId, getInstanceId(), "");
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
                post(new LofJjrgConfirmDialogTask(this, text.getName(), text.getUrl()));
            } else if (text.getCount() == TEXT_RISK) {
                post(new RiskDialogTask(text.getName(), text.getUrl()));
            } else {
                if (text.getCount() == TEXT_DONE) {
                    handler.sendEmptyMessage(7);
                }
                post(new LofJjrgMessageTask(this));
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
                RequestDispatcher.sendRequestDefault(FRAME, submitPageId, getInstanceId(), order);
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
        return new LofJjrgCloseListener(this, dialog);
    }

    private void showTable(FundResponse reply) {
        if (readColumns(reply)) {
            BaseListModel list = new BaseListModel(this);
            fillRows(reply, list);
            post(new TableDataUpdateTask(this, list, columnNames, null));
        }
    }

    private void showCtrl(CtrlDataReply reply) {
        String available = reply.getCtrlValue(36625);
        if (available != null) {
            availableInfo.amount = available;
            handler.sendEmptyMessage(9);
        }
        String name = reply.getCtrlValue(2103);
        if (name != null && codeInput.getText().length() == 6) {
            nameView.setText(name);
        }
        String value = reply.getCtrlValue(3036);
        if (value != null && codeInput.getText().length() == 6) {
            valueView.setText(value);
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
            ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new LofJjrgDialogCloseListener(LOFjjrg.this, dialog));
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new LofJjrgRequestListener(LOFjjrg.this, dialog));
            dialog.show();
        }
    }

    public static void handleTableData(LOFjjrg page, FundResponse reply) {
        page.showTable(reply);
    }

    public static void handleCtrlData(LOFjjrg page, CtrlDataReply reply) {
        page.showCtrl(reply);
    }

    public static int getInstanceId(LOFjjrg page) {
        return page.getInstanceId();
    }

    public static int getQueryPageId(LOFjjrg page) {
        return page.queryPageId;
    }

    public static void setQueryPageId(LOFjjrg page, int pageId) {
        page.queryPageId = pageId;
    }

    public static int getSubmitPageId(LOFjjrg page) {
        return page.submitPageId;
    }

    public static void setSubmitPageId(LOFjjrg page, int pageId) {
        page.submitPageId = pageId;
    }

    public static TextView getAmountLabel(LOFjjrg page) {
        return page.amountLabel;
    }

    public static TextView getAvailableLabel(LOFjjrg page) {
        return page.availableLabel;
    }

    public static AvailableInfo getAvailableInfo(LOFjjrg page) {
        return page.availableInfo;
    }

    /** Asks again for the available funds and the fund list (after switching to subscription). */
    public static void refreshData(LOFjjrg page) {
        page.refresh();
    }
}
