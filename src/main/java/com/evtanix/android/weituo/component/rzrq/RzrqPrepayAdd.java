package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.android.weituo.component.PriceKeyboard;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PrepayAddCancelListener;
import com.evtanix.optimize.PrepayAddClickListener;
import com.evtanix.optimize.PrepayAddDismissListener;
import com.evtanix.optimize.PrepayAddHandler;
import com.evtanix.optimize.PrepayAddImeListener;
import com.evtanix.optimize.PrepayAddItemClickListener;
import com.evtanix.optimize.PrepayAddResetListener;
import com.evtanix.optimize.PrepayAddTabListener;
import com.evtanix.optimize.PrepayStock;
import com.evtanix.optimize.SearchResultAdapter;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加预埋单: a credit order kept on the device to be sent later (RzrqPrepay sends it). The order
 * type is picked from a menu; the code is typed with the matching target securities listed
 * (2604/20130); a full code is looked up on the order type's form (reqtype 262144 to 2604/form
 * page: the name, price and the most it may have); the price is a limit or a market price (price
 * keypad). The order is appended to the saved list (RzrqPrepay's file).
 */
public class RzrqPrepayAdd extends MLinearLayout implements RzrqStockQuery.Listener {

    /** The order types: name, the page of their form and the page they are sent to. */
    public static final String[] TYPE_NAMES = {"担保品买入", "融资买入", "担保品卖出", "卖券还款", "融券卖出", "买券还券"};
    public static final int[] TYPE_FORM_PAGES = {1992, 1955, 1994, 1995, 1958, 1957};
    public static final int[] TYPE_SUBMIT_PAGES = {1993, 1955, 1956, 1995, 1958, 1957};

    private Handler handler;
    private TextView typeView;
    private EditText stockCodeInput;
    private TextView stockView;
    private RzrqStockSelector stockSelector;
    private TextView stockNameView;
    private EditText priceInput;
    private TextView priceTypeView;
    private TextView priceTipView;
    private EditText amountInput;
    private TextView maxAmountView;
    private ListView searchList;
    private SearchResultAdapter searchAdapter;
    private PriceKeyboard softKeyboard;
    private HexinSpinnerExpandView popupListView;
    private PopupWindow popupWindow;
    private RzrqStockQuery stockInfoClient;
    private StockInfo stockItem;
    private final List<String[]> targets = new ArrayList<String[]>();
    private int typeIndex;
    private boolean marketPrice;
    private String newestPrice = "";

    public RzrqPrepayAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrqTablePage.FRAME_CREDIT;
        PAGE_ID = RzrqJcBdq.PAGE_QUERY;
    }

    @Override
    public void initRequest() {
        handler = new PrepayAddHandler(this);
        typeView = (TextView) findViewById(R.id.rzrq_prepay_type);
        stockCodeInput = (EditText) findViewById(R.id.stockcode_et);
        stockView = (TextView) findViewById(R.id.rzrq_pl_stock);
        stockSelector = new RzrqStockSelector(stockView);
        stockNameView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceInput = (EditText) findViewById(R.id.rzrq_price_et);
        priceTypeView = (TextView) findViewById(R.id.rzrq_price_type);
        priceTipView = (TextView) findViewById(R.id.rzrq_price_tip);
        amountInput = (EditText) findViewById(R.id.rzrq_quantity_et);
        maxAmountView = (TextView) findViewById(R.id.rzrq_max_amount);
        searchList = (ListView) findViewById(R.id.rzrq_search_list);
        softKeyboard = (PriceKeyboard) findViewById(R.id.price_keyboard);
        searchAdapter = new SearchResultAdapter(getContext());
        searchList.setAdapter(searchAdapter);
        stockInfoClient = new RzrqStockQuery(this, FRAME_ID, TYPE_FORM_PAGES[0]);
        softKeyboard.setBindView(priceInput);
        softKeyboard.setkeyboardListener(new PrepayAddTabListener(this));
        softKeyboard.hideSoftKeyboard();
        typeView.setText(TYPE_NAMES[typeIndex]);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeMenu();
            }
        });
        final PrepayAddClickListener focusListener = new PrepayAddClickListener(this);
        stockCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusListener.onViewEnter(0, v);
                } else {
                    focusListener.onViewLeave(0, v);
                }
            }
        });
        final PrepayAddImeListener imeListener = new PrepayAddImeListener(this);
        stockCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                imeListener.onImeAction(actionId, v);
                return true;
            }
        });
        stockCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
                if (s.length() == 6) {
                    stockItem = new StockInfo(null, s.toString());
                    handler.sendEmptyMessage(1);
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = searchAdapter.getCodeAt(position);
                hideStockSearch(RzrqPrepayAdd.this);
                stockCodeInput.setText(code);
            }
        });
        findViewById(R.id.rzrq_prepay_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void onForeground() {
    }

    /** The target securities the code is searched in. */
    @Override
    public void request() {
        if (RzrqTablePage.isCreditLoggedIn()) {
            request0("reqctrl=5100\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=");
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        com.evtanix.optimize.RequestRegistry.removeInstance(stockInfoClient);
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        targets.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        for (int r = 0; codes != null && r < Math.max(reply.getCount(), 0); r++) {
            targets.add(new String[] {codes[r], names != null && r < names.length ? names[r] : ""});
        }
        stockSelector.update(targets);
    }

    private void search(String prefix) {
        ArrayList<StockInfo> found = new ArrayList<StockInfo>();
        if (prefix.length() > 0 && prefix.length() < 6) {
            for (String[] target : targets) {
                if (target[0].startsWith(prefix)) {
                    found.add(new StockInfo(target[1], target[0]));
                }
            }
        }
        searchAdapter.setData(found, prefix);
        searchList.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStock(CtrlDataReply reply) {
        if (reply.getValue(2103) == null) {
            return;
        }
        stockNameView.setText(reply.getValue(2103));
        newestPrice = reply.getValue(3616) == null ? "" : reply.getValue(3616);
        String max = reply.getValue(36614) != null ? reply.getValue(36614) : reply.getValue(36620);
        if (max != null && max.split("\n").length > 1) {
            maxAmountView.setText("最多" + max.split("\n")[1].trim() + "股");
        }
    }

    @Override
    public void onStockRefused(final MessageResponse reply) {
        post(new Runnable() {
            @Override
            public void run() {
                stockNameView.setText("");
                DialogFactory.createDialog(getContext(), "提示", reply.getUrl(),
                        getResources().getString(R.string.button_ok)).show();
            }
        });
    }

    private void showTypeMenu() {
        popupListView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_login_yyb_list, null);
        popupListView.setAdapter(getContext(), TYPE_NAMES, typeIndex, new PrepayAddItemClickListener(this));
        popupWindow = new PopupWindow(popupListView, typeView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PrepayAddDismissListener(this));
        stockSelector.setDropdown(popupWindow);
        popupWindow.showAsDropDown(typeView);
    }

    private void save() {
        softKeyboard.hideSoftKeyboard();
        int count;
        try {
            count = Integer.parseInt(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (stockItem == null || stockNameView.length() == 0 || count <= 0 || (!marketPrice && priceInput.length() == 0)) {
            DialogFactory.createDialog(getContext(), "提示", "请输入证券代码、价格和数量",
                    getResources().getString(R.string.button_ok)).show();
            return;
        }
        PrepayStock stock = new PrepayStock();
        stock.stockCode = stockItem.stockCode;
        stock.stockName = stockNameView.getText().toString();
        stock.typeName = TYPE_NAMES[typeIndex];
        stock.typeIndex = typeIndex;
        stock.newestPrice = newestPrice;
        stock.price = marketPrice ? "市价" : priceInput.getText().toString();
        stock.priceTip = marketPrice ? priceTipView.getText().toString() : "";
        stock.unit = 1;
        stock.count = count;
        ArrayList<PrepayStock> saved = RzrqPrepay.load(getContext());
        saved.add(stock);
        RzrqPrepay.store(getContext(), saved);
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", "预埋单已保存，可在预埋单列表中发送",
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PrepayAddCancelListener(this, dialog));
        dialog.setOnDismissListener(new PrepayAddResetListener(this));
        dialog.show();
    }

    /** An order type picked from the menu: its form answers for the stock from now on. */
    public static void onMenuItemSelected(RzrqPrepayAdd page, int position) {
        page.typeIndex = position;
        page.typeView.setText(TYPE_NAMES[position]);
        page.stockInfoClient.setPageId(TYPE_FORM_PAGES[position]);
        if (page.stockItem != null) {
            page.stockInfoClient.setStockInfo(page.stockItem);
            page.stockInfoClient.request();
        }
    }

    public static void clearInputs(RzrqPrepayAdd page) {
        page.stockNameView.setText("");
        page.priceInput.setText("");
        page.amountInput.setText("");
        page.maxAmountView.setText("");
        page.priceTipView.setVisibility(View.INVISIBLE);
    }

    public static void showStockSearch(RzrqPrepayAdd page) {
        page.search(page.stockCodeInput.getText().toString());
    }

    public static void hideStockSearch(RzrqPrepayAdd page) {
        page.searchList.setVisibility(View.GONE);
    }

    public static void hideKeyboard(RzrqPrepayAdd page) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(page.stockCodeInput.getWindowToken(), 0);
        }
    }

    public static void setMarketPrice(RzrqPrepayAdd page, boolean market) {
        page.marketPrice = market;
        page.priceTipView.setText(market ? "对方最优价格" : "");
        page.priceTipView.setVisibility(market ? View.VISIBLE : View.INVISIBLE);
    }

    public static EditText getStockCodeInput(RzrqPrepayAdd page) {
        return page.stockCodeInput;
    }

    public static String getInputCode(RzrqPrepayAdd page) {
        return page.stockCodeInput.getText().toString();
    }

    public static StockInfo getStockItem(RzrqPrepayAdd page) {
        return page.stockItem;
    }

    public static RzrqStockQuery getStockInfoClient(RzrqPrepayAdd page) {
        return page.stockInfoClient;
    }

    public static RzrqStockSelector getStockSelector(RzrqPrepayAdd page) {
        return page.stockSelector;
    }

    /** What closes when the keypad comes up: the order type menu. */
    public static RzrqStockSelector getPriceTypeKeyboard(RzrqPrepayAdd page) {
        return page.stockSelector;
    }

    public static SearchResultAdapter getSearchAdapter(RzrqPrepayAdd page) {
        return page.searchAdapter;
    }

    public static TextView getStockNameView(RzrqPrepayAdd page) {
        return page.stockNameView;
    }

    public static EditText getPriceInput(RzrqPrepayAdd page) {
        return page.priceInput;
    }

    public static TextView getPriceTypeView(RzrqPrepayAdd page) {
        return page.priceTypeView;
    }

    public static TextView getPriceTipView(RzrqPrepayAdd page) {
        return page.priceTipView;
    }

    public static EditText getAmountInput(RzrqPrepayAdd page) {
        return page.amountInput;
    }

    public static TextView getMaxAmountView(RzrqPrepayAdd page) {
        return page.maxAmountView;
    }

    public static PriceKeyboard getSoftKeyboard(RzrqPrepayAdd page) {
        return page.softKeyboard;
    }

    public static HexinSpinnerExpandView getPopupListView(RzrqPrepayAdd page) {
        return page.popupListView;
    }

    public static PopupWindow getPopupWindow(RzrqPrepayAdd page) {
        return page.popupWindow;
    }

    public static void setPopupWindow(RzrqPrepayAdd page, PopupWindow window) {
        page.popupWindow = window;
    }
}
