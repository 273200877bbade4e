package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.GfdbCodeWatcher;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.GfdbConfirmDialogRunnable;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.GfdbHideKeyboardRunnable;
import com.evtanix.optimize.ListHeaderUpdater;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PanelDialogCloseListener;
import com.evtanix.optimize.PanelDialogDismissListener;
import com.evtanix.optimize.PanelDismissCleaner;
import com.evtanix.optimize.PanelMessageHandler;
import com.evtanix.optimize.PanelTableModel;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RetMsgDialogRunnable;
import com.evtanix.optimize.SpinnerTextUpdater;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 股份调拨 (frame 3065, page_weituo_gfdb): moves shares of a stock from the trading account to
 * one of the client's other shareholder accounts. The accounts to move to come as control 36801
 * (3065/2021 reqctrl=2028); a six-digit code is looked up (3065/1804 reqctrl=4491: 2103 name,
 * 36804 the shares that can be moved; 3064/20520: 2103 name, 3616 price); the move (2102 code,
 * 36801 the account, 2126 shares) is confirmed in a dialog and sent (3065/20517). The table below
 * lists the shares of every account (3065/20518: 36802 account, 2102, 2103, 2125). An accepted
 * move (3004) clears the form and reloads the table.
 */
public class zjGfdb extends FundTablePage implements View.OnClickListener, ComponentContainerListener {

    public static final int FRAME = 3065;
    public static final int PAGE_TABLE = 20518;
    private static final int TEXT_LOGIN_FIRST = 3000;
    private static final int TEXT_ACCEPTED = 3004;

    /** The drop-down of the accounts while it is shown. */
    public HexinSpinnerExpandView popupAdapter;
    private final PanelMessageHandler handler = new PanelMessageHandler(this);
    private EditText codeInput;
    private EditText quantityInput;
    private TextView nameView;
    private TextView priceView;
    private TextView amountView;
    private RelativeLayout spinnerLayout;
    private PopupWindow popup;
    private String[] spinnerItems = new String[0];
    private int selectedIndex;
    private String retMsgTitle = "";
    private String retMsgContent = "";

    public zjGfdb(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_TABLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.gfdb_code);
        quantityInput = (EditText) findViewById(R.id.gfdb_quantity);
        nameView = (TextView) findViewById(R.id.gfdb_name);
        priceView = (TextView) findViewById(R.id.gfdb_price);
        amountView = (TextView) findViewById(R.id.gfdb_amount);
        spinnerLayout = (RelativeLayout) findViewById(R.id.gfdb_account_spinner);
        spinnerLayout.setOnClickListener(this);
        codeInput.addTextChangedListener(new GfdbCodeWatcher(this));
        ((Button) findViewById(R.id.gfdb_submit)).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    /** The table and the accounts, or the login when nobody is logged in. */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            handler.sendEmptyMessage(6);
            WeituoQueryTablePage.openLogin();
            return;
        }
        RequestDispatcher.sendPacketB(FRAME, PAGE_TABLE, getInstanceId(), null);
        handler.sendEmptyMessage(8);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof FundResponse) {
            final FundResponse table = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    showTable(table);
                }
            });
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == TEXT_LOGIN_FIRST) {
                handler.sendEmptyMessage(6);
                return;
            }
            retMsgTitle = text.getName();
            retMsgContent = text.getUrl();
            if (text.getCount() == TEXT_ACCEPTED) {
                handler.sendEmptyMessage(7);
            }
            post(new RetMsgDialogRunnable(this));
        }
    }

    private void showTable(FundResponse reply) {
        if (readColumns(reply)) {
            PanelTableModel table = new PanelTableModel(this);
            fillRows(reply, table);
            post(new ListHeaderUpdater(this, table, columnNames));
        }
    }

    @Override
    public void onClick(View v) {
        post(new GfdbHideKeyboardRunnable(this, codeInput));
        if (v.getId() == R.id.gfdb_account_spinner) {
            showAccounts();
            return;
        }
        String code = codeInput.getText().toString();
        long shares = number(quantityInput.getText().toString());
        if (code.length() != 6 || nameView.length() == 0) {
            showAlert("请输入正确的证券代码");
        } else if (spinnerItems.length == 0) {
            showAlert("没有可调入的股东账户");
        } else if (shares <= 0) {
            showAlert("请输入调拨数量");
        } else if (shares > number(amountView.getText().toString())) {
            showAlert("调拨数量超过可调拨数量");
        } else {
            post(new GfdbConfirmDialogRunnable(this, "股份调拨", "证券代码：" + code + "\n证券名称：" + nameView.getText()
                    + "\n调入账户：" + spinnerItems[selectedIndex] + "\n调拨数量：" + shares + "\n是否确认调拨？"));
        }
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showAlert(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", message, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PanelDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** Shows the answer of the server in a dialog. */
    public void showRetMsgDialog(String title, String content) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "系统信息" : title,
                content == null ? "" : content, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PanelDialogCloseListener(this, dialog));
        dialog.show();
    }

    private void showAccounts() {
        if (spinnerItems.length == 0) {
            return;
        }
        popupAdapter = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_microloan_spinner_expand, null);
        popupAdapter.setAdapter(getContext(), spinnerItems, selectedIndex, this);
        popup = new PopupWindow(popupAdapter, spinnerLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new PanelDismissCleaner(this));
        popup.showAsDropDown(spinnerLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
        selectedIndex = position;
        updateSpinnerText(this, spinnerItems, spinnerLayout, position);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** The accounts (36801), a code's stock (2103, 3616) or the shares that can be moved (36804). */
    public static void handleResponse(zjGfdb page, CtrlDataReply reply) {
        String accounts = reply.getValue(36801);
        if (accounts != null) {
            page.spinnerItems = accounts.length() == 0 ? new String[0] : accounts.split("\n");
            page.selectedIndex = 0;
            updateSpinnerText(page, page.spinnerItems, page.spinnerLayout, 0);
        }
        String value = reply.getValue(2103);
        if (value != null) {
            page.nameView.setText(value);
        }
        value = reply.getValue(3616);
        if (value != null) {
            page.priceView.setText(value);
        }
        value = reply.getValue(36804);
        if (value != null) {
            page.amountView.setText(value);
        }
    }

    /** The lookup of the code typed in the account chosen, with this reqctrl; null without either. */
    public static String buildRequest(zjGfdb page, String reqctrl) {
        String code = page.codeInput.getText().toString();
        if (code.length() == 0 || page.spinnerItems.length == 0) {
            return null;
        }
        return "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=36801\nctrlvalue_1="
                + page.spinnerItems[page.selectedIndex] + "\nreqctrl=" + reqctrl;
    }

    /** The move of the form. */
    public static String getConfirmRequest(zjGfdb page) {
        return "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + page.codeInput.getText() + "\nctrlid_1=36801\nctrlvalue_1="
                + page.spinnerItems[page.selectedIndex] + "\nctrlid_2=2126\nctrlvalue_2="
                + number(page.quantityInput.getText().toString());
    }

    /** A new code: the shares typed for the previous stock go. */
    public static void resetData(zjGfdb page) {
        page.quantityInput.setText("");
    }

    public static void updateSpinnerText(zjGfdb page, String[] items, RelativeLayout layout, int index) {
        page.post(new SpinnerTextUpdater(page, items, layout, index));
    }

    public static void setSelectedIndex(zjGfdb page, int index) {
        page.selectedIndex = index;
    }

    public static String[] getSpinnerItems(zjGfdb page) {
        return page.spinnerItems;
    }

    public static RelativeLayout getSpinnerLayout(zjGfdb page) {
        return page.spinnerLayout;
    }

    public static EditText getCodeInput(zjGfdb page) {
        return page.codeInput;
    }

    public static EditText getQuantityInput(zjGfdb page) {
        return page.quantityInput;
    }

    public static TextView getNameView(zjGfdb page) {
        return page.nameView;
    }

    public static TextView getPriceView(zjGfdb page) {
        return page.priceView;
    }

    public static TextView getAmountView(zjGfdb page) {
        return page.amountView;
    }

    public static String getRetMsgTitle(zjGfdb page) {
        return page.retMsgTitle;
    }

    public static String getRetMsgContent(zjGfdb page) {
        return page.retMsgContent;
    }
}
