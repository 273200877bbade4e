package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MqhkInputWatcher;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RzrqZxMqhkChoiceDialogRunnable;
import com.evtanix.optimize.RzrqZxMqhkChoiceListener;
import com.evtanix.optimize.RzrqZxMqhkCloseClick;
import com.evtanix.optimize.RzrqZxMqhkConfirmClick;
import com.evtanix.optimize.RzrqZxMqhkDismissClick;
import com.evtanix.optimize.RzrqZxMqhkEnableOnDismiss;
import com.evtanix.optimize.RzrqZxMqhkFocusClick;
import com.evtanix.optimize.RzrqZxMqhkHandler;
import com.evtanix.optimize.RzrqZxMqhkOptionClick;
import com.evtanix.optimize.RzrqZxMqhkPriceRequester;
import com.evtanix.optimize.RzrqZxMqhkPriceTextWatcher;
import com.evtanix.optimize.RzrqZxMqhkQueryClick;
import com.evtanix.optimize.RzrqZxMqhkResultHolder;
import com.evtanix.optimize.RzrqZxMqhkStatsOnDismiss;
import com.evtanix.optimize.RzrqZxMqhkSubmitClick;
import com.evtanix.optimize.StockItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Vector;

/**
 * 专项卖券还款: sells shares of the credit account to repay the special quota's financing (frame
 * 3144: the form 3144/1954, the order 3144/20758). The order goes unconfirmed unless the option
 * box is checked (reqctrl 5122); when the sale would take the maintenance ratio under the warning
 * line the server answers 3020 and the page asks, then sends the confirmed order. An order
 * refused for lack of shares offers the special positions (frame 3143).
 */
public class RzrqZxMqhk extends RzrqZxOrderPage {

    public static final int FRAME_ZX_SELL = 3144;
    public static final int PAGE_FORM = 1954;
    public static final int PAGE_ORDER = 20758;
    public static final int TEXT_CONFIRM = 3020;
    /** The special positions. */
    public static final int FRAME_ZX_POSITIONS = 3143;

    private RzrqZxMqhkPriceRequester priceRequester;
    private RzrqZxMqhkChoiceListener entrustChoiceListener;
    private String lastInput;

    public RzrqZxMqhk(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_ZX_SELL;
        quotePage = PAGE_FORM;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        entrustChoiceListener = new RzrqZxMqhkChoiceListener(this, 0);
        priceInput.addTextChangedListener(new RzrqZxMqhkPriceTextWatcher(this));
        quantityInput.addTextChangedListener(new MqhkInputWatcher(this));
        priceTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new RzrqZxMqhkChoiceDialogRunnable(RzrqZxMqhk.this));
            }
        });
    }

    @Override
    protected Handler createHandler() {
        return new RzrqZxMqhkHandler(this);
    }

    /** The stock of the form again (its shares may have changed). */
    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN) && codeInput.length() == 6) {
            lookUp(codeInput.getText().toString());
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        if (priceRequester != null) {
            priceRequester.remove();
        }
    }

    @Override
    protected void onSubmit() {
        int[] which = new int[1];
        String problem = checkForm(which);
        if (problem != null) {
            if (which[0] == 0) {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", problem, "取消", "重新查询");
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqZxMqhkQueryClick(this, dialog));
                dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqZxMqhkCloseClick(this, dialog));
                dialog.show();
            } else {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", problem,
                        getResources().getString(R.string.button_ok));
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqZxMqhkFocusClick(this, which[0], dialog));
                dialog.show();
            }
            return;
        }
        sendForm();
        submitButton.setClickable(false);
        Dialog dialog = DialogFactory.createDialog(getContext(), "专项卖券还款确认", orderSummary() + "\n\n确定提交该委托吗?",
                "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqZxMqhkSubmitClick(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqZxMqhkDismissClick(this, dialog));
        dialog.setOnDismissListener(new RzrqZxMqhkEnableOnDismiss(this));
        dialog.show();
    }

    public static void requestStockCode(RzrqZxMqhk page, String code) {
        page.lookUp(code);
    }

    public static void handlePriceResponse(RzrqZxMqhk page, CtrlDataReply reply) {
        page.showStock(reply, false);
    }

    /** The server asks to confirm a sale under the warning line. */
    public static void handleConfirmMessage(RzrqZxMqhk page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(), "取消", "继续委托");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqZxMqhkConfirmClick(page, dialog, true));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqZxMqhkCloseClick(page, dialog));
        dialog.show();
    }

    /** After the user confirmed a sale under the warning line: the confirmed order goes. */
    public static void afterConfirmRequest(RzrqZxMqhk page) {
        page.optionCheckBox.setChecked(true);
        RequestDispatcher.sendRequestDefault(FRAME_ZX_SELL, PAGE_ORDER, page.getInstanceId(), "reqctrl=5122");
    }

    /** After an order went: the form is emptied for the next one. */
    public static void afterSubmit(RzrqZxMqhk page) {
        page.setMarketType(-1);
        page.optionCheckBox.setChecked(false);
    }

    /** A check that failed before the order went. */
    public static void handleResult(RzrqZxMqhk page, RzrqZxMqhkResultHolder result) {
        handleResultDialog(page, result);
    }

    /** A result: shown; one about missing shares offers the special positions. */
    public static void handleResultDialog(RzrqZxMqhk page, RzrqZxMqhkResultHolder result) {
        String message = RzrqZxMqhkResultHolder.getMessage(result);
        boolean noShares = message != null && message.contains("可卖数量不足");
        Dialog dialog = noShares
                ? DialogFactory.createDialog(page.getContext(), "提示", message, "取消", "查看专项持仓")
                : DialogFactory.createDialog(page.getContext(), "提示", message, page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(noShares ? new RzrqZxMqhkOptionClick(page, 0, dialog)
                : new RzrqZxMqhkCloseClick(page, dialog));
        if (noShares) {
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqZxMqhkCloseClick(page, dialog));
        }
        dialog.setOnDismissListener(new RzrqZxMqhkStatsOnDismiss(page));
        dialog.show();
    }

    /** The offered action of a result: the special positions. */
    public static void runOptionAction(RzrqZxMqhk page) {
        RequestDispatcher.submitTask(new RequestPacket(0, FRAME_ZX_POSITIONS));
    }

    /** The query of the quantity possible for the price typed. */
    public static String buildRequestText(RzrqZxMqhk page, String prefix) {
        return page.quantityQuery(prefix);
    }

    public static void setClearAll(RzrqZxMqhk page, boolean all) {
        page.codeFromList = all;
    }

    public static void setStockItem(RzrqZxMqhk page, StockItem item) {
        page.stockItem = item;
        if (item == null) {
            page.stockName = null;
        }
    }

    public static void setLastInput(RzrqZxMqhk page, String text) {
        page.lastInput = text;
    }

    public static int getInstanceId(RzrqZxMqhk page) {
        return page.getInstanceId();
    }

    public static Handler getHandler(RzrqZxMqhk page) {
        return page.handler;
    }

    public static EditText getStockCodeEdit(RzrqZxMqhk page) {
        return page.codeInput;
    }

    public static EditText getPriceEdit(RzrqZxMqhk page) {
        return page.priceInput;
    }

    public static EditText getAmountEdit(RzrqZxMqhk page) {
        return page.quantityInput;
    }

    public static TextView getAvailableText(RzrqZxMqhk page) {
        return page.availableView;
    }

    public static String getAvailableAmount(RzrqZxMqhk page) {
        return page.availableText;
    }

    public static void setAvailableAmount(RzrqZxMqhk page, String amount) {
        page.availableText = amount;
    }

    public static RzrqZxMqhkPriceRequester getPriceRequester(RzrqZxMqhk page) {
        return page.priceRequester;
    }

    public static void setPriceRequester(RzrqZxMqhk page, RzrqZxMqhkPriceRequester requester) {
        page.priceRequester = requester;
    }

    public static CheckBox getOptionCheckBox(RzrqZxMqhk page) {
        return page.optionCheckBox;
    }

    public static Button getSubmitButton(RzrqZxMqhk page) {
        return page.submitButton;
    }

    /** "1": a sale's market order types. */
    public static String getMarketType(RzrqZxMqhk page) {
        return "1";
    }

    public static String[] getFirstEntrustItems(RzrqZxMqhk page) {
        return MARKET_TYPE_NAMES;
    }

    public static String[] getSecondEntrustItems(RzrqZxMqhk page) {
        return MARKET_TYPE_NAMES;
    }

    public static Vector<String> getFirstEntrustCodes(RzrqZxMqhk page) {
        return MARKET_TYPE_CODES;
    }

    public static Vector<String> getSecondEntrustCodes(RzrqZxMqhk page) {
        return MARKET_TYPE_CODES;
    }

    public static int getEntrustIndex(RzrqZxMqhk page) {
        return page.typeIndex;
    }

    public static void setEntrustIndex(RzrqZxMqhk page, int index) {
        page.setMarketType(index);
    }

    public static void setEntrustCode(RzrqZxMqhk page, String code) {
        page.typeCode = code;
    }

    public static TextView getEntrustTypeView(RzrqZxMqhk page) {
        return page.priceTypeView;
    }

    public static RzrqZxMqhkChoiceListener getEntrustChoiceListener(RzrqZxMqhk page) {
        return page.entrustChoiceListener;
    }
}
