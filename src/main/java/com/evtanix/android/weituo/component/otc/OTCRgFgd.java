package com.evtanix.android.weituo.component.otc;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcRgFgdCancelListener;
import com.evtanix.optimize.OtcRgFgdCloseDialogListener;
import com.evtanix.optimize.OtcRgFgdCloseListener;
import com.evtanix.optimize.OtcRgFgdConfirmListener;
import com.evtanix.optimize.OtcRgFgdDismissListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Subscription of a non-fixed-term OTC product (frame 3654, the product as a type 6 parameter):
 * the available funds (page 22278), the amount (at least the product's minimum 2649, a multiple of
 * its unit 2011), confirmation and the order (page 22296: 36685 TA, 36676 code, 36725 amount).
 * 3004 reports it done; 3050 says the account has no account at the product's TA yet (opening,
 * 3648).
 */
public class OTCRgFgd extends OtcPage implements View.OnClickListener {

    public static final int PAGE_ACCOUNT = 22278;

    private TableData productInfo;
    private TextView nameText;
    private TextView availableText;
    private EditText amountInput;

    public OTCRgFgd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_ACCOUNT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(R.id.otc_rg_name);
        availableText = (TextView) findViewById(R.id.otc_rg_available);
        amountInput = (EditText) findViewById(R.id.otc_rg_amount);
        findViewById(R.id.otc_rg_submit).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productInfo = (TableData) param.getValue();
            nameText.setText(productInfo.getValue(0, 2607) + "（" + productInfo.getValue(0, 2606) + "）");
        }
    }

    @Override
    public void request() {
        if (productInfo != null) {
            request0("ctrlcount=1\nctrlid_0=36685\nctrlvalue_0=" + productInfo.getValue(0, 2631));
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String value = reply.getCtrlValue(36625);
        if (value != null) {
            availableText.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        if (productInfo == null) {
            return;
        }
        String amount = amountInput.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            showMessage("请输入认购金额!");
            return;
        }
        double min = number(productInfo.getValue(0, 2649));
        double unit = number(productInfo.getValue(0, 2011));
        if (value < min) {
            showMessage("认购金额需大于等于" + productInfo.getValue(0, 2649));
            return;
        }
        if (unit > 0 && Math.abs(value / unit - Math.rint(value / unit)) > 1e-9) {
            showMessage("认购金额需为" + productInfo.getValue(0, 2011) + "的整数倍");
            return;
        }
        String message = "产品名称：" + productInfo.getValue(0, 2607) + "\n产品代码：" + productInfo.getValue(0, 2606)
                + "\n认购金额：" + amount + "\n是否确认认购？";
        Dialog dialog = DialogFactory.createDialog(getContext(), "认购确认", message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcRgFgdConfirmListener(this, amount, dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcRgFgdDismissListener(this, dialog));
        dialog.show();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        Dialog dialog;
        if (reply.getCount() == 3050) {
            dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                    getResources().getString(R.string.button_cancel), "去开户");
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OtcRgFgdCancelListener(this, dialog));
            ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcRgFgdCloseDialogListener(this, dialog));
        } else {
            dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                    getResources().getString(R.string.button_ok));
            ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(
                    new OtcRgFgdCloseListener(this, dialog, reply.getCount() == 3004));
        }
        dialog.show();
        return true;
    }

    public static TableData getProductInfo(OTCRgFgd page) {
        return page.productInfo;
    }

    public static void requestData(OTCRgFgd page) {
        page.request();
    }

    public static void resetInputsOf(OTCRgFgd page) {
        page.amountInput.setText("");
    }
}
