package com.evtanix.android.weituo.component.cnjj;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.AccountTextWatcher;
import com.evtanix.optimize.CnjjConfirmDialogRunnable;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.CnjjRiskCancelListener;
import com.evtanix.optimize.DialogConfirmListener;
import com.evtanix.optimize.CnjjRetMsgDismissListener;
import com.evtanix.optimize.FieldTouchListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.CnjjHideKeyboardRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.CnjjShowRetMsgRunnable;
import com.evtanix.optimize.CnjjSubscribeHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * On-exchange fund purchase (场内基金申购, pages 20602/20603 of frame 2633) or, with the type 0
 * parameter "RG", subscription (认购, 20604/20605). A 6-digit code is looked up (page 20601, 35000
 * the business: 20612 purchase, 20601 subscription) for the name and net value (2103, 3036); the
 * available funds come from page 20610 (36625). An order (2102 code, 2126 amount) is checked by
 * the server (3016 to confirm, 3017 a risk warning to accept) and then carried out (3004).
 */
public class CNJJjjsg extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2633;

    /** The available funds, kept from the last answer. */
    public static final class Available {
        public String a = "";
    }

    private final CnjjSubscribeHandler handler = new CnjjSubscribeHandler(this);
    private final Available available = new Available();
    private EditText codeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView valueView;
    private TextView amountLabel;
    private TextView availableView;
    private TextView availableLabel;
    private Button submitButton;
    private boolean queryEnabled = true;
    private int queryPageId = 20602;
    private int submitPageId = 20603;
    private String retTitle;
    private String retMessage;

    public CNJJjjsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = 20610;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.lof_fund_code);
        amountEdit = (EditText) findViewById(R.id.lof_amount);
        nameView = (TextView) findViewById(R.id.lof_fund_name);
        valueView = (TextView) findViewById(R.id.lof_fund_value);
        amountLabel = (TextView) findViewById(R.id.lof_amount_label);
        availableView = (TextView) findViewById(R.id.lof_available);
        availableLabel = (TextView) findViewById(R.id.lof_available_label);
        submitButton = (Button) findViewById(R.id.lof_submit);
        codeEdit.addTextChangedListener(new AccountTextWatcher(this));
        amountEdit.setOnTouchListener(new FieldTouchListener(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 0 && "RG".equals(param.getValue())) {
            handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            retTitle = text.getName();
            retMessage = text.getUrl();
            if (text.getCount() == 3016) {
                post(new CnjjConfirmDialogRunnable(this, retTitle, retMessage));
            } else if (text.getCount() == 3017) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(getContext()).setTitle(retTitle).setMessage(retMessage)
                                .setPositiveButton("确定", new DialogConfirmListener(CNJJjjsg.this))
                                .setNegativeButton("取消", new CnjjRiskCancelListener(CNJJjjsg.this)).show();
                    }
                });
            } else {
                if (text.getCount() == 3004) {
                    handler.sendEmptyMessage(7);
                }
                post(new CnjjShowRetMsgRunnable(this));
            }
        }
    }

    /** A server message with an OK button. */
    public void showRetMsgDialog(String title, String message) {
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new CnjjRetMsgDismissListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        String code = codeEdit.getText().toString();
        String amount = amountEdit.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (code.length() != 6 || value <= 0) {
            showRetMsgDialog("提示", "请输入基金代码和" + amountLabel.getText());
            return;
        }
        hideKeyboard(this);
        RequestDispatcher.sendRequestDefault(FRAME, submitPageId, getInstanceId(),
                "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
    }

    private void showCtrl(CtrlDataReply reply) {
        String value = reply.getCtrlValue(36625);
        if (value != null) {
            available.a = value;
            handler.sendEmptyMessage(9);
        }
        if (codeEdit.getText().length() == 6) {
            value = reply.getCtrlValue(2103);
            if (value != null) {
                nameView.setText(value);
            }
            value = reply.getCtrlValue(3036);
            if (value != null) {
                valueView.setText(value);
            }
        }
    }

    /** The code field. */
    public static EditText getCodeEdit(CNJJjjsg page) {
        return page.codeEdit;
    }

    /** Allows (or stops) the lookup of a 6-digit code. */
    public static void setQueryEnabled(CNJJjjsg page, boolean enabled) {
        page.queryEnabled = enabled;
    }

    /** A table reply: nothing of it is shown on this form. */
    public static void showTable(CNJJjjsg page, FundResponse reply) {
    }

    /** A control reply: the fund and the available funds. */
    public static void showCtrl(CNJJjjsg page, CtrlDataReply reply) {
        page.showCtrl(reply);
    }

    /** Sets the page the code lookups are for. */
    public static void setQueryPageId(CNJJjjsg page, int pageId) {
        page.queryPageId = pageId;
    }

    public static boolean isQueryEnabled(CNJJjjsg page) {
        return page.queryEnabled;
    }

    /** Sets the page orders go to. */
    public static void setSubmitPageId(CNJJjjsg page, int pageId) {
        page.submitPageId = pageId;
    }

    /** Hides the input method. */
    public static void hideKeyboard(CNJJjjsg page) {
        page.post(new CnjjHideKeyboardRunnable(page, page.codeEdit));
    }

    /** The page the code lookups are for. */
    public static int getQueryPageId(CNJJjjsg page) {
        return page.queryPageId;
    }

    public static int getInstanceId(CNJJjjsg page) {
        return page.getInstanceId();
    }

    public static TextView getNameView(CNJJjjsg page) {
        return page.nameView;
    }

    public static TextView getValueView(CNJJjjsg page) {
        return page.valueView;
    }

    public static String getRetTitle(CNJJjjsg page) {
        return page.retTitle;
    }

    public static String getRetMessage(CNJJjjsg page) {
        return page.retMessage;
    }

    /** The page orders go to. */
    public static int getSubmitPageId(CNJJjjsg page) {
        return page.submitPageId;
    }

    public static EditText getAmountEdit(CNJJjjsg page) {
        return page.amountEdit;
    }

    public static TextView getAmountLabel(CNJJjjsg page) {
        return page.amountLabel;
    }

    public static Button getSubmitButton(CNJJjjsg page) {
        return page.submitButton;
    }

    public static Available getAvailable(CNJJjjsg page) {
        return page.available;
    }

    public static TextView getAvailableView(CNJJjjsg page) {
        return page.availableView;
    }

    public static TextView getAvailableLabel(CNJJjjsg page) {
        return page.availableLabel;
    }

    /** Asks again for the available funds. */
    public static void requestAvailable(CNJJjjsg page) {
        page.request();
    }
}
