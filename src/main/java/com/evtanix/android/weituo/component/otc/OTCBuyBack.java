package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OTCBuyBackClickListener;
import com.evtanix.optimize.OTCBuyBackConfirmListener;
import com.evtanix.optimize.OtcBuyBackCancelClick;
import com.evtanix.optimize.OtcBuyBackDialogDismiss;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Selling an OTC holding back (frame 3650, the holding as a type 6 parameter): the shares to sell
 * back are confirmed and sent as an order (page 22270, reqctrl 5009: 36676 code, 36685 TA, 36725
 * shares); the answer is shown.
 */
public class OTCBuyBack extends OtcPage {

    /** The holding (one row): its code, TA and shares. */
    public TableData productData;
    /** The same holding, as the confirmation reads it. */
    public TableData dataModel;
    public EditText amountInput;
    private TextView nameText;
    private TextView sharesText;

    public OTCBuyBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(R.id.otc_rg_name);
        sharesText = (TextView) findViewById(R.id.otc_rg_available);
        amountInput = (EditText) findViewById(R.id.otc_rg_amount);
        findViewById(R.id.otc_rg_submit).setOnClickListener(new OTCBuyBackClickListener(this));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 6 && param.getValue() instanceof TableData) {
            productData = (TableData) param.getValue();
            dataModel = productData;
            nameText.setText(productData.getValue(0, 2607) + "（" + productData.getValue(0, 2606) + "）");
            sharesText.setText(productData.getValue(0, 2125));
        }
    }

    /** Whether no shares are given. */
    public boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public void showConfirmDialog() {
        String message = "产品名称：" + dataModel.getValue(0, 2607) + "\n产品代码：" + dataModel.getValue(0, 2606)
                + "\n赎回份额：" + amountInput.getText() + "\n是否确认赎回？";
        Dialog dialog = DialogFactory.createDialog(getContext(), "赎回确认", message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new OTCBuyBackConfirmListener(this, dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new OtcBuyBackCancelClick(this, dialog));
        dialog.show();
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == 3004) {
            amountInput.setText("");
        }
        new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton("确定", new OtcBuyBackDialogDismiss(this)).show();
        return true;
    }
}
