package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.AppointmentRefreshTask;
import com.evtanix.optimize.AppointmentStockToBankAgreementClick;
import com.evtanix.optimize.AppointmentStockToBankCheckListener;
import com.evtanix.optimize.AppointmentStockToBankConfirmClick;
import com.evtanix.optimize.AppointmentStockToBankPopupDismissListener;
import com.evtanix.optimize.AppointmentStockToBankRefreshTask;
import com.evtanix.optimize.BankMessageHandler;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmRefreshClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.AppointmentStockToBankCancelClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TransferRecordAdapter;
import com.evtanix.optimize.TransferResultItemModel;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约转账 (2645): books a securities-to-bank transfer that the broker carries out on the next
 * trading day.
 * <ul>
 * <li>refresh ({@link AppointmentRefreshTask}): the booked transfers 2645/22410 (a table, to the
 * page), the bank accounts and the withdrawable cash 2648/22411 (ctrl 118 and 36622) and today's
 * transfers 2621/1829 (a table);</li>
 * <li>booking (agreement ticked, amount and funds password, confirmed): 2645/22412 with ctrls 118
 * account, 36621 amount, 36630 password; the answer is shown and the lists reload.</li>
 * </ul>
 */
public class WeituoAppointmenStockToBank extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, View.OnClickListener, ComponentContainerListener {

    public static final int FRAME_ID = 2645;
    public static final int PAGE_BOOKED = 22410;
    public static final int PAGE_BOOK = 22412;

    private final Handler handler = new BankMessageHandler(this);
    private AppointmentRefreshTask refreshTask;
    private TextView accountView;
    private TextView detailView;
    private EditText amountInput;
    private EditText passwordInput;
    private CheckBox agreementBox;
    private Button submitButton;
    private ListView recordList;
    private TransferRecordAdapter recordAdapter;
    private HexinSpinnerExpandView spinnerView;
    private PopupWindow accountPopup;
    private String[] accountList;
    private int selectedAccountIndex = -1;
    /** The booked transfers and today's transfers, as shown. */
    private TransferResultItemModel[] booked = new TransferResultItemModel[0];
    private TransferResultItemModel[] done = new TransferResultItemModel[0];
    private TransferResultItemModel[] items = new TransferResultItemModel[0];

    public WeituoAppointmenStockToBank(Context context) {
        super(context);
    }

    public WeituoAppointmenStockToBank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    public static Handler getHandler(WeituoAppointmenStockToBank bank) {
        return bank.handler;
    }

    public static AppointmentRefreshTask getRefreshTask(WeituoAppointmenStockToBank bank) {
        return bank.refreshTask;
    }

    public static int getInstanceId(WeituoAppointmenStockToBank bank) {
        try {
            return RequestRegistry.getInstanceId(bank);
        } catch (RequestException e) {
            return -1;
        }
    }

    public static String[] getAccountList(WeituoAppointmenStockToBank bank) {
        return bank.accountList;
    }

    public static TextView getAccountView(WeituoAppointmenStockToBank bank) {
        return bank.accountView;
    }

    public static void setSelectedAccountIndex(WeituoAppointmenStockToBank bank, int index) {
        bank.selectedAccountIndex = index;
    }

    public static TextView getDetailView(WeituoAppointmenStockToBank bank) {
        return bank.detailView;
    }

    public static EditText getAmountInput(WeituoAppointmenStockToBank bank) {
        return bank.amountInput;
    }

    public static EditText getPasswordInput(WeituoAppointmenStockToBank bank) {
        return bank.passwordInput;
    }

    public static HexinSpinnerExpandView getSpinner(WeituoAppointmenStockToBank bank) {
        return bank.spinnerView;
    }

    public static void setSpinnerView(WeituoAppointmenStockToBank bank, HexinSpinnerExpandView view) {
        bank.spinnerView = view;
    }

    public static TransferResultItemModel[] getItems(WeituoAppointmenStockToBank bank) {
        return bank.items;
    }

    /** Shows the records. */
    public static void setItems(WeituoAppointmenStockToBank bank, TransferResultItemModel[] items) {
        bank.items = items;
        bank.recordAdapter.notifyDataSetChanged();
    }

    public static TransferResultItemModel[] getTransferRecords(WeituoAppointmenStockToBank bank) {
        return bank.items;
    }

    /** The accounts and the withdrawable cash (2648/22411). */
    public static void handleCtrlData(WeituoAppointmenStockToBank bank, CtrlDataReply ctrl) {
        String accounts = ctrl.getCtrlContent(118);
        if (accounts != null) {
            bank.accountList = accounts.split("\n");
            bank.handler.sendEmptyMessage(2);
        }
        String available = ctrl.getCtrlContent(36622);
        if (available != null) {
            bank.handler.obtainMessage(3, bank.getResources().getString(R.string.transfer_available, available))
                    .sendToTarget();
        }
    }

    /** Today's transfers (2621/1829). */
    public static void handleResponse(WeituoAppointmenStockToBank bank, Response response) {
        bank.done = toRecords((FundResponse) response);
        bank.handler.obtainMessage(4, response).sendToTarget();
    }

    /** Shows the booked transfers above today's. */
    public static void combineData(WeituoAppointmenStockToBank bank, Response response) {
        TransferResultItemModel[] all = new TransferResultItemModel[bank.booked.length + bank.done.length];
        System.arraycopy(bank.booked, 0, all, 0, bank.booked.length);
        System.arraycopy(bank.done, 0, all, bank.booked.length, bank.done.length);
        setItems(bank, all);
    }

    private static TransferResultItemModel[] toRecords(FundResponse table) {
        List<TransferResultItemModel> list = new ArrayList<TransferResultItemModel>();
        String[] names = table.getStringArray(2103);
        String[] banks = table.getStringArray(118);
        String[] amounts = table.getStringArray(36621);
        String[] dates = table.getStringArray(2141);
        String[] states = table.getStringArray(2105);
        for (int r = 0; r < table.getCount(); r++) {
            TransferResultItemModel model = new TransferResultItemModel();
            model.setName(cell(names, r) + " " + cell(banks, r));
            model.setCode(cell(amounts, r));
            model.setRemark(cell(dates, r) + " " + cell(states, r));
            model.setStatus(cell(states, r).startsWith("失败") ? 1 : 0);
            model.setPosition(r);
            list.add(model);
        }
        return list.toArray(new TransferResultItemModel[list.size()]);
    }

    private static String cell(String[] column, int row) {
        return column != null && row < column.length && column[row] != null ? column[row] : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountView = (TextView) findViewById(R.id.yyzz_account_tv);
        detailView = (TextView) findViewById(R.id.yyzz_detail_tv);
        amountInput = (EditText) findViewById(R.id.yyzz_amount_et);
        passwordInput = (EditText) findViewById(R.id.yyzz_password_et);
        agreementBox = (CheckBox) findViewById(R.id.yyzz_agreement_cb);
        submitButton = (Button) findViewById(R.id.yyzz_submit_btn);
        recordList = (ListView) findViewById(R.id.yyzz_record_list);
        recordAdapter = new TransferRecordAdapter(this, null);
        recordList.setAdapter(recordAdapter);
        refreshTask = new AppointmentRefreshTask(this, null);
        accountView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        agreementBox.setOnCheckedChangeListener(new AppointmentStockToBankCheckListener(this, agreementBox, submitButton));
        findViewById(R.id.yyzz_agreement_tv).setOnClickListener(new AppointmentStockToBankAgreementClick(this,
                getResources().getDisplayMetrics().heightPixels));
    }

    @Override
    public void onClick(View v) {
        if (v == accountView) {
            showAccounts();
        } else if (v == submitButton) {
            confirm();
        }
    }

    private void showAccounts() {
        if (accountList == null || accountList.length == 0) {
            return;
        }
        spinnerView = (HexinSpinnerExpandView) LayoutInflater.from(getContext()).inflate(
                R.layout.component_weituo_login_yyb_list, null);
        spinnerView.setAdapter(getContext(), accountList, Math.max(selectedAccountIndex, 0), this);
        accountPopup = new PopupWindow(spinnerView, accountView.getWidth(), LayoutParams.WRAP_CONTENT);
        accountPopup.setBackgroundDrawable(new ColorDrawable(0));
        accountPopup.setOutsideTouchable(true);
        accountPopup.setFocusable(true);
        accountPopup.setOnDismissListener(new AppointmentStockToBankPopupDismissListener(this));
        accountPopup.showAsDropDown(accountView);
    }

    /** An account chosen in the popup. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
        selectedAccountIndex = position;
        accountView.setText(accountList[position]);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    private void confirm() {
        String amount = amountInput.getText().toString().trim();
        String error = null;
        if (selectedAccountIndex < 0) {
            error = getResources().getString(R.string.transfer_no_bank);
        } else if (amount.length() == 0) {
            error = getResources().getString(R.string.transfer_amount_empty);
        } else if (passwordInput.getText().length() == 0) {
            error = getResources().getString(R.string.transfer_password_empty);
        }
        if (error != null) {
            new AlertDialog.Builder(getContext()).setMessage(error).setPositiveButton(R.string.button_ok, null).show();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_weituo_yyzz_confirm, null);
        ((TextView) content.findViewById(R.id.yyzz_confirm_text)).setText(getResources().getString(
                R.string.yyzz_confirm, accountList[selectedAccountIndex], amount));
        dialog.setView(content);
        dialog.show();
        content.findViewById(R.id.ok_btn).setOnClickListener(new AppointmentStockToBankConfirmClick(this, dialog));
        content.findViewById(R.id.cancel_btn).setOnClickListener(new AppointmentStockToBankCancelClickListener(this, dialog));
    }

    /** Books the transfer of the form. */
    public void submit() {
        String text = "ctrlcount=3\r\nctrlid_0=118\r\nctrlvalue_0=" + selectedAccountIndex
                + "\r\nctrlid_1=36621\r\nctrlvalue_1=" + amountInput.getText().toString().trim()
                + "\r\nctrlid_2=36630\r\nctrlvalue_2=" + passwordInput.getText();
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_BOOK, getInstanceId(this), text);
    }

    /** The answer to a booking; OK clears the form and reloads the lists. */
    public void showRetMsgDialog(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        MessageResponse text = (MessageResponse) response;
        android.app.Dialog dialog = DialogFactory.createDialog(getContext(), text.getName(), text.getUrl(),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmRefreshClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void request() {
        refreshTask.request();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            booked = toRecords((FundResponse) response);
            Message msg = handler.obtainMessage(4, response);
            handler.sendMessage(msg);
        } else if (response instanceof MessageResponse) {
            handler.obtainMessage(5, response).sendToTarget();
        }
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
        refreshTask.cancel();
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
        state.setTitle(getResources().getString(R.string.yyzz_title));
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
