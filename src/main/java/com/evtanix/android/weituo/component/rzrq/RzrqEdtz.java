package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.EdtzHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RzrqEdtzClearTask;
import com.evtanix.optimize.RzrqEdtzConfirmDialogTask;
import com.evtanix.optimize.RzrqEdtzDismissListener;
import com.evtanix.optimize.RzrqEdtzFillTask;
import com.evtanix.optimize.RzrqEdtzRequestListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 额度调整: shows the financing and lending limits and asks for a new total limit (in 10 000
 * yuan), sent after a confirmation as 2699/20701 (6213 the limit asked for, yuan). The answer is
 * shown; a success empties the field and asks for the limits again.
 */
public class RzrqEdtz extends RzrqLimitPage {

    public static final int PAGE_APPLY = 20701;

    private TextView financingLimitView;
    private TextView securityLimitView;
    private EditText inputEdit;

    public RzrqEdtz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        handler = new EdtzHandler(this);
        financingLimitView = (TextView) findViewById(R.id.rzrq_financing_limit);
        securityLimitView = (TextView) findViewById(R.id.rzrq_security_limit);
        inputEdit = (EditText) findViewById(R.id.rzrq_limit_input);
        findViewById(R.id.rzrq_limit_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tenThousands(inputEdit.getText().toString()) <= 0) {
                    showMsgDialog(MSG_TYPE_NOTICE, "请输入申请的授信额度");
                    return;
                }
                hideSoftKeyboard(inputEdit);
                post(new RzrqEdtzConfirmDialogTask(RzrqEdtz.this, "额度调整确认",
                        "申请授信总额度: " + inputEdit.getText() + "万元\n\n确定提交申请吗?", PAGE_APPLY));
            }
        });
    }

    public static void handleReply(RzrqEdtz page, CtrlDataReply reply) {
        page.post(new RzrqEdtzFillTask(page, reply));
    }

    /** The answer of an application: shown; after a success the limits are asked for again. */
    public static void handleNews(RzrqEdtz page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(),
                page.getResources().getString(R.string.button_ok));
        boolean ok = reply.getCount() == RzrqTablePage.TEXT_OK;
        dialog.findViewById(R.id.ok_btn).setOnClickListener(ok ? new RzrqEdtzRequestListener(page, dialog)
                : new RzrqEdtzDismissListener(page, dialog));
        dialog.show();
        if (ok) {
            page.post(new RzrqEdtzClearTask(page));
        }
    }

    /** The application: the total limit asked for in yuan (6213). */
    public static String getRequestText(RzrqEdtz page) {
        return "ctrlcount=1\nctrlid_0=6213\nctrlvalue_0="
                + new DecimalFormat("0.00").format(tenThousands(page.inputEdit.getText().toString()));
    }

    public static int getInstanceId(RzrqEdtz page) {
        return page.getInstanceId();
    }

    public static EditText getInputEdit(RzrqEdtz page) {
        return page.inputEdit;
    }

    public static TextView getFinancingLimitView(RzrqEdtz page) {
        return page.financingLimitView;
    }

    public static TextView getSecurityLimitView(RzrqEdtz page) {
        return page.securityLimitView;
    }
}
