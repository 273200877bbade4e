package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RzrqZxMqhqCodeStatsOnDismiss;
import com.evtanix.optimize.RzrqZxMqhqCodeWatcher;
import com.evtanix.optimize.RzrqZxMqhqFocusListener;
import com.evtanix.optimize.RzrqZxMqhqSecondChoiceRunnable;
import com.evtanix.optimize.RzrqZxMqhqSingleChoiceRunnable;
import com.evtanix.optimize.RzrqZxMqhqStatsOnDismiss;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 专项买券还券: buys shares to give back the special quota's lent shares (frame 3141: the form
 * 3141/1954, the order 3141/20759). The price is a limit or a market price (first choice); a
 * market order takes a market order type (second choice).
 */
public class RzrqZxMqhq extends RzrqZxOrderPage {

    public static final int FRAME_ZX_RETURN = 3141;
    public static final int PAGE_FORM = 1954;
    public static final int PAGE_ORDER = 20759;

    private static final String[] FIRST_CHOICES = {"限价委托", "市价委托"};

    private String beforeText;
    private String stockCode = "";
    private boolean canRequest = true;
    private int firstChoiceIndex;
    private int secondChoiceIndex;
    private final DialogInterface.OnClickListener firstChoiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            firstChoiceIndex = which;
            dialog.dismiss();
            if (which == 1) {
                post(new RzrqZxMqhqSecondChoiceRunnable(RzrqZxMqhq.this));
            } else {
                setMarketType(-1);
            }
        }
    };
    private final DialogInterface.OnClickListener secondChoiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            secondChoiceIndex = which;
            setMarketType(which);
            dialog.dismiss();
        }
    };

    public RzrqZxMqhq(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_ZX_RETURN;
        quotePage = PAGE_FORM;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput.addTextChangedListener(new RzrqZxMqhqCodeWatcher(this));
        priceTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new RzrqZxMqhqSingleChoiceRunnable(RzrqZxMqhq.this));
            }
        });
    }

    @Override
    protected boolean watchesCode() {
        return false;
    }

    @Override
    protected Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case WHAT_CTRL:
                    showStock((CtrlDataReply) msg.obj, true);
                    break;
                case WHAT_TEXT:
                    showResult((MessageResponse) msg.obj);
                    break;
                case WHAT_LOGIN:
                    ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
                    break;
                case WHAT_CODE_TYPED:
                    clear(false);
                    break;
                default:
                    break;
                }
            }
        };
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN) && codeInput.length() == 6) {
            lookUp(codeInput.getText().toString());
        }
    }

    @Override
    protected void onSubmit() {
        int[] which = new int[1];
        String problem = checkForm(which);
        if (problem != null) {
            new AlertDialog.Builder(getContext()).setMessage(problem)
                    .setPositiveButton(getResources().getString(R.string.button_ok), new RzrqZxMqhqFocusListener(this, which[0]))
                    .create().show();
            return;
        }
        sendForm();
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("专项买券还券确认")
                .setMessage(orderSummary() + "\n\n确定提交该委托吗?")
                .setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        request0(PAGE_ORDER, "");
                        clear(true);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.button_cancel), null).create();
        dialog.setOnDismissListener(new RzrqZxMqhqCodeStatsOnDismiss(this));
        dialog.show();
    }

    private void showResult(MessageResponse reply) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton(getResources().getString(R.string.button_ok), null).create();
        dialog.setOnDismissListener(new RzrqZxMqhqStatsOnDismiss(this));
        dialog.show();
    }

    /** The frame of the page's requests. */
    public static int getFrameId() {
        return FRAME_ZX_RETURN;
    }

    public static void setBeforeText(RzrqZxMqhq page, String text) {
        page.beforeText = text;
    }

    public static EditText getCodeEdit(RzrqZxMqhq page) {
        return page.codeInput;
    }

    public static EditText getPriceEdit(RzrqZxMqhq page) {
        return page.priceInput;
    }

    public static EditText getAmountEdit(RzrqZxMqhq page) {
        return page.quantityInput;
    }

    public static String getStockCode(RzrqZxMqhq page) {
        return page.stockCode;
    }

    public static void setStockCode(RzrqZxMqhq page, String code) {
        page.stockCode = code;
    }

    public static boolean canRequest(RzrqZxMqhq page) {
        return page.canRequest;
    }

    public static void setCanRequest(RzrqZxMqhq page, boolean can) {
        page.canRequest = can;
    }

    /** A full code typed: the keyboard goes. */
    public static void onStockCodeEntered(RzrqZxMqhq page, String code) {
        page.hideSoftKeyboard(page.codeInput);
    }

    /** Tells the page's handler about the code typed (what: the message). */
    public static void sendStockMessage(RzrqZxMqhq page, String code, int what) {
        page.handler.sendMessage(page.handler.obtainMessage(what, code));
    }

    public static void requestStockData(RzrqZxMqhq page, String code) {
        page.lookUp(code);
    }

    public static String[] getFirstChoiceItems() {
        return FIRST_CHOICES;
    }

    public static String[] getSecondChoiceItems() {
        return MARKET_TYPE_NAMES;
    }

    public static int getFirstChoiceIndex(RzrqZxMqhq page) {
        return page.firstChoiceIndex;
    }

    public static int getSecondChoiceIndex(RzrqZxMqhq page) {
        return page.secondChoiceIndex;
    }

    public static DialogInterface.OnClickListener getFirstChoiceListener(RzrqZxMqhq page) {
        return page.firstChoiceListener;
    }

    public static DialogInterface.OnClickListener getSecondChoiceListener(RzrqZxMqhq page) {
        return page.secondChoiceListener;
    }
}
