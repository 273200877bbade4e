package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.ZjdbConfirmDialogRunnable;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ZjdbHideKeyboardRunnable;
import com.evtanix.optimize.ZjdbListHeaderUpdater;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ZjdbRetMsgCloseListener;
import com.evtanix.optimize.ZjdbAlertDismissListener;
import com.evtanix.optimize.ZjdbPopupDismissCleaner;
import com.evtanix.optimize.ZjdbMessageHandler;
import com.evtanix.optimize.PanelRequestTask;
import com.evtanix.optimize.ZjdbTargetAccountRequestTask;
import com.evtanix.optimize.ZjdbTableModel;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ZjdbRetMsgDialogRunnable;
import com.evtanix.optimize.ZjdbSpinnerTextUpdater;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 资金调拨 (frame 3064, page_weituo_zjdb): moves cash between the client's fund accounts. The
 * table lists the accounts and their cash (3064/20515: 36802 account, 36803 kind, 36625
 * available, 36623 balance); the accounts to move from come as control 36800 (3064/20519), those
 * to move to as 36801 (3064/20521). The move (36800, 36801, 36621 amount) is confirmed in a dialog
 * and sent (3064/20516); an accepted one (3004) resets the form and loads everything again.
 */
public class zjZjdb extends FundTablePage implements View.OnClickListener, ComponentContainerListener {

    public static final int FRAME = 3064;
    public static final int PAGE_TABLE = 20515;
    private static final int TEXT_LOGIN_FIRST = 3000;
    private static final int TEXT_ACCEPTED = 3004;

    /** The drop-down of the accounts while it is shown. */
    public HexinSpinnerExpandView popupAdapter;
    private final ZjdbMessageHandler handler = new ZjdbMessageHandler(this);
    private final PanelRequestTask firstRequestTask = new PanelRequestTask(this);
    private final ZjdbTargetAccountRequestTask secondRequestTask = new ZjdbTargetAccountRequestTask(this);
    private EditText amountInput;
    private RelativeLayout firstSpinnerLayout;
    private RelativeLayout secondSpinnerLayout;
    /** The spinner whose drop-down is shown. */
    private RelativeLayout openSpinner;
    private PopupWindow popup;
    private String[] firstSpinnerItems = new String[0];
    private String[] secondSpinnerItems = new String[0];
    private int firstSelectedIndex;
    private int secondSelectedIndex;
    /** The table is being reloaded after a move: the accounts to move to follow it. */
    private boolean pendingQuery;
    private String retMsgTitle = "";
    private String retMsgContent = "";

    public zjZjdb(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_TABLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        amountInput = (EditText) findViewById(R.id.zjdb_amount);
        firstSpinnerLayout = (RelativeLayout) findViewById(R.id.zjdb_out_spinner);
        secondSpinnerLayout = (RelativeLayout) findViewById(R.id.zjdb_in_spinner);
        firstSpinnerLayout.setOnClickListener(this);
        secondSpinnerLayout.setOnClickListener(this);
        findViewById(R.id.zjdb_submit).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    /** The table and both account lists, or the login when nobody is logged in. */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            handler.sendEmptyMessage(6);
            WeituoQueryTablePage.openLogin();
            return;
        }
        RequestDispatcher.sendPacketB(FRAME, PAGE_TABLE, getInstanceId(), null);
        firstRequestTask.request();
        secondRequestTask.request();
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
            post(new ZjdbRetMsgDialogRunnable(this));
        }
    }

    private void showTable(FundResponse reply) {
        if (readColumns(reply)) {
            ZjdbTableModel table = new ZjdbTableModel(this);
            fillRows(reply, table);
            post(new ZjdbListHeaderUpdater(this, table, columnNames));
        }
    }

    @Override
    public void onClick(View v) {
        post(new ZjdbHideKeyboardRunnable(this, amountInput));
        if (v == firstSpinnerLayout || v == secondSpinnerLayout) {
            showAccounts((RelativeLayout) v);
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (firstSpinnerItems.length == 0 || secondSpinnerItems.length == 0) {
            showAlert("没有可调拨的资金账户");
        } else if (firstSpinnerItems[firstSelectedIndex].equals(secondSpinnerItems[secondSelectedIndex])) {
            showAlert("转出账户与转入账户不能相同");
        } else if (amount <= 0) {
            showAlert("请输入调拨金额");
        } else {
            post(new ZjdbConfirmDialogRunnable(this, "资金调拨", "转出账户：" + firstSpinnerItems[firstSelectedIndex]
                    + "\n转入账户：" + secondSpinnerItems[secondSelectedIndex] + "\n调拨金额："
                    + amountInput.getText().toString().trim() + "\n是否确认调拨？"));
        }
    }

    private void showAlert(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", message, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ZjdbAlertDismissListener(this, dialog));
        dialog.show();
    }

    /** Shows the answer of the server in a dialog. */
    public void showRetMsgDialog(String title, String content) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "系统信息" : title,
                content == null ? "" : content, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ZjdbRetMsgCloseListener(this, dialog));
        dialog.show();
    }

    private void showAccounts(RelativeLayout spinner) {
        String[] items = spinner == firstSpinnerLayout ? firstSpinnerItems : secondSpinnerItems;
        if (items.length == 0) {
            return;
        }
        openSpinner = spinner;
        popupAdapter = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_microloan_spinner_expand, null);
        popupAdapter.setAdapter(getContext(), items,
                spinner == firstSpinnerLayout ? firstSelectedIndex : secondSelectedIndex, this);
        popup = new PopupWindow(popupAdapter, spinner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new ZjdbPopupDismissCleaner(this));
        popup.showAsDropDown(spinner);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
        if (openSpinner == firstSpinnerLayout) {
            firstSelectedIndex = position;
            updateSpinnerText(this, firstSpinnerItems, firstSpinnerLayout, position);
        } else {
            secondSelectedIndex = position;
            updateSpinnerText(this, secondSpinnerItems, secondSpinnerLayout, position);
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** The accounts to move from (36800) or to (36801). */
    public static void handleResponse(zjZjdb page, CtrlDataReply reply) {
        String accounts = reply.getValue(36800);
        if (accounts != null) {
            page.firstSpinnerItems = split(accounts);
            page.firstSelectedIndex = 0;
            updateSpinnerText(page, page.firstSpinnerItems, page.firstSpinnerLayout, 0);
        }
        accounts = reply.getValue(36801);
        if (accounts != null) {
            page.secondSpinnerItems = split(accounts);
            // the first account to move to that is not the one moved from
            page.secondSelectedIndex = page.secondSpinnerItems.length > 1 && page.firstSpinnerItems.length > 0
                    && page.secondSpinnerItems[0].equals(page.firstSpinnerItems[page.firstSelectedIndex]) ? 1 : 0;
            updateSpinnerText(page, page.secondSpinnerItems, page.secondSpinnerLayout, page.secondSelectedIndex);
        }
    }

    private static String[] split(String items) {
        return items.length() == 0 ? new String[0] : items.split("\n");
    }

    /** The move of the form. */
    public static String getConfirmRequest(zjZjdb page) {
        return "ctrlcount=3\nctrlid_0=36800\nctrlvalue_0=" + page.firstSpinnerItems[page.firstSelectedIndex]
                + "\nctrlid_1=36801\nctrlvalue_1=" + page.secondSpinnerItems[page.secondSelectedIndex]
                + "\nctrlid_2=36621\nctrlvalue_2=" + page.amountInput.getText().toString().trim();
    }

    public static void updateSpinnerText(zjZjdb page, String[] items, RelativeLayout layout, int index) {
        page.post(new ZjdbSpinnerTextUpdater(page, items, layout, index));
    }

    public static String[] getFirstSpinnerItems(zjZjdb page) {
        return page.firstSpinnerItems;
    }

    public static String[] getSecondSpinnerItems(zjZjdb page) {
        return page.secondSpinnerItems;
    }

    public static RelativeLayout getFirstSpinnerLayout(zjZjdb page) {
        return page.firstSpinnerLayout;
    }

    public static RelativeLayout getSecondSpinnerLayout(zjZjdb page) {
        return page.secondSpinnerLayout;
    }

    public static void setFirstSelectedIndex(zjZjdb page, int index) {
        page.firstSelectedIndex = index;
    }

    public static void setSecondSelectedIndex(zjZjdb page, int index) {
        page.secondSelectedIndex = index;
    }

    public static EditText getAmountInput(zjZjdb page) {
        return page.amountInput;
    }

    public static PanelRequestTask getFirstRequestTask(zjZjdb page) {
        return page.firstRequestTask;
    }

    public static ZjdbTargetAccountRequestTask getSecondRequestTask(zjZjdb page) {
        return page.secondRequestTask;
    }

    public static boolean isPendingQuery(zjZjdb page) {
        return page.pendingQuery;
    }

    public static void setPendingQuery(zjZjdb page, boolean pending) {
        page.pendingQuery = pending;
    }

    public static Handler getHandler(zjZjdb page) {
        return page.handler;
    }

    public static String getRetMsgTitle(zjZjdb page) {
        return page.retMsgTitle;
    }

    public static String getRetMsgContent(zjZjdb page) {
        return page.retMsgContent;
    }
}
