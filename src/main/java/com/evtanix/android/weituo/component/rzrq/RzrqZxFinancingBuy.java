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

import com.evtanix.optimize.ActionDialogClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FinancingBuyCancelClickListener;
import com.evtanix.optimize.FinancingBuyMessageCloseClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FinancingBuyCloseListener;
import com.evtanix.optimize.FinancingBuyConfirmListener;
import com.evtanix.optimize.FinancingBuyDismissListener;
import com.evtanix.optimize.FinancingBuyHandler;
import com.evtanix.optimize.FinancingBuyHeaderModel;
import com.evtanix.optimize.FinancingBuyFocusSwitchClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HeaderRefreshRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoSecurityMessageRunnable;
import com.evtanix.optimize.PriceChangeRequestClient2;
import com.evtanix.optimize.PriceInputWatcher5;
import com.evtanix.optimize.PriceTypeChoiceListener;
import com.evtanix.optimize.FinancingBuyPriceTypeDialogRunnable;
import com.evtanix.optimize.QuantityInputWatcher;
import com.evtanix.optimize.FinancingBuyResultHolder;
import com.evtanix.optimize.StockCodeSubmitListener;
import com.evtanix.optimize.StockItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * 专项融资买入: a margin buy on the special quota (form 2604/20757). The securities of the quota
 * are listed under the form (2604/20760); a tap takes one. The order is confirmed with 2604/20757
 * reqctrl 2029 when the quota agreement box is checked, else 2028, which the server answers with
 * 3016 (the agreement must be accepted first): the page then shows the agreement and sends the
 * order again once it is accepted. 3004 is a success (the page reloads).
 */
public class RzrqZxFinancingBuy extends RzrqZxOrderPage {

    public static final int PAGE_ORDER = 20757;
    public static final int TEXT_AGREEMENT = 3016;

    private static final int WHAT_LIST_CODE = 6;

    private static final int[] HEADER_COLUMNS = {2102, 2103, 36718, 36719, 36720};

    private PriceChangeRequestClient2 availableCountUpdater;
    private PriceTypeChoiceListener priceTypeListener;

    public RzrqZxFinancingBuy(Context context, AttributeSet attrs) {
        super(context, attrs);
        quotePage = PAGE_ORDER;
        PAGE_ID = RzrqZxTcChicang.PAGE_POSITIONS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        priceTypeListener = new PriceTypeChoiceListener(this, 0);
        priceInput.addTextChangedListener(new PriceInputWatcher5(this));
        quantityInput.addTextChangedListener(new QuantityInputWatcher(this));
        priceTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new FinancingBuyPriceTypeDialogRunnable(RzrqZxFinancingBuy.this));
            }
        });
    }

    @Override
    protected Handler createHandler() {
        return new FinancingBuyHandler(this);
    }

    /** The securities of the special quota. */
    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        if (availableCountUpdater != null) {
            availableCountUpdater.unregister();
        }
    }

    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row >= 0) {
            handler.sendMessage(handler.obtainMessage(WHAT_LIST_CODE, valueAt(row, 2102)));
        }
    }

    @Override
    protected void onSubmit() {
        int[] which = new int[1];
        String problem = checkForm(which);
        if (problem != null) {
            if (which[0] == 0) {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", problem, "取消", "重新查询");
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockCodeSubmitListener(this, dialog));
                dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FinancingBuyCancelClickListener(this, dialog));
                dialog.show();
            } else {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", problem,
                        getResources().getString(R.string.button_ok));
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new FinancingBuyFocusSwitchClickListener(this, which[0], dialog));
                dialog.show();
            }
            return;
        }
        submitOrder(this);
    }

    /** Puts the order on the server's form and asks for the confirmation. */
    public static void submitOrder(RzrqZxFinancingBuy page) {
        page.sendForm();
        page.submitButton.setClickable(false);
        Dialog dialog = DialogFactory.createDialog(page.getContext(), "专项融资买入确认",
                page.orderSummary() + "\n\n确定提交该委托吗?", "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FinancingBuyConfirmListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FinancingBuyCancelClickListener(page, dialog));
        dialog.setOnDismissListener(new FinancingBuyDismissListener(page));
        dialog.show();
    }

    /** Looks the stock of the code up. */
    public static void requestStockInfo(RzrqZxFinancingBuy page, String code) {
        page.lookUp(code);
    }

    public static void handlePriceResponse(RzrqZxFinancingBuy page, CtrlDataReply reply) {
        page.showStock(reply, true);
    }

    /** The securities of the quota; none is pointed out. */
    public static void handleFundResponse(RzrqZxFinancingBuy page, FundResponse reply) {
        FinancingBuyHeaderModel quota = new FinancingBuyHeaderModel(page);
        page.fillModel(quota, reply);
        page.post(new HeaderRefreshRunnable(page, quota, quota.names));
        if (quota.rowCount == 0) {
            page.post(new NoSecurityMessageRunnable(page));
        }
    }

    /** The quota agreement must be accepted: shown; accepting checks the box and sends again. */
    public static void handleMessageResponse(final RzrqZxFinancingBuy page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(), "取消", "同意并委托");
        final ActionDialogClickListener resend = new ActionDialogClickListener(page, 0, dialog);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.optionCheckBox.setChecked(true);
                resend.onClick(v);
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FinancingBuyMessageCloseClickListener(page, dialog));
        dialog.show();
    }

    /** A check that failed before the order went (message what 0 or 4). */
    public static void handleErrorResult(RzrqZxFinancingBuy page, FinancingBuyResultHolder result) {
        showResult(page, result);
    }

    public static void showResult(RzrqZxFinancingBuy page, FinancingBuyResultHolder result) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), "提示", FinancingBuyResultHolder.getMessage(result),
                page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FinancingBuyMessageCloseClickListener(page, dialog));
        dialog.setOnDismissListener(new FinancingBuyCloseListener(page));
        dialog.show();
    }

    /** After the confirmation: the form is emptied for the next order. */
    public static void resetInputs(RzrqZxFinancingBuy page) {
        page.setMarketType(-1);
        page.optionCheckBox.setChecked(false);
    }

    /** The query of the quantity possible for the price typed. */
    public static String buildQueryRequest(RzrqZxFinancingBuy page, String prefix) {
        return page.quantityQuery(prefix);
    }

    public static void setRequestPending(RzrqZxFinancingBuy page, boolean pending) {
        page.codeFromList = pending;
    }

    public static void setStockItem(RzrqZxFinancingBuy page, StockItem item) {
        page.stockItem = item;
        if (item == null) {
            page.stockName = null;
        }
    }

    /** The instance id the order's confirmation goes under. */
    public static int getRequestType(RzrqZxFinancingBuy page) {
        return page.getInstanceId();
    }

    public static Handler getHandler(RzrqZxFinancingBuy page) {
        return page.handler;
    }

    public static EditText getStockCodeInput(RzrqZxFinancingBuy page) {
        return page.codeInput;
    }

    public static EditText getPriceInput(RzrqZxFinancingBuy page) {
        return page.priceInput;
    }

    public static EditText getQuantityInput(RzrqZxFinancingBuy page) {
        return page.quantityInput;
    }

    public static TextView getAmountView(RzrqZxFinancingBuy page) {
        return page.amountView;
    }

    public static TextView getAvailableCountView(RzrqZxFinancingBuy page) {
        return page.availableView;
    }

    public static String getAvailableCountText(RzrqZxFinancingBuy page) {
        return page.availableText;
    }

    public static void setAvailableCountText(RzrqZxFinancingBuy page, String text) {
        page.availableText = text;
    }

    public static PriceChangeRequestClient2 getAvailableCountUpdater(RzrqZxFinancingBuy page) {
        return page.availableCountUpdater;
    }

    public static void setAvailableCountUpdater(RzrqZxFinancingBuy page, PriceChangeRequestClient2 updater) {
        page.availableCountUpdater = updater;
    }

    public static CheckBox getAgreeCheckBox(RzrqZxFinancingBuy page) {
        return page.optionCheckBox;
    }

    public static Button getSubmitButton(RzrqZxFinancingBuy page) {
        return page.submitButton;
    }

    public static DecimalFormat getPriceFormat(RzrqZxFinancingBuy page, String price) {
        return priceFormat(price);
    }

    /** "0": a buy's market order types. */
    public static String getPriceType(RzrqZxFinancingBuy page) {
        return "0";
    }

    public static String[] getPriceTypeNamesA(RzrqZxFinancingBuy page) {
        return MARKET_TYPE_NAMES;
    }

    public static String[] getPriceTypeNamesB(RzrqZxFinancingBuy page) {
        return MARKET_TYPE_NAMES;
    }

    public static Vector<String> getPriceTypeCodesA(RzrqZxFinancingBuy page) {
        return MARKET_TYPE_CODES;
    }

    public static Vector<String> getPriceTypeCodesB(RzrqZxFinancingBuy page) {
        return MARKET_TYPE_CODES;
    }

    public static int getSelectedPriceTypeIndex(RzrqZxFinancingBuy page) {
        return page.typeIndex;
    }

    public static void setSelectedPriceTypeIndex(RzrqZxFinancingBuy page, int index) {
        page.setMarketType(index);
    }

    public static void setPriceCode(RzrqZxFinancingBuy page, String code) {
        page.typeCode = code;
    }

    public static TextView getPriceTypeView(RzrqZxFinancingBuy page) {
        return page.priceTypeView;
    }

    public static PriceTypeChoiceListener getPriceTypeListener(RzrqZxFinancingBuy page) {
        return page.priceTypeListener;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderColumns(RzrqZxFinancingBuy page) {
        return page.model == null ? HEADER_COLUMNS : page.model.ids;
    }
}
