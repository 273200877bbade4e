package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.GuoJinMessageHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.GuoJinZjhkConfirmRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 直接还券 (the broker's own form): the credit holdings are listed (2604/2010); a code (typed or
 * tapped) goes to the form of the return (reqtype 262144 to 2604/1968, 2102), which answers the
 * name, the shares owed and held and the cash left (2103, 36709, 2121, 36625). The shares go on
 * the form and, once confirmed, the return is sent (2604/1967); a success reloads the holdings.
 */
public class GuoJinRzrqZjhk extends RzrqTablePage {

    private static final int WHAT_SHOW = 1;
    private static final int WHAT_CTRL = 2;
    private static final int WHAT_TEXT = 3;
    private static final int WHAT_LOGIN = 4;
    private static final int WHAT_LIST_CODE = 5;
    private static final int WHAT_HOLDINGS = 6;
    private static final int WHAT_LOOK_UP = 7;

    private Handler handler;
    private TextView emptyView;
    private LinearLayout inputPanel;
    private LinearLayout buttonPanel;
    private LinearLayout loadingPanel;
    private TextView repayTypeView;
    private EditText codeInput;
    private EditText nameInput;
    private TextView codeAmount;
    private TextView nameAmount;
    private TextView remainFund;
    private EditText sharesInput;
    private String htName2;
    private boolean codeFromList;
    private FundResponse holdings;

    public GuoJinRzrqZjhk(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = RzrqDbpTransaction.PAGE_CREDIT_HOLDINGS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new GuoJinMessageHandler(this);
        emptyView = (TextView) findViewById(R.id.rzrq_empty_tip);
        inputPanel = (LinearLayout) findViewById(R.id.rzrq_content);
        buttonPanel = (LinearLayout) findViewById(R.id.rzrq_buttons);
        loadingPanel = (LinearLayout) findViewById(R.id.rzrq_loading);
        repayTypeView = (TextView) findViewById(R.id.rzrq_query_title);
        codeInput = (EditText) findViewById(R.id.stockcode_et);
        nameInput = (EditText) findViewById(R.id.rzrq_stock_name);
        codeAmount = (TextView) findViewById(R.id.rzrq_detail1);
        nameAmount = (TextView) findViewById(R.id.rzrq_detail2);
        remainFund = (TextView) findViewById(R.id.rzrq_detail3);
        sharesInput = (EditText) findViewById(R.id.rzrq_quantity_et);
        codeInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (s.length() == 6) {
                    handler.sendMessage(handler.obtainMessage(WHAT_LOOK_UP, s.toString()));
                }
            }
        });
        findViewById(R.id.rzrq_entrust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            holdings = (FundResponse) response;
            handler.sendEmptyMessage(WHAT_HOLDINGS);
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row >= 0) {
            htName2 = valueAt(row, 2103);
            handler.sendMessage(handler.obtainMessage(WHAT_LIST_CODE, valueAt(row, 2102)));
        }
    }

    private void confirm() {
        String shares = sharesInput.getText().toString().trim();
        if (codeInput.length() != 6 || nameInput.length() == 0 || shares.length() == 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入证券代码和还券数量");
            return;
        }
        request0(RzrqZjhk.PAGE_CONTRACTS, "reqtype=262144\nctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + codeInput.getText()
                + "\nctrlid_1=2126\nctrlvalue_1=" + shares);
        post(new GuoJinZjhkConfirmRunnable(this, "直接还券", "证券代码: " + codeInput.getText() + "\n证券名称: "
                + nameInput.getText() + "\n还券数量: " + shares, RzrqZjhk.PAGE_RETURN));
    }

    /** The holdings: listed, and the form shows once there are some. */
    public static void processChiCang(GuoJinRzrqZjhk page) {
        BaseListModel list = new BaseListModel(page);
        page.fillModel(list, page.holdings);
        if (page.header != null) {
            page.header.setModel(list);
            page.header.setValues(list.names, list.ids);
        }
        page.simpleListAdapter.notifyDataSetChanged();
        if (list.rowCount > 0) {
            page.handler.sendEmptyMessage(WHAT_SHOW);
        }
    }

    /** The stock of the form answered. */
    public static void onProcessHQData(GuoJinRzrqZjhk page, CtrlDataReply reply) {
        page.loadingPanel.setVisibility(View.GONE);
        if (reply.getValue(2103) == null) {
            return;
        }
        if (!page.codeFromList || page.nameInput.length() == 0) {
            page.nameInput.setText(reply.getValue(2103));
        }
        page.codeAmount.setText("应还数量 " + text(reply.getValue(36709)));
        page.nameAmount.setText("持有数量 " + text(reply.getValue(2121)));
        page.remainFund.setText("可用资金 " + text(reply.getValue(36625)));
        page.codeFromList = false;
    }

    private static String text(String value) {
        return value == null ? "--" : value.trim();
    }

    /** A text reply: shown; a success reloads the holdings. */
    public static void processEntry_denglu(GuoJinRzrqZjhk page, MessageResponse reply) {
        page.loadingPanel.setVisibility(View.GONE);
        page.showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl(), reply.getCount() == TEXT_OK);
    }

    public static void showLoadingPanel(GuoJinRzrqZjhk page) {
        page.loadingPanel.setVisibility(View.VISIBLE);
    }

    /** The form shows (taken from the list or typed). */
    public static void setShowDisplay(GuoJinRzrqZjhk page, boolean show) {
        page.inputPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void setCodeFromList(GuoJinRzrqZjhk page, boolean fromList) {
        page.codeFromList = fromList;
    }

    public static String getHtName2(GuoJinRzrqZjhk page) {
        return page.htName2;
    }

    public static void setHtName2(GuoJinRzrqZjhk page, String name) {
        page.htName2 = name;
    }

    public static Handler getHandler(GuoJinRzrqZjhk page) {
        return page.handler;
    }

    public static int getInstanceId(GuoJinRzrqZjhk page) {
        return page.getInstanceId();
    }

    public static TextView getEmptyView(GuoJinRzrqZjhk page) {
        return page.emptyView;
    }

    public static LinearLayout getInputPanel(GuoJinRzrqZjhk page) {
        return page.inputPanel;
    }

    public static LinearLayout getButtonPanel(GuoJinRzrqZjhk page) {
        return page.buttonPanel;
    }

    public static TextView getRepayTypeView(GuoJinRzrqZjhk page) {
        return page.repayTypeView;
    }

    public static EditText getCodeInput(GuoJinRzrqZjhk page) {
        return page.codeInput;
    }

    public static EditText getNameInput(GuoJinRzrqZjhk page) {
        return page.nameInput;
    }

    public static TextView getCodeAmount(GuoJinRzrqZjhk page) {
        return page.codeAmount;
    }

    public static TextView getNameAmount(GuoJinRzrqZjhk page) {
        return page.nameAmount;
    }

    public static TextView getRemainFund(GuoJinRzrqZjhk page) {
        return page.remainFund;
    }
}
