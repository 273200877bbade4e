package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.android.weituo.component.PriceKeyboard;
import com.evtanix.optimize.AlertDismissClickListener;
import com.evtanix.optimize.DbpplAmountTextWatcher;
import com.evtanix.optimize.DbpplConfirmClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DropdownDismissListener;
import com.evtanix.optimize.DropdownItemClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.DbpplImeActionListener;
import com.evtanix.optimize.KeyboardVisibilityListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PriceQuantityWatcher;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockQuoteReceiver2;
import com.evtanix.optimize.TradeTypeSwitchListener;
import com.evtanix.optimize.DbpplTransactionHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 担保品买入/卖出 (batch order pages): the stock is picked from a drop-down list (buy: the
 * collateral securities 2604/1991; sell: the credit holdings 2604/2010), the price is typed on the
 * price keypad (limit or market), the quantity by hand. The stock and the prices go to the
 * server's form of the collateral order (reqtype 262144 to 2604/1992 buy or 1994 sell), which
 * answers the quantity possible; after the confirmation the order is put on the form and sent
 * (2604/1993 buy, 1956 sell). The layout's tag "sale" makes it the sell page.
 */
public class DbpplTransaction extends MLinearLayout implements RzrqStockQuery.Listener {

    private boolean sale;
    private boolean marketPrice;
    private boolean skipNextRequest;
    private Handler handler;
    private ScrollView scrollView;
    private TextView stockView;
    private RzrqStockSelector stockSelector;
    private EditText priceEdit;
    private TextView priceTypeView;
    private EditText quantityEdit;
    private TextView amountView;
    private TextView availableView;
    private TextView nameView;
    private PriceKeyboard softKeyboard;
    private HexinSpinnerExpandView dropdownList;
    private PopupWindow dropdownWindow;
    private RzrqStockQuery quoteRequester;
    private StockQuoteReceiver2 availableRequester;
    private StockInfo stockInfo;
    private final List<String[]> stockListData = new ArrayList<String[]>();
    private final DecimalFormat amountFormat = new DecimalFormat("0.00");

    public DbpplTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrqTablePage.FRAME_CREDIT;
    }

    @Override
    public void initRequest() {
        sale = "sale".equals(getTag());
        PAGE_ID = sale ? RzrqTransaction.PAGE_COLLATERAL_SELL : RzrqTransaction.PAGE_COLLATERAL_BUY;
        handler = new DbpplTransactionHandler(this);
        scrollView = (ScrollView) findViewById(R.id.rzrq_scroll);
        stockView = (TextView) findViewById(R.id.rzrq_pl_stock);
        stockSelector = new RzrqStockSelector(stockView);
        nameView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceEdit = (EditText) findViewById(R.id.rzrq_price_et);
        priceTypeView = (TextView) findViewById(R.id.rzrq_price_type);
        quantityEdit = (EditText) findViewById(R.id.rzrq_quantity_et);
        amountView = (TextView) findViewById(R.id.rzrq_amount);
        availableView = (TextView) findViewById(R.id.rzrq_buyable);
        softKeyboard = (PriceKeyboard) findViewById(R.id.price_keyboard);
        quoteRequester = new RzrqStockQuery(this, FRAME_ID, PAGE_ID);
        availableRequester = new StockQuoteReceiver2(this);

        softKeyboard.setBindView(priceEdit);
        softKeyboard.setkeyboardListener(new TradeTypeSwitchListener(this));
        softKeyboard.hideSoftKeyboard();
        priceEdit.addTextChangedListener(new PriceQuantityWatcher(this));
        quantityEdit.addTextChangedListener(new DbpplAmountTextWatcher(this));
        final DbpplImeActionListener imeListener = new DbpplImeActionListener(this);
        quantityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                imeListener.onImeAction(actionId, v);
                return true;
            }
        });
        final KeyboardVisibilityListener scrollListener = new KeyboardVisibilityListener(this);
        quantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollListener.onViewEnter(0, v);
                } else {
                    scrollListener.onViewLeave(0, v);
                }
            }
        });
        stockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropdown();
            }
        });
        findViewById(R.id.rzrq_entrust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void onForeground() {
    }

    /** Asks for the stocks of the drop-down list. */
    @Override
    public void request() {
        if (!RzrqTablePage.isCreditLoggedIn()) {
            com.evtanix.optimize.ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            return;
        }
        if (sale) {
            request0(RzrqDbpTransaction.PAGE_CREDIT_HOLDINGS, "");
        } else {
            request0(RzrqDbpQuery.PAGE_QUERY, "reqctrl=5100\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=");
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        com.evtanix.optimize.RequestRegistry.removeInstance(quoteRequester);
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        stockListData.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        for (int r = 0; codes != null && r < Math.max(reply.getCount(), 0); r++) {
            stockListData.add(new String[] {codes[r], names != null && r < names.length ? names[r] : ""});
        }
        stockSelector.update(stockListData);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton(getResources().getString(R.string.button_ok), null).create().show();
        if (reply.getCount() == RzrqTablePage.TEXT_OK) {
            resetViews(this);
            request();
        }
        return true;
    }

    @Override
    public void onStock(CtrlDataReply reply) {
        if (reply.getValue(2103) == null) {
            return;
        }
        nameView.setText(reply.getValue(2103));
        if (priceEdit.length() == 0 && reply.getValue(3616) != null) {
            // the answer carries the quantity for this price already
            skipNextRequest = true;
            priceEdit.setText(reply.getValue(3616));
        }
        availableRequester.receive(reply);
    }

    @Override
    public void onStockRefused(final MessageResponse reply) {
        post(new Runnable() {
            @Override
            public void run() {
                nameView.setText("");
                showMsg(reply.getUrl());
            }
        });
    }

    private void showDropdown() {
        if (stockListData.isEmpty()) {
            return;
        }
        dropdownList = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_login_yyb_list, null);
        String[] items = new String[stockListData.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = stockListData.get(i)[0] + " " + stockListData.get(i)[1];
        }
        dropdownList.setAdapter(getContext(), items, -1, new DropdownItemClickListener(this));
        dropdownWindow = new PopupWindow(dropdownList, stockView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dropdownWindow.setOnDismissListener(new DropdownDismissListener(this));
        stockSelector.setDropdown(dropdownWindow);
        dropdownWindow.showAsDropDown(stockView);
    }

    private void confirm() {
        if (stockInfo == null || nameView.length() == 0) {
            showMsg("请先选择证券");
            return;
        }
        if (!marketPrice && priceEdit.length() == 0) {
            showMsg("请输入委托价格");
            return;
        }
        if (quantityEdit.length() == 0) {
            showMsg("请输入委托数量");
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_notice, null);
        ((TextView) content.findViewById(R.id.rzrq_notice_text)).setText((sale ? "担保品卖出" : "担保品买入") + "\n证券: "
                + stockView.getText() + "\n价格: " + (marketPrice ? "市价" : priceEdit.getText()) + "\n数量: "
                + quantityEdit.getText() + "\n\n确定提交该委托吗?");
        ((TextView) content.findViewById(R.id.rzrq_notice_ok)).setText(R.string.button_ok);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        content.findViewById(R.id.rzrq_notice_ok).setOnClickListener(new DbpplConfirmClickListener(this, dialog));
        content.findViewById(R.id.rzrq_notice_cancel).setOnClickListener(new AlertDismissClickListener(this, dialog));
        dialog.show();
    }

    private void showMsg(String text) {
        new AlertDialog.Builder(getContext()).setMessage(text)
                .setPositiveButton(getResources().getString(R.string.button_ok), null).create().show();
    }

    /** The confirmed order: put on the server's form, then sent. */
    public static void submitOrder(DbpplTransaction page) {
        page.softKeyboard.hideSoftKeyboard();
        String form = "reqtype=262144\nctrlcount=" + (page.marketPrice ? 4 : 3) + "\nctrlid_0=2102\nctrlvalue_0="
                + page.stockInfo.stockCode + "\nctrlid_1=2127\nctrlvalue_1=" + (page.marketPrice ? "" : page.priceEdit.getText())
                + "\nctrlid_2=2126\nctrlvalue_2=" + page.quantityEdit.getText()
                + (page.marketPrice ? "\nctrlid_3=36845\nctrlvalue_3=Y" : "");
        page.request0(page.PAGE_ID, form);
        page.request0(page.sale ? 1956 : 1993, "");
    }

    /** A stock picked in the drop-down list. */
    public static void selectDropdownItem(DbpplTransaction page, int position) {
        String[] stock = page.stockListData.get(position);
        page.stockInfo = new StockInfo(stock[1], stock[0]);
        page.stockSelector.setStock(stock[0]);
        page.handler.sendEmptyMessage(1);
    }

    public static void resetViews(DbpplTransaction page) {
        page.nameView.setText("");
        page.skipNextRequest = true;
        page.priceEdit.setText("");
        page.quantityEdit.setText("");
        page.amountView.setVisibility(View.INVISIBLE);
        page.availableView.setVisibility(View.INVISIBLE);
    }

    /** The stock views follow the stock picked. */
    public static void refreshStockViews(DbpplTransaction page) {
        page.stockSelector.setStock(page.stockInfo == null ? null : page.stockInfo.stockCode);
        page.priceEdit.requestFocus();
    }

    /** The quantity field scrolled into view above the keypad. */
    public static void scrollToInput(DbpplTransaction page) {
        page.scrollView.smoothScrollTo(0, page.quantityEdit.getTop());
    }

    public static void resetScroll(DbpplTransaction page) {
        page.scrollView.smoothScrollTo(0, 0);
    }

    /** Done on the quantity field: the order is checked and confirmed. */
    public void handleOnImeActionEvent() {
        confirm();
    }

    public static int getPageId(DbpplTransaction page) {
        return page.PAGE_ID;
    }

    public static EditText getPriceEdit(DbpplTransaction page) {
        return page.priceEdit;
    }

    public static EditText getQuantityEdit(DbpplTransaction page) {
        return page.quantityEdit;
    }

    /** The field whose done key confirms the order. */
    public static EditText getInputView(DbpplTransaction page) {
        return page.quantityEdit;
    }

    public static TextView getAmountView(DbpplTransaction page) {
        return page.amountView;
    }

    public static TextView getAvailableView(DbpplTransaction page) {
        return page.availableView;
    }

    public static DecimalFormat getAmountFormat(DbpplTransaction page) {
        return page.amountFormat;
    }

    public static TextView getPriceTypeView(DbpplTransaction page) {
        return page.priceTypeView;
    }

    public static boolean isMarketPrice(DbpplTransaction page) {
        return page.marketPrice;
    }

    public static void setMarketPrice(DbpplTransaction page, boolean market) {
        page.marketPrice = market;
    }

    public static boolean isSkipNextRequest(DbpplTransaction page) {
        return page.skipNextRequest;
    }

    public static void setSkipNextRequest(DbpplTransaction page, boolean skip) {
        page.skipNextRequest = skip;
    }

    public static StockQuoteReceiver2 getAvailableRequester(DbpplTransaction page) {
        return page.availableRequester;
    }

    public static RzrqStockQuery getQuoteRequester(DbpplTransaction page) {
        return page.quoteRequester;
    }

    public static StockInfo getStockInfo(DbpplTransaction page) {
        return page.stockInfo;
    }

    public static List<String[]> getStockListData(DbpplTransaction page) {
        return page.stockListData;
    }

    public static RzrqStockSelector getStockSelector(DbpplTransaction page) {
        return page.stockSelector;
    }

    /** What closes when the keypad comes up: the stock drop-down. */
    public static RzrqStockSelector getPriceTypeSelector(DbpplTransaction page) {
        return page.stockSelector;
    }

    public static PriceKeyboard getSoftKeyboard(DbpplTransaction page) {
        return page.softKeyboard;
    }

    public static HexinSpinnerExpandView getDropdownList(DbpplTransaction page) {
        return page.dropdownList;
    }

    public static void setDropdownView(DbpplTransaction page, HexinSpinnerExpandView view) {
        page.dropdownList = view;
    }

    public static PopupWindow getDropdownWindow(DbpplTransaction page) {
        return page.dropdownWindow;
    }
}
