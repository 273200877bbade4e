package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.DismissGhrqfyAlertListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.GhrqfyHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ShowGhrqfyMessageRunnable;
import com.evtanix.optimize.SubmitBankClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 归还融券费用: the lending fees owed and the cash to pay them with (2685/20746, one row: 36731
 * fees owed, 36625 available cash) and the fees per contract (2685/20747, listed). An amount
 * typed is paid after a confirmation (2685/20748, reqctrl 5113, 3033 the amount); the answer is
 * shown and both are asked for again after a success.
 */
public class RzrqGhrqfy extends RzrqTablePage {

    public static final int FRAME_FEES = 2685;
    public static final int PAGE_SUMMARY = 20746;
    public static final int PAGE_DETAILS = 20747;
    public static final int PAGE_PAY = 20748;

    private static final int WHAT_LOGIN = 1;
    private static final int WHAT_SUMMARY = 2;
    private static final int WHAT_EMPTY = 3;
    private static final int WHAT_DETAILS = 8;

    private Handler handler;
    private TextView feesView;
    private TextView cashView;
    private EditText inputEdit;
    private RzrqListRequest actiAction;
    private String message = "";

    public RzrqGhrqfy(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_FEES;
        PAGE_ID = PAGE_SUMMARY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new GhrqfyHandler(this, null);
        actiAction = new RzrqListRequest(handler, WHAT_DETAILS, FRAME_FEES, PAGE_DETAILS);
        feesView = (TextView) findViewById(R.id.rzrq_fees_owed);
        cashView = (TextView) findViewById(R.id.rzrq_available_cash);
        inputEdit = (EditText) findViewById(R.id.rzrq_fee_amount);
        findViewById(R.id.rzrq_fee_submit).setOnClickListener(new View.OnClickListener() {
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
            actiAction._request();
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        com.evtanix.optimize.RequestRegistry.removeInstance(actiAction);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_SUMMARY, response));
        } else if (response instanceof MessageResponse) {
            final MessageResponse reply = (MessageResponse) response;
            message = reply.getUrl();
            post(new ShowGhrqfyMessageRunnable(this));
            if (reply.getCount() == TEXT_OK) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        inputEdit.setText("");
                        request();
                    }
                });
            }
        }
    }

    private void confirm() {
        hideSoftKeyboard(inputEdit);
        if (inputEdit.getText().toString().trim().length() == 0) {
            handler.sendEmptyMessage(WHAT_EMPTY);
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_notice, null);
        ((TextView) content.findViewById(R.id.rzrq_notice_text)).setText("归还融券费用: " + inputEdit.getText() + "元\n\n确定归还吗?");
        ((TextView) content.findViewById(R.id.rzrq_notice_ok)).setText(R.string.button_ok);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        content.findViewById(R.id.rzrq_notice_ok).setOnClickListener(new SubmitBankClickListener(this, dialog));
        content.findViewById(R.id.rzrq_notice_cancel).setOnClickListener(new DismissGhrqfyAlertListener(this, dialog));
        dialog.show();
    }

    /** The fees owed and the cash. */
    public static void handleMainPageData(RzrqGhrqfy page, FundResponse reply) {
        String[] fees = reply.getStringArray(36731);
        String[] cash = reply.getStringArray(36625);
        page.feesView.setText(fees != null && fees.length > 0 ? fees[0] : "--");
        page.cashView.setText(cash != null && cash.length > 0 ? cash[0] : "--");
    }

    /** The fees per contract. */
    public static void handleBearData(RzrqGhrqfy page, FundResponse reply) {
        BaseListModel details = new BaseListModel(page);
        page.fillModel(details, reply);
        if (page.header != null) {
            page.header.setModel(details);
            page.header.setValues(details.names, details.ids);
        }
        page.simpleListAdapter.notifyDataSetChanged();
    }

    public static RzrqListRequest getActiAction(RzrqGhrqfy page) {
        return page.actiAction;
    }

    public static EditText getInputEdit(RzrqGhrqfy page) {
        return page.inputEdit;
    }

    public static int getInstanceIdOf(RzrqGhrqfy page) {
        return page.getInstanceId();
    }

    public static String getMessage(RzrqGhrqfy page) {
        return page.message;
    }
}
