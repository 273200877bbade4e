package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.TransferToBankAlertRunnable;
import com.evtanix.optimize.BankDismissListener;
import com.evtanix.optimize.BankScrollListener;
import com.evtanix.optimize.BankSubmitClickListener;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.TransferToBankAlertDismissClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.TransferToBankCancelClickListener;
import com.evtanix.optimize.EnableClickableOnDismissListener;
import com.evtanix.optimize.ImeActionHandler;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.TransferToBankAmountWatcher;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowMeiguHuikuanBrowserClickListener;
import com.evtanix.optimize.UserAccount;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 资金转出 (frame 2917): money of the HK/US account out to the customer's bank account (the bank
 * account is remembered for each HK/US account), with the trading password. The form shows what
 * can be taken out (3308/22122: ctrl 36625 available, 2171 currency); the transfer (3308/22120:
 * ctrls 36620 bank account, 36621 amount, 36630 password) is answered by text 3008 (done) or
 * 3009. The US remittance (美股汇款) opens its page in the browser.
 */
public class HkUsTransferToBank extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_ID = 3308;
    public static final int PAGE_TRANSFER = 22120;
    public static final int PAGE_FORM = 22122;
    public static final int TEXT_DONE = 3008;
    private static final String PREF_FILE = "_sp_gmgjy_account";

    private ScrollView scrollView;
    private EditText accountInput;
    private EditText amountInput;
    private EditText passwordInput;
    private TextView availableView;
    private Button transferButton;
    private Dialog dialog;
    private Dialog alertDialog;
    private InputFieldManager keyboard;
    private String available;

    public HkUsTransferToBank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = (ScrollView) findViewById(R.id.hkus_transfer_scroll);
        accountInput = (EditText) findViewById(R.id.hkus_transfer_bank_account);
        amountInput = (EditText) findViewById(R.id.hkus_transfer_amount);
        passwordInput = (EditText) findViewById(R.id.hkus_transfer_password);
        availableView = (TextView) findViewById(R.id.hkus_transfer_available);
        transferButton = (Button) findViewById(R.id.hkus_transfer_submit);
        amountInput.addTextChangedListener(new TransferToBankAmountWatcher(this));
        transferButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.hkus_transfer_remittance).setOnClickListener(new ShowMeiguHuikuanBrowserClickListener(this));
    }

    // ---- accessors of the helpers ----

    public static ScrollView getScrollView(HkUsTransferToBank page) {
        return page.scrollView;
    }

    public static Dialog getDialog(HkUsTransferToBank page) {
        return page.dialog;
    }

    public static Button getTransferButton(HkUsTransferToBank page) {
        return page.transferButton;
    }

    public static EditText getAccountInput(HkUsTransferToBank page) {
        return page.accountInput;
    }

    /** The HK/US account whose bank account is remembered. */
    public static String getAccountName(HkUsTransferToBank page) {
        UserAccount account = ModalManager.getInstance().getSession();
        return account == null ? "" : account.accountNo;
    }

    /** After a transfer's answer the form starts again. */
    public static void resetState(HkUsTransferToBank page) {
        page.amountInput.setText("");
        page.passwordInput.setText("");
        page.transferButton.setClickable(true);
        page.request();
    }

    /** How far the page scrolls so that the field (by its keyboard id) shows above the keyboard. */
    public static int computeScrollOffset(HkUsTransferToBank page, int fieldId) {
        View field = fieldId == 0 ? page.accountInput : fieldId == 1 ? page.amountInput : page.passwordInput;
        Rect rect = new Rect();
        field.getGlobalVisibleRect(rect);
        int keyboardHeight = page.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        return rect.bottom - (page.getResources().getDisplayMetrics().heightPixels - keyboardHeight);
    }

    /** Keeps at most decimals digits after the point in the amount. */
    public void modifyPriceManual(int start, int dotIndex, int length, int decimals, TextWatcher watcher, String lastText) {
        if (dotIndex >= 0 && length - dotIndex - 1 > decimals) {
            amountInput.removeTextChangedListener(watcher);
            amountInput.setText(lastText);
            amountInput.setSelection(Math.min(start, lastText.length()));
            amountInput.addTextChangedListener(watcher);
        }
    }

    public void handleOnImeActionEvent(int actionId, View view) {
        if (view == accountInput) {
            amountInput.requestFocus();
        } else if (view == amountInput) {
            passwordInput.requestFocus();
        } else if (view == passwordInput) {
            confirm();
        }
    }

    private void confirm() {
        String account = accountInput.getText().toString().trim();
        String amount = amountInput.getText().toString();
        String problem = null;
        if (account.length() < 8 || !account.matches("\\d+")) {
            problem = getResources().getString(R.string.hkus_transfer_account_wrong);
        } else if (!ColorUtil.isNumber(amount) || Double.parseDouble(amount) <= 0) {
            problem = getResources().getString(R.string.hkus_transfer_amount_empty);
        } else if (ColorUtil.isNumber(available) && Double.parseDouble(amount) > Double.parseDouble(available)) {
            problem = getResources().getString(R.string.hkus_transfer_amount_over);
        } else if (passwordInput.getText().length() == 0) {
            problem = getResources().getString(R.string.hkus_login_password_empty);
        }
        if (problem != null) {
            showAlertDialog(getResources().getString(R.string.system_info), problem);
            return;
        }
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        transferButton.setClickable(false);
        dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.hkus_transfer_title),
                getResources().getString(R.string.hkus_transfer_confirm, account, amount),
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new BankSubmitClickListener(this));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new TransferToBankCancelClickListener(this));
        dialog.setOnDismissListener(new EnableClickableOnDismissListener(this));
        dialog.show();
    }

    /** Sends the confirmed transfer. */
    public void prepareAccount() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_TRANSFER, getInstanceId(), "ctrlcount=3\r\nctrlid_0=36620\r\nctrlvalue_0="
                + accountInput.getText().toString().trim() + "\r\nctrlid_1=36621\r\nctrlvalue_1=" + amountInput.getText()
                + "\r\nctrlid_2=36630\r\nctrlvalue_2=" + passwordInput.getText());
    }

    /** Shows an answer; closing it starts the form again. */
    public void showAlertDialog(String title, String message) {
        Dialog alert = DialogFactory.createDialog(getContext(), title == null ? "" : title, message == null ? "" : message,
                getResources().getString(R.string.button_ok));
        alert.findViewById(R.id.ok_btn).setOnClickListener(new TransferToBankAlertDismissClickListener(this, alert));
        alert.setOnDismissListener(new BankDismissListener(this));
        alertDialog = alert;
        alert.show();
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_FORM, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply reply = (CtrlDataReply) response;
            available = reply.getValue(36625);
            final String text = getResources().getString(R.string.hkus_transfer_available,
                    available == null ? "--" : available, reply.getValue(2171) == null ? "" : reply.getValue(2171));
            post(new Runnable() {
                @Override
                public void run() {
                    availableView.setText(text);
                }
            });
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new TransferToBankAlertRunnable(this, text.getName(), text.getUrl()));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        ModalManager.getInstance().ensureSession(true);
        String saved = PreferenceStore.getString(getContext(), PREF_FILE, getAccountName(this));
        if (saved != null && accountInput.getText().length() == 0) {
            accountInput.setText(saved);
        }
        if (keyboard == null || !keyboard.isReady()) {
            keyboard = new InputFieldManager(getContext());
            keyboard.setKeyboardListener(new BankScrollListener(this));
            keyboard.setEventListener(new ImeActionHandler(this));
            keyboard.addEntry(new InputEntry(accountInput, 0));
            keyboard.addEntry(new InputEntry(amountInput, 1));
            keyboard.addEntry(new InputEntry(passwordInput, 2));
        }
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onRemove() {
        dismissQuietly(dialog);
        dismissQuietly(alertDialog);
        alertDialog = null;
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        RequestRegistry.unregister(this);
    }

    private static void dismissQuietly(Dialog d) {
        if (d != null && d.isShowing()) {
            d.setOnDismissListener(null);
            d.dismiss();
        }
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
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.hkus_transfer_title));
        return title;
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
