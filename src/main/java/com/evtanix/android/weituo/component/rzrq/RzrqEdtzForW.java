package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FormCancelClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.SubmitOrderClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 额度申请: asks for a financing limit and a lending limit (typed in 10 000 yuan), sent after a
 * confirmation as 2699/20704 (6221 the total, 6214 the lending limit, 6220 the financing limit,
 * yuan). The current limits are shown above.
 */
public class RzrqEdtzForW extends RzrqLimitPage {

    public static final int PAGE_APPLY = 20704;

    private TextView currentView;
    private EditText priceInput;
    private EditText countInput;
    private final DecimalFormat formatter = new DecimalFormat("0.00");

    public RzrqEdtzForW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        currentView = (TextView) findViewById(R.id.rzrq_financing_limit);
        priceInput = (EditText) findViewById(R.id.rzrq_limit_input);
        countInput = (EditText) findViewById(R.id.rzrq_limit_input2);
        findViewById(R.id.rzrq_limit_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        double financing = tenThousands(priceInput.getText().toString());
        double lending = tenThousands(countInput.getText().toString());
        if (priceInput.length() == 0 || countInput.length() == 0 || financing + lending <= 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入申请的融资额度和融券额度");
            return;
        }
        PAGE_ID = PAGE_APPLY;
        Dialog dialog = DialogFactory.createDialog(getContext(), "额度申请确认", "融资额度: " + priceInput.getText()
                + "万元\n融券额度: " + countInput.getText() + "万元\n\n确定提交申请吗?", "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new SubmitOrderClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FormCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                PAGE_ID = PAGE_LIMITS;
            }
        });
        dialog.show();
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        currentView.setText("当前融资额度: " + reply.getValue(6211) + "\n当前融券额度: " + reply.getValue(6212));
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl(), reply.getCount() == RzrqTablePage.TEXT_OK);
        return true;
    }

    public static EditText getPriceInput(RzrqEdtzForW page) {
        return page.priceInput;
    }

    public static EditText getCountInput(RzrqEdtzForW page) {
        return page.countInput;
    }

    /** 1: the limits are typed in 10 000 yuan. */
    public static int getUnit(RzrqEdtzForW page) {
        return 1;
    }

    public static DecimalFormat getFormatter(RzrqEdtzForW page) {
        return page.formatter;
    }
}
