package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.RzrqHyzqDaysTextWatcher;
import com.evtanix.optimize.ApplyConfirmClickListener;
import com.evtanix.optimize.ApplyDismissListener;
import com.evtanix.optimize.ApplyHandler;
import com.evtanix.optimize.ApplyListModel;
import com.evtanix.optimize.ApplyRefreshTask;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 合约展期申请: the open debt contracts (2604/20040); a tapped contract is asked for its due date
 * and the most days it may be extended by (2604/20040 reqtype 262144 with 2135, ctrl reply 36706
 * and 36716); the days typed show the new due date, and the request goes as 2604/20043 (2135
 * contract, 36713 days) after a confirmation.
 */
public class RzrqHyzqApply extends RzrqTablePage {

    public static final int PAGE_CONTRACTS = 20040;
    public static final int PAGE_APPLY = 20043;

    private static final int WHAT_CTRL = 3;
    private static final int WHAT_TABLE = 4;
    private static final int WHAT_TEXT = 5;
    private static final int WHAT_LOGIN = 6;

    private static final int[] COLUMN_IDS = {2135, 2102, 2103, 36701, 36706, 36704, 36709};
    private static final String[] COLUMN_NAMES = {"合约编号", "证券代码", "证券名称", "开仓日期", "到期日期", "未还金额",
        "未还数量"};

    private Handler handler;
    private TextView contractView;
    private EditText daysInput;
    private TextView resultView;
    private Button submitButton;
    private String contractNo;
    private String dueDate;
    private int maxDays;
    private boolean daysValid;

    public RzrqHyzqApply(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_CONTRACTS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new ApplyHandler(this);
        contractView = (TextView) findViewById(R.id.rzrq_hyzq_contract);
        daysInput = (EditText) findViewById(R.id.rzrq_hyzq_days);
        resultView = (TextView) findViewById(R.id.rzrq_hyzq_new_date);
        submitButton = (Button) findViewById(R.id.rzrq_hyzq_submit);
        daysInput.addTextChangedListener(new RzrqHyzqDaysTextWatcher(this));
        submitButton.setOnClickListener(new View.OnClickListener() {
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
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    /** A tapped contract: its due date and longest extension are asked for. */
    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row < 0) {
            return;
        }
        contractNo = valueAt(row, 2135);
        contractView.setText(contractNo + " " + valueAt(row, 2103));
        maxDays = 0;
        daysInput.setText("");
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_CONTRACTS, getInstanceId(),
                "reqtype=262144\nctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + contractNo);
    }

    private void confirm() {
        if (contractNo == null) {
            showMsgDialog(MSG_TYPE_NOTICE, "请先选择要展期的合约");
            return;
        }
        if (!daysValid || daysInput.getText().length() == 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入有效的展期天数");
            return;
        }
        final String days = daysInput.getText().toString();
        final Dialog dialog = DialogFactory.createDialog(getContext(), "合约展期确认",
                "合约编号: " + contractNo + "\n展期天数: " + days + "\n新到期日: " + resultView.getText(), "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_APPLY, getInstanceId(),
                        "ctrlcount=2\nctrlid_0=2135\nctrlvalue_0=" + contractNo + "\nctrlid_1=36713\nctrlvalue_1=" + days);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ApplyDismissListener(this, dialog));
        dialog.show();
    }

    /** The result of a request: shown; a success empties the form and reloads the contracts. */
    public void handleTextData(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ApplyConfirmClickListener(this, dialog));
        dialog.show();
        if (reply.getCount() == TEXT_OK) {
            contractNo = null;
            contractView.setText("");
            daysInput.setText("");
            request();
        }
    }

    public static void handleCtrlData(RzrqHyzqApply page, CtrlDataReply reply) {
        page.dueDate = reply.getValue(36706);
        try {
            page.maxDays = Integer.parseInt(reply.getValue(36716).trim());
        } catch (NumberFormatException | NullPointerException e) {
            page.maxDays = 0;
        }
        page.daysInput.setHint(page.maxDays > 0 ? "最多" + page.maxDays + "天" : "该合约不能展期");
    }

    public static void handleTableData(RzrqHyzqApply page, FundResponse reply) {
        ApplyListModel list = new ApplyListModel(page);
        page.fillModel(list, reply);
        page.post(new ApplyRefreshTask(page, list, list.names));
    }

    public static TextView getResultView(RzrqHyzqApply page) {
        return page.resultView;
    }

    public static int getMaxDays(RzrqHyzqApply page) {
        return page.maxDays;
    }

    /** Shows the due date the days give. */
    public static void updateDays(RzrqHyzqApply page, int days) {
        page.daysValid = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(page.dueDate));
            c.add(Calendar.DAY_OF_MONTH, days);
            page.resultView.setText(RzrqDates.display(c));
        } catch (ParseException | NullPointerException e) {
            page.resultView.setText("--");
        }
    }

    public static void setDaysValid(RzrqHyzqApply page, boolean valid) {
        page.daysValid = valid;
        if (!valid) {
            page.resultView.setText("--");
        }
    }

    public static void hideSoftKeyboard(RzrqHyzqApply page) {
        page.hideSoftKeyboard(page.daysInput);
    }

    public static int[] getColumnIds(RzrqHyzqApply page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(RzrqHyzqApply page) {
        return COLUMN_NAMES;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqHyzqApply page) {
        return COLUMN_IDS;
    }
}
