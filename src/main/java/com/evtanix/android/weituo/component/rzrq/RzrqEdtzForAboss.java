package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.AbossClearTextRunnable;
import com.evtanix.optimize.AbossConfirmDialogRunnable;
import com.evtanix.optimize.AbossDismissClickListener;
import com.evtanix.optimize.AbossFillTextRunnable;
import com.evtanix.optimize.AbossHandler;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OpenPageClickListener;
import com.evtanix.optimize.RequestDismissClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 额度调整 (the back office's form): shows the limits of the account in one of two forms (one
 * total limit, 6224 = 10000: R.id.rzrq_total_limits; separate limits: R.id.rzrq_split_limits)
 * and asks for a new financing and lending limit (10 000 yuan), sent after a confirmation as
 * 2699/20702 (6220 financing, 6214 lending, yuan). The history button opens the applications
 * (frame 2691).
 */
public class RzrqEdtzForAboss extends RzrqLimitPage {

    public static final int PAGE_APPLY = 20702;
    /** 6224's value of the one-total-limit form. */
    public static final int STATUS_TOTAL = 10000;

    private static final int[] VALUE_VIEW_IDS = {R.id.rzrq_value1, R.id.rzrq_value2, R.id.rzrq_value3, R.id.rzrq_value4,
        R.id.rzrq_value5, R.id.rzrq_value6, R.id.rzrq_value7, R.id.rzrq_value8, R.id.rzrq_value9, R.id.rzrq_value10,
        R.id.rzrq_value11, R.id.rzrq_value12, R.id.rzrq_value13, R.id.rzrq_value14, R.id.rzrq_value15};

    private final TextView[] valueViews = new TextView[VALUE_VIEW_IDS.length];
    private EditText codeInput;
    private EditText nameInput;
    private int status;
    private boolean confirming;
    private boolean submitting;

    public RzrqEdtzForAboss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        handler = new AbossHandler(this);
        for (int i = 0; i < VALUE_VIEW_IDS.length; i++) {
            valueViews[i] = (TextView) findViewById(VALUE_VIEW_IDS[i]);
        }
        codeInput = (EditText) findViewById(R.id.rzrq_limit_input);
        nameInput = (EditText) findViewById(R.id.rzrq_limit_input2);
        findViewById(R.id.rzrq_limit_history).setOnClickListener(new OpenPageClickListener(this));
        findViewById(R.id.rzrq_limit_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        if (confirming || submitting) {
            return;
        }
        if (tenThousands(codeInput.getText().toString()) + tenThousands(nameInput.getText().toString()) <= 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入申请的融资额度或融券额度");
            return;
        }
        confirming = true;
        submitting = true;
        hideSoftKeyboard(codeInput);
        post(new AbossConfirmDialogRunnable(this, "额度调整确认", "申请融资额度: " + codeInput.getText() + "万元\n申请融券额度: "
                + nameInput.getText() + "万元\n\n确定提交申请吗?", PAGE_APPLY));
    }

    /** The limits: the form of the account's kind of limit. */
    public static void handleReply(RzrqEdtzForAboss page, CtrlDataReply reply) {
        page.status = "10000".equals(reply.getValue(6224)) ? STATUS_TOTAL : 0;
        page.findViewById(R.id.rzrq_total_limits).setVisibility(page.status == STATUS_TOTAL ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.rzrq_split_limits).setVisibility(page.status == STATUS_TOTAL ? View.GONE : View.VISIBLE);
        page.post(new AbossFillTextRunnable(page, reply));
    }

    /** The answer of an application: shown; its button asks for the limits again. */
    public static void handleNews(RzrqEdtzForAboss page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(),
                page.getResources().getString(R.string.button_ok));
        boolean ok = reply.getCount() == RzrqTablePage.TEXT_OK;
        dialog.findViewById(R.id.ok_btn).setOnClickListener(ok ? new RequestDismissClickListener(page, dialog)
                : new AbossDismissClickListener(page, dialog));
        dialog.show();
        if (ok) {
            page.post(new AbossClearTextRunnable(page));
        }
    }

    /** The instance id the application goes under. */
    public static int getStockCode(RzrqEdtzForAboss page) {
        return page.getInstanceId();
    }

    /** The application's text: 6220 financing and 6214 lending limit in yuan. */
    public static String getAmount(RzrqEdtzForAboss page) {
        DecimalFormat yuan = new DecimalFormat("0.00");
        return "ctrlcount=2\nctrlid_0=6220\nctrlvalue_0=" + yuan.format(tenThousands(page.codeInput.getText().toString()))
                + "\nctrlid_1=6214\nctrlvalue_1=" + yuan.format(tenThousands(page.nameInput.getText().toString()));
    }

    public static int getStatus(RzrqEdtzForAboss page) {
        return page.status;
    }

    public static void setConfirming(RzrqEdtzForAboss page, boolean confirming) {
        page.confirming = confirming;
    }

    public static void setSubmitting(RzrqEdtzForAboss page, boolean submitting) {
        page.submitting = submitting;
    }

    /** The financing limit asked for. */
    public static EditText getCodeInput(RzrqEdtzForAboss page) {
        return page.codeInput;
    }

    /** The lending limit asked for. */
    public static EditText getNameInput(RzrqEdtzForAboss page) {
        return page.nameInput;
    }

    public static TextView getValueView1(RzrqEdtzForAboss page) {
        return page.valueViews[0];
    }

    public static TextView getValueView2(RzrqEdtzForAboss page) {
        return page.valueViews[1];
    }

    public static TextView getValueView3(RzrqEdtzForAboss page) {
        return page.valueViews[2];
    }

    public static TextView getValueView4(RzrqEdtzForAboss page) {
        return page.valueViews[3];
    }

    public static TextView getValueView5(RzrqEdtzForAboss page) {
        return page.valueViews[4];
    }

    public static TextView getValueView6(RzrqEdtzForAboss page) {
        return page.valueViews[5];
    }

    public static TextView getValueView7(RzrqEdtzForAboss page) {
        return page.valueViews[6];
    }

    public static TextView getValueView8(RzrqEdtzForAboss page) {
        return page.valueViews[7];
    }

    public static TextView getValueView9(RzrqEdtzForAboss page) {
        return page.valueViews[8];
    }

    public static TextView getValueView10(RzrqEdtzForAboss page) {
        return page.valueViews[9];
    }

    public static TextView getValueView11(RzrqEdtzForAboss page) {
        return page.valueViews[10];
    }

    public static TextView getValueView12(RzrqEdtzForAboss page) {
        return page.valueViews[11];
    }

    public static TextView getValueView13(RzrqEdtzForAboss page) {
        return page.valueViews[12];
    }

    public static TextView getValueView14(RzrqEdtzForAboss page) {
        return page.valueViews[13];
    }

    public static TextView getValueView15(RzrqEdtzForAboss page) {
        return page.valueViews[14];
    }
}
