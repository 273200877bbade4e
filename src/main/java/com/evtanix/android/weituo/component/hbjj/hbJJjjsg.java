package com.evtanix.android.weituo.component.hbjj;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.AccountCodeWatcher;
import com.evtanix.optimize.ClearHandler;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.HideKeyboardRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowConfirmDialogRunnable;
import com.evtanix.optimize.ShowMsgRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Money-fund purchase (货币基金申购, frame 2678): a 6-digit fund code is looked up (page 20401:
 * 2103 name, 2127 price, 2130 the most units the funds buy); price and units give the amount; the
 * order (page 20402: 2102, 2127, 2126) is checked by the server (3016) and carried out on confirm
 * (page 20403).
 */
public class hbJJjjsg extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2678;
    public static final int PAGE_CHECK = 20402;

    private final ClearHandler handler = new ClearHandler(this);
    private EditText accountInput;
    private EditText nameEdit;
    private EditText priceEdit;
    private EditText qtyEdit;
    private EditText amountEdit;
    private boolean codeValid = true;
    private int msgType;
    private String msgText;

    public hbJJjjsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        accountInput = (EditText) findViewById(R.id.hbjj_code);
        nameEdit = (EditText) findViewById(R.id.hbjj_name);
        priceEdit = (EditText) findViewById(R.id.hbjj_price);
        qtyEdit = (EditText) findViewById(R.id.hbjj_qty);
        amountEdit = (EditText) findViewById(R.id.hbjj_amount);
        accountInput.addTextChangedListener(new AccountCodeWatcher(this));
        findViewById(R.id.hbjj_submit).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3016) {
                post(new ShowConfirmDialogRunnable(this, text.getName(), text.getUrl()));
            } else {
                msgType = text.getCount() == 3004 ? MSG_NOTICE : MSG_ERROR;
                msgText = text.getUrl();
                if (text.getCount() == 3004) {
                    handler.sendEmptyMessage(7);
                }
                post(new ShowMsgRunnable(this));
            }
        }
    }

    /** Message types of {@link #showMsgDialog}. */
    public static final int MSG_NOTICE = 0;
    public static final int MSG_ERROR = 1;

    public void showMsgDialog(int type, String text) {
        new AlertDialog.Builder(getContext()).setTitle(type == MSG_ERROR ? "错误" : "提示").setMessage(text)
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void onClick(View v) {
        post(new HideKeyboardRunnable(this, accountInput));
        String code = accountInput.getText().toString();
        String price = priceEdit.getText().toString().trim();
        String qty = qtyEdit.getText().toString().trim();
        long units;
        try {
            units = Long.parseLong(qty);
        } catch (NumberFormatException e) {
            units = 0;
        }
        if (code.length() != 6 || price.length() == 0 || units <= 0) {
            showMsgDialog(MSG_ERROR, "请输入基金代码、价格和数量");
            return;
        }
        request0(PAGE_CHECK, "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2127\nctrlvalue_1="
                + price + "\nctrlid_2=2126\nctrlvalue_2=" + qty);
    }

    private void showPrice(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            nameEdit.setText(name);
        }
        String price = reply.getCtrlValue(2127);
        if (price != null) {
            priceEdit.setText(price);
        }
        String max = reply.getCtrlValue(2130);
        if (max != null) {
            amountEdit.setText(max);
        }
    }

    public static EditText getAccountInput(hbJJjjsg page) {
        return page.accountInput;
    }

    /** The fund's name field. */
    public static EditText getCodeEdit(hbJJjjsg page) {
        return page.nameEdit;
    }

    public static EditText getPriceEdit(hbJJjjsg page) {
        return page.priceEdit;
    }

    public static EditText getQtyEdit(hbJJjjsg page) {
        return page.qtyEdit;
    }

    /** The most units the available funds buy. */
    public static EditText getAmountEdit(hbJJjjsg page) {
        return page.amountEdit;
    }

    public static void setCodeValid(hbJJjjsg page, boolean valid) {
        page.codeValid = valid;
    }

    public static boolean isCodeReady(hbJJjjsg page) {
        return page.codeValid;
    }

    /** A code is being looked up: the fields of the last one are emptied. */
    public static void resetCodeState(hbJJjjsg page) {
        page.nameEdit.setText("");
        page.priceEdit.setText("");
        page.amountEdit.setText("");
    }

    public static int getRequestId(hbJJjjsg page) {
        return page.getInstanceId();
    }

    public static void handlePriceResponse(hbJJjjsg page, CtrlDataReply reply) {
        page.showPrice(reply);
    }

    public static int getMsgType(hbJJjjsg page) {
        return page.msgType;
    }

    public static String getMsgText(hbJJjjsg page) {
        return page.msgText;
    }
}
