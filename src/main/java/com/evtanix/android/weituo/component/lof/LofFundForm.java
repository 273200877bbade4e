package com.evtanix.android.weituo.component.lof;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the LOF order forms (subscription/purchase, redemption): a fund code, the fund's name and
 * net value, the amount and what is available, above the table of the account's LOF funds. The
 * code is asked for once it has 6 characters (again only after it was shortened); an order is
 * checked by the server first, which answers 3016 with the order to confirm (or 3017 with a risk
 * warning to accept), then carried out (3004 on success).
 */
public abstract class LofFundForm extends FundTablePage {

    /** Text reply ids of the LOF order frames. */
    public static final int TEXT_CONFIRM = 3016;
    public static final int TEXT_RISK = 3017;
    public static final int TEXT_DONE = 3004;

    protected EditText codeInput;
    protected TextView nameView;
    protected TextView valueView;
    protected EditText amountInput;
    protected TextView availableView;
    protected Button submitButton;
    protected boolean queryEnabled = true;
    protected String retTitle;
    protected String retMessage;

    public LofFundForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.lof_fund_code);
        nameView = (TextView) findViewById(R.id.lof_fund_name);
        valueView = (TextView) findViewById(R.id.lof_fund_value);
        amountInput = (EditText) findViewById(R.id.lof_amount);
        availableView = (TextView) findViewById(R.id.lof_available);
        submitButton = (Button) findViewById(R.id.lof_submit);
    }

    /** The checked input as the order's controls, or null (a notice was shown). */
    protected String checkedOrder() {
        String code = codeInput.getText().toString().trim();
        String amount = amountInput.getText().toString().trim();
        if (code.length() != 6) {
            showAlter(getResources().getString(R.string.kfsjj_text_input_code));
            return null;
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            showAlter("请输入正确的" + amountName());
            return null;
        }
        return "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2126\nctrlvalue_1=" + amount;
    }

    /** What the amount field holds ("金额", "份额"), for the notices. */
    protected abstract String amountName();

    /** Keeps a server message for the message tasks. */
    protected void keepMessage(MessageResponse reply) {
        retTitle = reply.getName();
        retMessage = reply.getUrl();
    }

    /**
     * Shows a server message; the list is asked for again when it closes (the order may have
     * changed what is available).
     */
    public void showRetMsgDialog(String title, String message) {
        final Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "" : title,
                message == null ? "" : message, getResources().getString(R.string.button_ok));
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(resultOkListener(dialog));
        dialog.show();
    }

    /** The OK of a result dialog. */
    protected abstract View.OnClickListener resultOkListener(Dialog dialog);

    /** The page's task that hides the input method from the code field. */
    protected abstract Runnable hideKeyboardTask();

    public static EditText getCodeInput(LofFundForm page) {
        return page.codeInput;
    }

    public static TextView getNameView(LofFundForm page) {
        return page.nameView;
    }

    public static TextView getValueView(LofFundForm page) {
        return page.valueView;
    }

    public static EditText getAmountInput(LofFundForm page) {
        return page.amountInput;
    }

    public static TextView getAvailableView(LofFundForm page) {
        return page.availableView;
    }

    public static Button getSubmitButton(LofFundForm page) {
        return page.submitButton;
    }

    public static boolean isQueryEnabled(LofFundForm page) {
        return page.queryEnabled;
    }

    public static void setQueryEnabled(LofFundForm page, boolean enabled) {
        page.queryEnabled = enabled;
    }

    public static void hideSoftKeyboard(LofFundForm page) {
        page.post(page.hideKeyboardTask());
    }

    public static String getRetTitle(LofFundForm page) {
        return page.retTitle;
    }

    public static String getRetMessage(LofFundForm page) {
        return page.retMessage;
    }
}
