package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HKOrderConfirmListener;
import com.evtanix.optimize.HKOrderRequest;
import com.evtanix.optimize.HKPriceChangeRequestClient;
import com.evtanix.optimize.HKStockNameRequest;
import com.evtanix.optimize.HKStockPageDismissListener;
import com.evtanix.optimize.HKStockSearchClickListener;
import com.evtanix.optimize.HKStockSearchResult;
import com.evtanix.optimize.HKTransactionHandler;
import com.evtanix.optimize.HkAuctionLimitRunnable;
import com.evtanix.optimize.HkCodeTextWatcher;
import com.evtanix.optimize.HkDialogCloseListener;
import com.evtanix.optimize.HkDialogDismissListener;
import com.evtanix.optimize.HkDialogLogClickListener;
import com.evtanix.optimize.HkDialogOnDismissListener;
import com.evtanix.optimize.HkEnhancedLimitRunnable;
import com.evtanix.optimize.HkExchangeRateUpdater;
import com.evtanix.optimize.HkFocusClickListener;
import com.evtanix.optimize.HkNoopTextWatcher;
import com.evtanix.optimize.HkPopupArrowDismissListener;
import com.evtanix.optimize.HkPopupDismissListener;
import com.evtanix.optimize.HkPriceInputWatcher;
import com.evtanix.optimize.HkPriceTextUpdater;
import com.evtanix.optimize.HkScrollListener;
import com.evtanix.optimize.HkStockSearchItemClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股通买入/卖出 (frames 3181 / 3182), the version with both Connects: a code that both the
 * Shanghai (HGT, 沪港通) and the Shenzhen (SGT, 深港通) Connect list is asked for with the market
 * chosen (mkcode); when the code is typed the page first asks which markets list it (1835/21607
 * without a market: a table) and offers the choice when there are two. See
 * {@link HkStockOrderPage} for the other requests.
 */
public class TransactionHKStockNew extends HkStockOrderPage {

    public static final String MARKET_HGT = "HGT";
    public static final String MARKET_SGT = "SGT";

    private HKPriceChangeRequestClient priceChangeClient;
    private boolean codeConfirmed = true;
    private boolean stockCodeValid;
    private boolean needRequestAmount;
    private boolean amountPending;
    private final SearchAdapter searchResult = new SearchAdapter();
    private PopupWindow searchPopup;

    public TransactionHKStockNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Handler createHandler() {
        return new HKTransactionHandler(this);
    }

    @Override
    protected void addWatchers() {
        codeEdit.addTextChangedListener(new HkCodeTextWatcher(this));
        priceEdit.addTextChangedListener(new HkPriceInputWatcher(this));
        amountEdit.addTextChangedListener(new HkNoopTextWatcher(this));
        codeArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchResult.getCount() > 1) {
                    showSearchPopup();
                }
            }
        });
    }

    /** The market of the order: HGT when the code is confirmed in Shanghai, else SGT. */
    public String getMkCode() {
        return codeConfirmed ? MARKET_HGT : MARKET_SGT;
    }

    /** The Connect of the order (2213): ggt through Shanghai, sgt through Shenzhen. */
    public String getGgtType() {
        return codeConfirmed ? "ggt" : "sgt";
    }

    @Override
    protected String marketParam() {
        return getMkCode();
    }

    /** Asks which markets list the code (a table), or the stock in the chosen market. */
    private void searchCode() {
        String code = codeEdit.getText().toString();
        if (code.length() != 5) {
            return;
        }
        if (codeFromSearch) {
            sendStockQuery(code);
            return;
        }
        loadingView.setVisibility(VISIBLE);
        RequestDispatcher.sendRequestDefault(FRAME_QUOTE, PAGE_STOCK, getInstanceId(),
                "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    @Override
    protected void sendStockQuery(String code) {
        HKStockNameRequest query = new HKStockNameRequest(this);
        query.setInstanceId(getInstanceId());
        query.request();
    }

    @Override
    protected void onStockTable(FundResponse table) {
        String[] codes = table.getStringArray(CTRL_CODE);
        String[] names = table.getStringArray(CTRL_NAME);
        String[] markets = table.getStringArray(CTRL_MARKET);
        List<StockInfo> stocks = new ArrayList<StockInfo>();
        for (int i = 0; codes != null && i < codes.length; i++) {
            StockInfo stock = new StockInfo(names == null ? "" : names[i], codes[i], markets == null ? "" : markets[i]);
            stock.confirmed = MARKET_HGT.equals(stock.marketId);
            stocks.add(stock);
        }
        searchResult.setStocks(stocks);
        handler.sendEmptyMessage(10);
        handler.sendEmptyMessage(11);
        if (stocks.size() > 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    showSearchPopup();
                }
            });
        }
    }

    private void showSearchPopup() {
        ListView list = new ListView(getContext());
        list.setAdapter(searchResult);
        list.setOnItemClickListener(new HkStockSearchItemClickListener(this));
        searchPopup = new PopupWindow(list, codeEdit.getWidth() + codeArrow.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        searchPopup.setOnDismissListener(new HkPopupDismissListener(this));
        codeArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
        searchPopup.showAsDropDown(codeEdit);
    }

    @Override
    protected void sendPriceQuery() {
        HKOrderRequest query = new HKOrderRequest(this);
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
            priceChangeClient = new HKPriceChangeRequestClient(this);
        }
        amountPending = true;
        priceChangeClient.request();
    }

    @Override
    protected void onCtrlData(CtrlDataReply reply) {
        super.onCtrlData(reply);
        if (value(reply, CTRL_NAME) != null) {
            stockCodeValid = true;
            tipView.setVisibility(GONE);
        }
    }

    @Override
    protected void checkOrder() {
        if (!stockCodeValid) {
            showProblem(getResources().getString(R.string.ggt_no_stockcode_tip), 0);
            return;
        }
        super.checkOrder();
    }

    @Override
    protected Runnable orderTypeSetter(int type) {
        return type == ORDER_AUCTION_LIMIT ? new HkAuctionLimitRunnable(this) : new HkEnhancedLimitRunnable(this);
    }

    @Override
    protected Runnable priceSyncer() {
        return new HkPriceTextUpdater(this);
    }

    @Override
    protected Runnable rateUpdater() {
        return new HkExchangeRateUpdater(this);
    }

    @Override
    protected View.OnClickListener confirmListener(Dialog dialog) {
        return new HKOrderConfirmListener(this, dialog);
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new HkDialogCloseListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnDismissListener confirmDismissListener() {
        return new HKStockPageDismissListener(this);
    }

    @Override
    protected View.OnClickListener refreshListener(Dialog dialog) {
        return new HkDialogLogClickListener(this, dialog);
    }

    @Override
    protected DialogInterface.OnDismissListener resultDismissListener() {
        return new HkDialogOnDismissListener(this);
    }

    @Override
    protected View.OnClickListener focusListener(int focus, Dialog dialog) {
        return focus == 0 ? new HKStockSearchClickListener(this, dialog) : new HkFocusClickListener(this, focus, dialog);
    }

    @Override
    protected PopupWindow.OnDismissListener orderTypeDismissListener() {
        return new HkPopupArrowDismissListener(this);
    }

    @Override
    public void clear(boolean code) {
        super.clear(code);
        stockCodeValid = false;
    }

    @Override
    public void onForeground() {
        super.onForeground();
        initKeyboard(new HkScrollListener(this));
    }

    @Override
    public void onRemove() {
        if (priceChangeClient != null) {
            priceChangeClient.stop();
            priceChangeClient = null;
        }
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
        super.onRemove();
    }

    /** Tells what the stock check found (message 4). */
    private void showSearchState(HKStockSearchResult result) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                HKStockSearchResult.getMessage(result), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkDialogDismissListener(this, dialog));
        dialog.setOnDismissListener(new HkDialogOnDismissListener(this));
        dialog.show();
    }

    // ---- accessors of the helpers ----

    /** A complete code (need false) is looked up now; need true waits for the code. */
    public static void setNeedRequest(TransactionHKStockNew page, boolean need) {
        page.needRequest = need;
        if (!need) {
            page.searchCode();
        }
    }

    public static void setSelectionBefore(TransactionHKStockNew page, int selection) {
        page.selectionBefore = selection;
    }

    public static void setTextBeforeChange(TransactionHKStockNew page, String text) {
        page.textBeforeChange = text;
    }

    public static void updatePrice(TransactionHKStockNew page, double price) {
        page.updatePrice(price);
    }

    public static void setPriceChangeClient(TransactionHKStockNew page, HKPriceChangeRequestClient client) {
        page.priceChangeClient = client;
    }

    public static void requestStockInfo(TransactionHKStockNew page, String code, int what) {
        sendHandlerMessage(page, code, what);
    }

    public static StockWDMMView getRealTimeRequester(TransactionHKStockNew page) {
        return page.realTimeRequester;
    }

    public static double adjustPrice(TransactionHKStockNew page, double price) {
        return page.adjustPrice(price);
    }

    public static void setOrderType(TransactionHKStockNew page, int type) {
        page.orderType = type;
    }

    public static boolean isNeedRequest(TransactionHKStockNew page) {
        return page.needRequest;
    }

    public static ImageView getCodeArrow(TransactionHKStockNew page) {
        return page.codeArrow;
    }

    public static TextView getNameView(TransactionHKStockNew page) {
        return page.nameView;
    }

    public static boolean isCodeFromSearch(TransactionHKStockNew page) {
        return page.codeFromSearch;
    }

    public static void setFormattedRate(TransactionHKStockNew page, String rate) {
        page.formattedRate = rate;
    }

    public static String getTextBeforeChange(TransactionHKStockNew page) {
        return page.textBeforeChange;
    }

    public static int getSelectionBefore(TransactionHKStockNew page) {
        return page.selectionBefore;
    }

    public static TextView getFirstPriceLabel(TransactionHKStockNew page) {
        return page.firstPriceLabel;
    }

    public static TextView getSecondPriceLabel(TransactionHKStockNew page) {
        return page.secondPriceLabel;
    }

    public static HKPriceChangeRequestClient getPriceChangeClient(TransactionHKStockNew page) {
        return page.priceChangeClient;
    }

    public static PopupWindow getSearchPopup(TransactionHKStockNew page) {
        return page.searchPopup;
    }

    public static void afterDialogDismiss(TransactionHKStockNew page) {
        page.afterDialogDismiss();
    }

    public static EditText getAmountEdit(TransactionHKStockNew page) {
        return page.amountEdit;
    }

    public static ImageView getOrderTypeArrow(TransactionHKStockNew page) {
        return page.orderTypeArrow;
    }

    public static TextView getOrderTypeView(TransactionHKStockNew page) {
        return page.orderTypeView;
    }

    public static ScrollView getScrollView(TransactionHKStockNew page) {
        return page.scrollView;
    }

    public static int getScrollOffset(TransactionHKStockNew page) {
        return page.scrollOffset();
    }

    public static TextView getExchangeRateView(TransactionHKStockNew page) {
        return page.exchangeRateView;
    }

    public static String getExchangeRate(TransactionHKStockNew page) {
        return page.exchangeRate;
    }

    public static double getCurrentPrice(TransactionHKStockNew page) {
        return page.currentPrice;
    }

    public static EditText getStockCodeEdit(TransactionHKStockNew page) {
        return page.codeEdit;
    }

    public static EditText getPriceEdit(TransactionHKStockNew page) {
        return page.priceEdit;
    }

    public static TextView getPriceText(TransactionHKStockNew page) {
        return page.availableView;
    }

    public static String getChangedPrice(TransactionHKStockNew page) {
        return page.changedPrice;
    }

    public static void setChangedPrice(TransactionHKStockNew page, String amount) {
        page.changedPrice = amount;
    }

    public static boolean isNeedRequestAmount(TransactionHKStockNew page) {
        return page.needRequestAmount;
    }

    public static void requestAmount(TransactionHKStockNew page) {
        page.needRequestAmount = false;
        page.amountPending = false;
        page.requestAmountNow();
    }

    public static void setPriceReceived(TransactionHKStockNew page, boolean received) {
        page.priceReceived = received;
        page.amountPending = false;
    }

    public static boolean isBuy(TransactionHKStockNew page) {
        return page.buy;
    }

    public static int getPriceType(TransactionHKStockNew page) {
        return page.orderType;
    }

    public static int getInstanceId(TransactionHKStockNew page) {
        return page.getInstanceId();
    }

    public static Button getOrderButton(TransactionHKStockNew page) {
        return page.orderButton;
    }

    /** After an order or a code without a stock: the order type goes back to the enhanced limit. */
    public static void resetOrderState(TransactionHKStockNew page) {
        page.needRequestAmount = false;
        page.amountPending = false;
        page.post(new HkEnhancedLimitRunnable(page));
    }

    public static void setStockInfo(TransactionHKStockNew page, StockInfo stock) {
        page.stockInfo = stock;
    }

    public static Handler getHandler(TransactionHKStockNew page) {
        return page.handler;
    }

    public static View getLoadingView(TransactionHKStockNew page) {
        return page.loadingView;
    }

    public static BaseAdapter getSearchListAdapter(TransactionHKStockNew page) {
        return page.holdingsAdapter;
    }

    public static SearchAdapter getStockSearchResult(TransactionHKStockNew page) {
        return page.searchResult;
    }

    public static void handleCtrlDataReply(TransactionHKStockNew page, CtrlDataReply reply) {
        page.onCtrlData(reply);
    }

    public static void handleNewsBundle(TransactionHKStockNew page, FundResponse table) {
        page.onHoldings(table);
    }

    public static void handleNewsEntry(TransactionHKStockNew page, MessageResponse text) {
        page.onConfirmText(text);
    }

    public static void handleNewsEntryUpdate(TransactionHKStockNew page, MessageResponse text) {
        page.onResultText(text);
    }

    /** Asks for the stock of the code in the chosen market (message 8). */
    public static void handleStockCode(TransactionHKStockNew page, String code) {
        page.requestStock(code);
    }

    public static boolean isCodeConfirmed(TransactionHKStockNew page) {
        return page.codeConfirmed;
    }

    public static void setCodeConfirmed(TransactionHKStockNew page, boolean confirmed) {
        page.codeConfirmed = confirmed;
    }

    public static void setCodeFromSearch(TransactionHKStockNew page, boolean fromSearch) {
        page.codeFromSearch = fromSearch;
    }

    public static void setStockCodeValid(TransactionHKStockNew page, boolean valid) {
        page.stockCodeValid = valid;
    }

    /** Shows a hint under the code (null hides it). */
    public static void setTipText(TransactionHKStockNew page, String text) {
        page.tipView.setText(text == null ? "" : text);
        page.tipView.setVisibility(text == null ? GONE : VISIBLE);
    }

    public static void showSearchResult(TransactionHKStockNew page, HKStockSearchResult result) {
        page.showSearchState(result);
    }

    public static void sendHandlerMessage(TransactionHKStockNew page, String code, int what) {
        page.handler.sendMessage(page.handler.obtainMessage(what, code));
    }

    /** The markets that list the typed code. */
    public final class SearchAdapter extends BaseAdapter {
        private final List<StockInfo> stocks = new ArrayList<StockInfo>();

        void setStocks(List<StockInfo> list) {
            stocks.clear();
            stocks.addAll(list);
            notifyDataSetChanged();
        }

        public StockInfo getStockAt(int position) {
            return stocks.get(position);
        }

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return stocks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            StockInfo stock = stocks.get(position);
            view.setPadding(16, 16, 16, 16);
            view.setText(stock.stockCode + " " + stock.stockName + " "
                    + getResources().getString(stock.confirmed ? R.string.ggt_market_hgt : R.string.ggt_market_sgt));
            return view;
        }
    }
}
