package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RequestType;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockToBankCancelClick;
import com.evtanix.optimize.StockToBankDataTask;
import com.evtanix.optimize.StockToBankDismissCompleteListener;
import com.evtanix.optimize.StockToBankDismissListener;
import com.evtanix.optimize.StockToBankLinesTask;
import com.evtanix.optimize.StockToBankPayloadTask;
import com.evtanix.optimize.StockToBankResetClick;
import com.evtanix.optimize.StockToBankSetTextTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 银证转账: bank to securities (page_weituo_bankto_stock) or, with the root's tag "out",
 * securities to bank (page_weituo_stockto_bank).
 * <ul>
 * <li>2621/1807: the form, a ctrl reply with the banks (118, one per line) and the cash that can
 * be taken out (36622);</li>
 * <li>a bank chosen: 2621/1828 (reqtype 262144, ctrl 118 = the bank's index) answers text 4101
 * with lines about that bank account;</li>
 * <li>the transfer (amount, the funds password) after a confirmation: 2621/1832 in or 1833 out,
 * ctrls 118 bank, 36621 amount, 36630 password; the answer is shown and the form reloads;</li>
 * <li>reset: 2623/1831 (reqctrl 6014), then the form again.</li>
 * </ul>
 */
public class WeiTuoStockToBankLayout extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final int FRAME_ID = 2621;
    public static final int PAGE_FORM = 1807;
    public static final int PAGE_BANK = 1828;
    public static final int PAGE_IN = 1832;
    public static final int PAGE_OUT = 1833;
    public static final int CTRL_BANK = 118;
    public static final int CTRL_AMOUNT = 36621;
    public static final int CTRL_PASSWORD = 36630;
    public static final int CTRL_AVAILABLE = 36622;
    /** The answer about the chosen bank account. */
    public static final int REPLY_BANK_LINES = 4101;

    private boolean out;
    private Spinner bankSpinner;
    private EditText amountEdit;
    private EditText passwordEdit;
    private TextView infoView;
    private LinearLayout linesLayout;
    private Button transferButton;
    private Button resetButton;

    public WeiTuoStockToBankLayout(Context context) {
        super(context);
    }

    public WeiTuoStockToBankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    /** The index of the chosen bank. */
    public static int getBankValue(WeiTuoStockToBankLayout layout) {
        return layout.bankSpinner.getSelectedItemPosition();
    }

    public static EditText getFirstInput(WeiTuoStockToBankLayout layout) {
        return layout.amountEdit;
    }

    public static EditText getSecondInput(WeiTuoStockToBankLayout layout) {
        return layout.passwordEdit;
    }

    public static TextView getInfoView(WeiTuoStockToBankLayout layout) {
        return layout.infoView;
    }

    public int getInstanceid() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        out = "out".equals(getTag());
        bankSpinner = (Spinner) findViewById(R.id.transfer_bank_spinner);
        amountEdit = (EditText) findViewById(R.id.transfer_amount_et);
        passwordEdit = (EditText) findViewById(R.id.transfer_password_et);
        infoView = (TextView) findViewById(R.id.transfer_info_tv);
        linesLayout = (LinearLayout) findViewById(R.id.transfer_lines);
        transferButton = (Button) findViewById(R.id.transfer_btn);
        resetButton = (Button) findViewById(R.id.transfer_reset_btn);
        transferButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        bankSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_FORM, getInstanceid(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            post(new StockToBankDataTask(this, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == REPLY_BANK_LINES) {
                post(new StockToBankLinesTask(this, text.getUrl()));
            } else {
                post(new StockToBankPayloadTask(this, text));
            }
        }
    }

    /** The form data: the banks and the cash that can be taken out. */
    public static void showResult(WeiTuoStockToBankLayout layout, Response payload) {
        if (!(payload instanceof CtrlDataReply)) {
            return;
        }
        CtrlDataReply form = (CtrlDataReply) payload;
        String banks = form.getCtrlContent(CTRL_BANK);
        if (banks != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(layout.getContext(),
                    android.R.layout.simple_spinner_item, banks.split("\n"));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            layout.bankSpinner.setAdapter(adapter);
        }
        String available = form.getCtrlContent(CTRL_AVAILABLE);
        if (layout.out && available != null) {
            new StockToBankSetTextTask(layout,
                    layout.getResources().getString(R.string.transfer_available, available)).run();
        }
    }

    /** Lines about the chosen bank account. */
    public static void showLines(WeiTuoStockToBankLayout layout, String[] lines) {
        layout.linesLayout.removeAllViews();
        for (String line : lines) {
            TextView view = new TextView(layout.getContext());
            view.setText(line);
            layout.linesLayout.addView(view);
        }
    }

    /** The answer to a transfer; closing it loads the form again. */
    public static void showPayload(final WeiTuoStockToBankLayout layout, String title, String text) {
        final Dialog dialog = DialogFactory.createDialog(layout.getContext(), title, text,
                layout.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockToBankCancelClick(layout, dialog));
        dialog.setOnDismissListener(new StockToBankDismissCompleteListener(layout) {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                super.onDismiss(d);
                layout.request();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String text = TextParamBuilder.create(RequestType.Reqtype, 262144, new int[] {CTRL_BANK},
                new String[] {"" + position}).build();
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_BANK, getInstanceid(), text);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        if (v == transferButton) {
            confirmTransfer();
        } else if (v == resetButton) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                    getResources().getString(R.string.transfer_reset_confirm),
                    getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockToBankResetClick(this, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new StockToBankCancelClick(this, dialog));
            dialog.setOnDismissListener(new StockToBankDismissListener(this));
            dialog.show();
        }
    }

    private void confirmTransfer() {
        final String amount = amountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        String error = null;
        if (bankSpinner.getSelectedItem() == null) {
            error = getResources().getString(R.string.transfer_no_bank);
        } else if (amount.length() == 0) {
            error = getResources().getString(R.string.transfer_amount_empty);
        } else {
            try {
                if (Double.parseDouble(amount) <= 0) {
                    error = getResources().getString(R.string.transfer_amount_error);
                }
            } catch (NumberFormatException e) {
                error = getResources().getString(R.string.transfer_amount_error);
            }
        }
        if (error == null && password.length() == 0) {
            error = getResources().getString(R.string.transfer_password_empty);
        }
        if (error != null) {
            Dialog errorDialog = DialogFactory.createDialog(getContext(),
                    getResources().getString(R.string.system_info), error,
                    getResources().getString(R.string.button_ok));
            errorDialog.findViewById(R.id.ok_btn).setOnClickListener(new StockToBankCancelClick(this, errorDialog));
            errorDialog.show();
            return;
        }
        final int bank = bankSpinner.getSelectedItemPosition();
        final Dialog dialog = DialogFactory.createDialog(getContext(),
                getResources().getString(out ? R.string.transfer_out_title : R.string.transfer_in_title),
                getResources().getString(R.string.transfer_confirm, bankSpinner.getSelectedItem(), amount),
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendTransfer(bank, amount, password);
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new StockToBankCancelClick(this, dialog));
        dialog.show();
    }

    private void sendTransfer(int bank, String amount, String password) {
        String text = "ctrlcount=3\r\nctrlid_0=" + CTRL_BANK + "\r\nctrlvalue_0=" + bank
                + "\r\nctrlid_1=" + CTRL_AMOUNT + "\r\nctrlvalue_1=" + amount
                + "\r\nctrlid_2=" + CTRL_PASSWORD + "\r\nctrlvalue_2=" + password;
        RequestDispatcher.sendRequestDefault(FRAME_ID, out ? PAGE_OUT : PAGE_IN, getInstanceid(), text);
        amountEdit.setText("");
        passwordEdit.setText("");
    }

    // ComponentLifecycle / ComponentContainer
    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(out ? R.string.transfer_out_title : R.string.transfer_in_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }
}
