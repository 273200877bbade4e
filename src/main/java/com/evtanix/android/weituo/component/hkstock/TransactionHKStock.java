package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.ExchangeRateRunnable;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HkBuySellRequest;
import com.evtanix.optimize.HkPriceChangeClient;
import com.evtanix.optimize.HkPriceQueryRequest;
import com.evtanix.optimize.HkScrollCallback;
import com.evtanix.optimize.HkStateHolder;
import com.evtanix.optimize.HkTradeHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoopTextWatcher;
import com.evtanix.optimize.OrderSubmitClickListener;
import com.evtanix.optimize.PriceInputWatcher3;
import com.evtanix.optimize.SetAuctionLimitRunnable;
import com.evtanix.optimize.SetEnhancedLimitRunnable;
import com.evtanix.optimize.StockArrowDismissListener;
import com.evtanix.optimize.StockCancelClickListener;
import com.evtanix.optimize.HkStockCodeWatcher;
import com.evtanix.optimize.StockDialogCloseListener;
import com.evtanix.optimize.StockDismissListener;
import com.evtanix.optimize.StockExitDismissListener;
import com.evtanix.optimize.StockFocusClickListener;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockQueryClickListener;
import com.evtanix.optimize.StockScrollListener;
import com.evtanix.optimize.StockStatClickListener;
import com.evtanix.optimize.SyncPriceRunnable;
import com.evtanix.optimize.TradeDismissListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通买入/卖出 (frames 3181 / 3182), the first version of the HK Connect order page: the code
 * goes to the market the server chooses (see {@link HkStockOrderPage} for the requests).
 */
public class TransactionHKStock extends HkStockOrderPage {

    private HkPriceChangeClient priceChangeClient;
    private boolean needRequestAmount;
    private boolean amountPending;

    public TransactionHKStock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Handler createHandler() {
        return new HkTradeHandler(this);
    }

    @Override
    protected void addWatchers() {
        codeEdit.addTextChangedListener(new HkStockCodeWatcher(this));
        priceEdit.addTextChangedListener(new PriceInputWatcher3(this));
        amountEdit.addTextChangedListener(new NoopTextWatcher(this));
    }

    @Override
    protected void sendStockQuery(String code) {
        HkPriceQueryRequest query = new HkPriceQueryRequest(this);
        query.setInstanceId(getInstanceId());
        query.request();
    }

    @Override
    protected void sendPriceQuery() {
        HkBuySellRequest query = new HkBuySellRequest(this);
        query.setInstanceId(getInstanceId());
        query.request();
    }

    @Override
    protected void requestAmountNow() {
        if (amountPending) {
            needRequestAmount = true;
            return;
        }
        if (priceChangeClient == null) {
            priceChangeClient = new HkPriceChangeClient(this);
        }
        amountPending = true;
        priceChangeClient.request();
    }

    @Override
    protected Runnable orderTypeSetter(int type) {
        return type == ORDER_AUCTION_LIMIT ? new SetAuctionLimitRunnable(this) : new SetEnhancedLimitRunnable(this);
    }

    @Override
    protected Runnable priceSyncer() {
        return new SyncPriceRunnable(this);
    }

    @Override
    protected Runnable rateUpdater() {
        return new ExchangeRateRunnable(this);
    }

    @Override
    protected View.OnClickListener confirmListener(Dialog dialog) {
        return new OrderSubmitClickListener(this, dialog);
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new StockCancelClickListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnDismissListener confirmDismissListener() {
        return new TradeDismissListener(this);
    }

    @Override
    protected View.OnClickListener refreshListener(Dialog dialog) {
        return new StockStatClickListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnDismissListener resultDismissListener() {
        return new StockDismissListener(this);
    }

    @Override
    protected View.OnClickListener focusListener(int focus, Dialog dialog) {
        return focus == 0 ? new StockQueryClickListener(this, dialog) : new StockFocusClickListener(this, focus, dialog);
    }

    @Override
    protected PopupWindow.OnDismissListener orderTypeDismissListener() {
        return new StockArrowDismissListener(this);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        final StockScrollListener scroll = new StockScrollListener(this);
        initKeyboard(new HkScrollCallback() {
            @Override
            public void onViewEnter(int id, View view) {
                scroll.scrollDown(id);
            }

            @Override
            public void onViewLeave(int id, View view) {
                scroll.scrollUp(id);
            }
        });
    }

    @Override
    public void onRemove() {
        if (priceChangeClient != null) {
            priceChangeClient.remove();
            priceChangeClient = null;
        }
        super.onRemove();
    }

    /** The state of the stock query (message 4): tells what went wrong. */
    private void showState(HkStateHolder state) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                HkStateHolder.getText(state), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockDialogCloseListener(this, dialog));
        dialog.setOnDismissListener(new StockExitDismissListener(this));
        dialog.show();
    }

    // ---- accessors of the helpers ----

    public static void onCtrlData(TransactionHKStock page, CtrlDataReply reply) {
        page.onCtrlData(reply);
    }

    public static void onConfirmText(TransactionHKStock page, MessageResponse text) {
        page.onConfirmText(text);
    }

    public static void showState(TransactionHKStock page, HkStateHolder state) {
        page.showState(state);
    }

    public static void onHoldings(TransactionHKStock page, FundResponse table) {
        page.onHoldings(table);
    }

    public static void requestStock(TransactionHKStock page, String code) {
        page.requestStock(code);
    }

    public static void setCodeFromSearch(TransactionHKStock page, boolean fromList) {
        page.codeFromSearch = fromList;
    }

    public static void onResultText(TransactionHKStock page, MessageResponse text) {
        page.onResultText(text);
    }

    /** The amount that can be bought or sold arrived. */
    public static void setChangedPrice(TransactionHKStock page, String amount) {
        page.changedPrice = amount;
    }

    public static void setPriceReceived(TransactionHKStock page, boolean received) {
        page.priceReceived = received;
        page.amountPending = false;
    }

    public static boolean isBuyMode(TransactionHKStock page) {
        return page.buy;
    }

    public static BaseAdapter getHoldingsAdapter(TransactionHKStock page) {
        return page.holdingsAdapter;
    }

    public static String getChangedPrice(TransactionHKStock page) {
        return page.changedPrice;
    }

    public static TextView getAvailableView(TransactionHKStock page) {
        return page.availableView;
    }

    /** Whether the amount must be asked again (the form changed while it was asked). */
    public static boolean isNeedRequestAmount(TransactionHKStock page) {
        return page.needRequestAmount;
    }

    public static void requestAmount(TransactionHKStock page) {
        page.needRequestAmount = false;
        page.amountPending = false;
        page.requestAmountNow();
    }

    public static int getOrderType(TransactionHKStock page) {
        return page.orderType;
    }

    public static ScrollView getScrollView(TransactionHKStock page) {
        return page.scrollView;
    }

    public static int getScrollOffset(TransactionHKStock page) {
        return page.scrollOffset();
    }

    public static EditText getPriceView(TransactionHKStock page) {
        return page.priceEdit;
    }

    public static EditText getStockCodeView(TransactionHKStock page) {
        return page.codeEdit;
    }

    public static EditText getVolumeView(TransactionHKStock page) {
        return page.amountEdit;
    }

    public static Button getOrderButton(TransactionHKStock page) {
        return page.orderButton;
    }

    public static TextView getFirstPriceLabel(TransactionHKStock page) {
        return page.firstPriceLabel;
    }

    public static TextView getSecondPriceLabel(TransactionHKStock page) {
        return page.secondPriceLabel;
    }

    public static void updatePrice(TransactionHKStock page, double price) {
        page.updatePrice(price);
    }

    public static double adjustPrice(TransactionHKStock page, double price) {
        return page.adjustPrice(price);
    }

    public static double getCurrentPrice(TransactionHKStock page) {
        return page.currentPrice;
    }

    public static int getInstanceId(TransactionHKStock page) {
        return page.getInstanceId();
    }

    /** The frame of the page's push subscription (the HK Connect buy frame). */
    public static int getPageId() {
        return FRAME_BUY;
    }

    public static String getExchangeRate(TransactionHKStock page) {
        return page.exchangeRate;
    }

    public static TextView getExchangeRateView(TransactionHKStock page) {
        return page.exchangeRateView;
    }

    public static void setFormattedRate(TransactionHKStock page, String rate) {
        page.formattedRate = rate;
    }

    public static void setOrderType(TransactionHKStock page, int type) {
        page.orderType = type;
    }

    public static TextView getOrderTypeView(TransactionHKStock page) {
        return page.orderTypeView;
    }

    public static ImageView getArrowView(TransactionHKStock page) {
        return page.orderTypeArrow;
    }

    public static boolean isNeedRequest(TransactionHKStock page) {
        return page.needRequest;
    }

    public static void setNeedRequest(TransactionHKStock page, boolean need) {
        page.needRequest = need;
    }

    public static HkPriceChangeClient getPriceChangeClient(TransactionHKStock page) {
        return page.priceChangeClient;
    }

    public static void setPriceChangeClient(TransactionHKStock page, HkPriceChangeClient client) {
        page.priceChangeClient = client;
    }

    public static Handler getMessageHandler(TransactionHKStock page) {
        return page.handler;
    }

    public static String getTextBeforeChange(TransactionHKStock page) {
        return page.textBeforeChange;
    }

    public static void setTextBeforeChange(TransactionHKStock page, String text) {
        page.textBeforeChange = text;
    }

    public static int getSelectionBefore(TransactionHKStock page) {
        return page.selectionBefore;
    }

    public static void setSelectionBefore(TransactionHKStock page, int selection) {
        page.selectionBefore = selection;
    }

    public static void setStockInfo(TransactionHKStock page, StockInfo stock) {
        page.stockInfo = stock;
    }

    /** Asks for the stock of the code through the page's handler (message what). */
    public static void requestStockInfo(TransactionHKStock page, String code, int what) {
        page.handler.sendMessage(page.handler.obtainMessage(what, code));
    }

    /** The order was confirmed: the order book stops until the next stock. */
    public static void onOrderSent(TransactionHKStock page) {
        page.realTimeRequester.requestStopRealTimeData();
    }

    public static StockWDMMView getRealTimeRequester(TransactionHKStock page) {
        return page.realTimeRequester;
    }

    public static void afterDialogDismiss(TransactionHKStock page) {
        page.afterDialogDismiss();
    }
}
