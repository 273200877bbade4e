package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RzrqDbpChoiceDialogTask;
import com.evtanix.optimize.RzrqDbpChoiceListener;
import com.evtanix.optimize.RzrqDbpCodeWatcher;
import com.evtanix.optimize.RzrqDbpConfirmDialogTask;
import com.evtanix.optimize.RzrqDbpHeaderRefresher;
import com.evtanix.optimize.RzrqDbpMessageDialogTask;
import com.evtanix.optimize.RzrqDbpTransactionHandler;
import com.evtanix.optimize.RzrqDbpTransactionModel;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 担保品划转: moves securities between the ordinary account and the credit account. The layout's
 * tag is the direction: "1" in (转入, the ordinary holdings 2604/20110 are listed) or "2" out (转出,
 * the credit holdings 2604/2010). A code (typed, tapped in the list or picked) goes to the server's
 * form of the transfer (reqtype 262144 to 2604/1959 in or 1961 out; 2106 the shareholder account
 * of the row), which answers the name, the shares available and the most that may move (2103,
 * 2121, 2130) and the account (2171 type, 2106 number). The amount goes on the form and the
 * transfer is confirmed with 2604/1960 (in) or 1962 (out); a success reloads the list.
 */
public class RzrqDbpTransaction extends RzrqTablePage {

    public static final int PAGE_IN = 1959;
    public static final int PAGE_OUT = 1961;
    public static final int PAGE_IN_SUBMIT = 1960;
    public static final int PAGE_OUT_SUBMIT = 1962;
    /** The holdings of the ordinary account (transfer in) and of the credit account. */
    public static final int PAGE_ORDINARY_HOLDINGS = 20110;
    public static final int PAGE_CREDIT_HOLDINGS = 2010;

    private static final int WHAT_CTRL = 1;
    private static final int WHAT_TEXT = 2;
    private static final int WHAT_LOGIN = 3;
    private static final int WHAT_LIST = 7;

    private static final int[] DATA_IDS = {2102, 2103, 2125, 2121, 3616, 2122, 2106};
    private static final String[] DATA_TITLES = {"证券代码", "证券名称", "股份余额", "可用数量", "最新价", "市值", "股东账号"};

    private int transferType = 1;
    private Handler uiHandler2;
    private EditText stockCodeEdit;
    private TextView stockNameView;
    private TextView availableAmountView;
    private EditText transferAmountView;
    private TextView maxAmountView;
    private TextView accountTypeView;
    private TextView accountNumberView;
    private boolean needRequest = true;
    private String extraCtrlValue;
    private View currentView;
    private String[] choiceItems = new String[0];
    private RzrqDbpChoiceListener choiceListener;

    public RzrqDbpTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        transferType = "2".equals(getTag()) ? 2 : 1;
        PAGE_ID = transferType == 2 ? PAGE_OUT : PAGE_IN;
        uiHandler2 = new RzrqDbpTransactionHandler(this);
        choiceListener = new RzrqDbpChoiceListener(this);
        stockCodeEdit = (EditText) findViewById(R.id.stockcode_et);
        stockNameView = (TextView) findViewById(R.id.rzrq_stock_name);
        availableAmountView = (TextView) findViewById(R.id.rzrq_dbp_available);
        transferAmountView = (EditText) findViewById(R.id.rzrq_dbp_amount);
        maxAmountView = (TextView) findViewById(R.id.rzrq_dbp_max);
        accountTypeView = (TextView) findViewById(R.id.rzrq_dbp_account_type);
        accountNumberView = (TextView) findViewById(R.id.rzrq_dbp_account);
        stockCodeEdit.addTextChangedListener(new RzrqDbpCodeWatcher(this));
        findViewById(R.id.rzrq_dbp_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceItems.length > 0) {
                    post(new RzrqDbpChoiceDialogTask(RzrqDbpTransaction.this));
                }
            }
        });
        findViewById(R.id.rzrq_dbp_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        uiHandler2.sendEmptyMessage(4);
    }

    @Override
    public void request() {
        if (checkCreditLogin(uiHandler2, WHAT_LOGIN)) {
            uiHandler2.sendEmptyMessage(5);
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            uiHandler2.sendMessage(uiHandler2.obtainMessage(WHAT_LIST, response));
        } else if (response instanceof CtrlDataReply) {
            uiHandler2.sendMessage(uiHandler2.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            uiHandler2.sendMessage(uiHandler2.obtainMessage(WHAT_TEXT, response));
        }
    }

    /** A tapped holding: its code (and shareholder account) go to the form. */
    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row < 0) {
            return;
        }
        String code = valueAt(row, 2102);
        uiHandler2.sendMessage(uiHandler2.obtainMessage(4, code));
        extraCtrlValue = valueAt(row, 2106);
        currentView = transferAmountView;
        transferAmountView.requestFocus();
    }

    private void submit() {
        hideSoftKeyboard(transferAmountView);
        String code = stockCodeEdit.getText().toString();
        String amount = transferAmountView.getText().toString().trim();
        if (code.length() != 6 || stockNameView.getText().length() == 0 || "证券名称".contentEquals(stockNameView.getText())) {
            showMsgDialog(MSG_TYPE_NOTICE, getResources().getString(R.string.stock_not_exist));
            return;
        }
        long shares;
        long max;
        try {
            shares = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            shares = 0;
        }
        try {
            max = Long.parseLong(maxAmountView.getText().toString().trim());
        } catch (NumberFormatException e) {
            max = 0;
        }
        if (shares <= 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入划转数量");
            return;
        }
        if (shares > max) {
            showMsgDialog(MSG_TYPE_NOTICE, "划转数量不能超过最大可划转数量" + max);
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(),
                "reqtype=262144\nctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2126\nctrlvalue_1=" + shares);
        String direction = transferType == 2 ? "担保品转出" : "担保品转入";
        post(new RzrqDbpConfirmDialogTask(this, direction + "确认", "证券代码: " + code + "\n证券名称: "
                + stockNameView.getText() + "\n划转数量: " + shares + "\n\n确定" + direction + "吗?",
                transferType == 2 ? PAGE_OUT_SUBMIT : PAGE_IN_SUBMIT));
    }

    /** The stock of the form answered. */
    public static void handleCtrlData(RzrqDbpTransaction page, CtrlDataReply reply) {
        if (reply.getValue(2103) == null) {
            return;
        }
        page.stockNameView.setText(reply.getValue(2103));
        page.availableAmountView.setText(text(reply.getValue(2121)));
        page.maxAmountView.setText(text(reply.getValue(2130)));
        page.accountTypeView.setText(text(reply.getValue(2171)));
        page.accountNumberView.setText(text(reply.getValue(2106)));
        (page.currentView != null ? page.currentView : page.transferAmountView).requestFocus();
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** A text reply: shown; a success (3004/3006) then reloads the list (RzrqDbpMessageOkListener). */
    public static void showDialogMessage(RzrqDbpTransaction page, MessageResponse reply) {
        page.post(new RzrqDbpMessageDialogTask(page, reply.getName(), reply.getUrl(), reply.getCount()));
    }

    /** Asks for the list of the direction. */
    public static void updateList(RzrqDbpTransaction page) {
        int list = page.transferType == 2 ? PAGE_CREDIT_HOLDINGS
                : RequestDispatcher.getSettings() != null
                        && RequestDispatcher.getSettings().getInt("wt_rzrq_dbpzr_table", 0) != 0 ? 2019 : PAGE_ORDINARY_HOLDINGS;
        RequestDispatcher.sendRequestDefault(FRAME_CREDIT, list, getListInstanceId(page), "");
    }

    /** Refreshes the rows shown. */
    public static void refreshData(RzrqDbpTransaction page) {
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }

    /** The list answered: shown, and its codes are the choices of the pick button. */
    public static void handleResult(RzrqDbpTransaction page, FundResponse reply) {
        RzrqDbpTransactionModel holdings = new RzrqDbpTransactionModel(page);
        page.fillModel(holdings, reply);
        String[] codes = new String[holdings.rowCount];
        for (int r = 0; r < holdings.rowCount; r++) {
            codes[r] = holdings.getValue(r, 2102);
        }
        page.choiceItems = codes;
        page.post(new RzrqDbpHeaderRefresher(page, holdings, holdings.names));
        if (holdings.rowCount == 0) {
            page.showMsgDialog(MSG_TYPE_NOTICE, page.getResources().getString(R.string.no_security_return));
        }
    }

    public static int getTransferType(RzrqDbpTransaction page) {
        return page.transferType;
    }

    public static int getInstanceId(RzrqDbpTransaction page) {
        return page.getInstanceId();
    }

    /** The instance id of the list's requests (the page's own). */
    public static int getListInstanceId(RzrqDbpTransaction page) {
        return page.getInstanceId();
    }

    public static Handler getUiHandler(RzrqDbpTransaction page) {
        return page.uiHandler2;
    }

    public static EditText getStockCodeEdit(RzrqDbpTransaction page) {
        return page.stockCodeEdit;
    }

    /** The picked code goes into the code field. */
    public static TextView getTransferInStockView(RzrqDbpTransaction page) {
        return page.stockCodeEdit;
    }

    public static String[] getChoiceItems(RzrqDbpTransaction page) {
        return page.choiceItems;
    }

    public static RzrqDbpChoiceListener getChoiceListener(RzrqDbpTransaction page) {
        return page.choiceListener;
    }

    public static boolean isNeedRequest(RzrqDbpTransaction page) {
        return page.needRequest;
    }

    public static void setNeedRequest(RzrqDbpTransaction page, boolean need) {
        page.needRequest = need;
    }

    /** The shareholder account sent with the code (2106), null for the default one. */
    public static String getExtraCtrlValue(RzrqDbpTransaction page) {
        return page.extraCtrlValue;
    }

    public static void setExtraCtrlValue(RzrqDbpTransaction page, String value) {
        page.extraCtrlValue = value;
    }

    /** The view to focus once the stock is known (null: none). */
    public static void setCurrentView(RzrqDbpTransaction page, View view) {
        page.currentView = view;
    }

    public static TextView getStockNameView(RzrqDbpTransaction page) {
        return page.stockNameView;
    }

    public static TextView getAvailableAmountView(RzrqDbpTransaction page) {
        return page.availableAmountView;
    }

    public static TextView getTransferAmountView(RzrqDbpTransaction page) {
        return page.transferAmountView;
    }

    public static TextView getMaxAmountView(RzrqDbpTransaction page) {
        return page.maxAmountView;
    }

    public static TextView getAccountTypeView(RzrqDbpTransaction page) {
        return page.accountTypeView;
    }

    public static TextView getAccountNumberView(RzrqDbpTransaction page) {
        return page.accountNumberView;
    }

    public static int[] getDataIds(RzrqDbpTransaction page) {
        return DATA_IDS;
    }

    public static String[] getDataTitles(RzrqDbpTransaction page) {
        return DATA_TITLES;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqDbpTransaction page) {
        return DATA_IDS;
    }
}
