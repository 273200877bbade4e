package com.evtanix.android.weituo.component.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.EtfKskjSgCancelClickListener;
import com.evtanix.optimize.EtfKskjSgConfirmClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * ETF fast subscription (快速开户认购, frame 3661, business 3676): an ETF code and the number of
 * units, confirmed and sent (page 22328: 36676 code, 36719 units, 2219 "kssg"); the available
 * funds come from page 22328 without controls (36625).
 */
public class ETFKskjSg extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3661;
    public static final int PAGE = 22328;

    private EditText codeEdit;
    private EditText countEdit;
    private TextView availableView;

    public ETFKskjSg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.etf_code);
        countEdit = (EditText) findViewById(R.id.etf_amount);
        availableView = (TextView) findViewById(R.id.etf_info);
        findViewById(R.id.etf_submit).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String available = reply.getValue(36625);
        if (available != null) {
            availableView.setText(available);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == 3004) {
            countEdit.setText("");
            request();
        }
        new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton("确定", null).show();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (codeEdit.getText().length() != 6 || countEdit.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请输入基金代码和认购数量")
                    .setPositiveButton("确定", null).show();
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_etf_confirm_dialog, null);
        ((TextView) content.findViewById(R.id.etf_confirm_text)).setText("基金代码：" + codeEdit.getText()
                + "\n认购数量：" + countEdit.getText() + "\n是否确认认购？");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("认购确认").setView(content).create();
        ((Button) content.findViewById(R.id.etf_confirm_ok)).setOnClickListener(new EtfKskjSgConfirmClickListener(this, dialog));
        ((Button) content.findViewById(R.id.etf_confirm_cancel)).setOnClickListener(new EtfKskjSgCancelClickListener(this, dialog));
        dialog.show();
    }

    public static EditText getCodeEdit(ETFKskjSg page) {
        return page.codeEdit;
    }

    public static EditText getCountEdit(ETFKskjSg page) {
        return page.countEdit;
    }

    /** The kind of the subscription (2219). */
    public static String getSgType(ETFKskjSg page) {
        return "kssg";
    }
}
