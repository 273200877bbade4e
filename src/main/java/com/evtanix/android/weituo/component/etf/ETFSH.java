package com.evtanix.android.weituo.component.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.EtfShCancelClickListener;
import com.evtanix.optimize.EtfShCodeWatcher;
import com.evtanix.optimize.EtfShConfirmClickListener;
import com.evtanix.optimize.EtfShDismissClickListener;
import com.evtanix.optimize.EtfShDismissListener;
import com.evtanix.optimize.EtfShResultAdapter;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.android.weituo.component.otc.OtcPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * ETF redemption (frame 3661, business 3664): the account's ETF holdings (page 22337), a 6-digit
 * ETF code answered with its price and redeemable units (page 22338: 2122, 36620), and the order
 * (page 22329: 36676 code, 36719 units, 2219 the seat), confirmed first.
 */
public class ETFSH extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3661;
    public static final int PAGE_HOLDINGS = 22337;
    /** Columns of the holdings list, one text view each (result0..). */
    public static final int[] dataId = {2103, 2102, 2125, 36620, 2122};

    private EditText codeEdit;
    private EditText amountEdit;
    private TextView priceView;
    private TextView resultView;
    private EtfShResultAdapter adapter;
    private String seatCode = "";

    public ETFSH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_HOLDINGS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.etf_code);
        amountEdit = (EditText) findViewById(R.id.etf_amount);
        priceView = (TextView) findViewById(R.id.etf_price);
        resultView = (TextView) findViewById(R.id.etf_result);
        codeEdit.addTextChangedListener(new EtfShCodeWatcher(this));
        findViewById(R.id.etf_submit).setOnClickListener(this);
        adapter = new EtfShResultAdapter(this, getContext(), R.layout.view_etf_result_item);
        ((ListView) findViewById(R.id.etf_list)).setAdapter(adapter);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData data = OtcPage.toTableData(reply);
        adapter.setTableData(data);
        adapter.setItems(data.rows);
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String price = reply.getValue(2122);
        priceView.setText(price == null ? "" : price);
        String units = reply.getValue(36620);
        resultView.setText(units == null ? "--" : units);
        String seat = reply.getValue(2219);
        seatCode = seat == null ? "" : seat;
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl()).setPositiveButton("确定", new EtfShDismissClickListener(this)).create();
        dialog.setOnDismissListener(new EtfShDismissListener(this));
        dialog.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        if (codeEdit.getText().length() != 6 || amount.length() == 0 || "0".equals(amount)) {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请输入基金代码和赎回数量")
                    .setPositiveButton("确定", null).show();
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_etf_confirm_dialog, null);
        ((TextView) content.findViewById(R.id.etf_confirm_text)).setText("基金代码：" + codeEdit.getText()
                + "\n赎回数量：" + amount + "\n是否确认赎回？");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("赎回确认").setView(content).create();
        ((Button) content.findViewById(R.id.etf_confirm_ok)).setOnClickListener(new EtfShConfirmClickListener(this, dialog));
        ((Button) content.findViewById(R.id.etf_confirm_cancel)).setOnClickListener(new EtfShCancelClickListener(this, dialog));
        dialog.show();
    }

    public static EditText getCodeEdit(ETFSH page) {
        return page.codeEdit;
    }

    public static EditText getAmountEdit(ETFSH page) {
        return page.amountEdit;
    }

    public static TextView getPriceView(ETFSH page) {
        return page.priceView;
    }

    public static TextView getResultView(ETFSH page) {
        return page.resultView;
    }

    /** The seat of the redemption (2219 of the lookup). */
    public static String getSeatCode(ETFSH page) {
        return page.seatCode;
    }
}
