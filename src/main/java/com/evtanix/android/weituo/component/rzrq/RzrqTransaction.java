package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.RzrqQuantityAmountWatcher;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogDismissClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FocusSwitchClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RzrqGuaranteeNoticeOkClickListener;
import com.evtanix.optimize.OrderTypeChoiceListener;
import com.evtanix.optimize.OrderTypeDialogRunnable;
import com.evtanix.optimize.PriceInputWatcher4;
import com.evtanix.optimize.PriceQueryTask;
import com.evtanix.optimize.PriceReply;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RzrqMessageHandler;
import com.evtanix.optimize.RzrqQueryRequest;
import com.evtanix.optimize.SearchResult;
import com.evtanix.optimize.SpinnerDismissListener;
import com.evtanix.optimize.RzrqStockCodeWatcher;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockItem;
import com.evtanix.optimize.RzrqEntrustClickListener;
import com.evtanix.optimize.RzrqDialogCancelListener;
import com.evtanix.optimize.TransactionCloseListener;
import com.evtanix.optimize.TransactionConfirmListener;
import com.evtanix.optimize.RzrqConfirmDismissListener;
import com.evtanix.optimize.RzrqResultDismissListener;
import com.evtanix.optimize.TransactionQueryListener;
import com.evtanix.optimize.TransactionSkipListener;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.TransactionTipListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 信用交易: the order form of the credit account. The layout's attribute rzrqMode gives the mode:
 * 1 the buys (担保品买入 or 融资买入), 2 the sells (担保品卖出 or 卖券还款), 3 融券卖出, 4 买券还券;
 * the tag "c" starts modes 1 and 2 on the collateral business, otherwise on the credit one (the
 * business can be switched, R.id.rzrq_kind).
 * <p>
 * The form lives on the server (reqtype 262144 to 2604/page of the business: 1992 collateral buy,
 * 1955 margin buy, 1994 collateral sell, 1995 sell-to-repay, 1958 short sell, 1957 buy-to-return):
 * the code (2102) is answered with the stock and the quantity the order may have, a price (2127,
 * with 36845=Y for a market price, 3039 a contract to repay first) with that quantity again, and
 * the order's quantity (2126) before the confirmation. The confirmation sends the business's
 * submit id (TransactionConfirmListener); with the risk box checked it is the confirmed one
 * (reqctrl 5122), which the server carries out even when the maintenance ratio falls under the
 * warning line. The fund line comes from 3600/20044, the list under the form from the business's
 * list (targets, holdings, lendable or owed securities).
 */
public class RzrqTransaction extends RzrqTablePage implements RzrqStockQuery.Listener {

    /** How the rows of the credit lists show a checked row: 1 the order records, 2 the debts. */
    public static int listViewStyle;

    public static final int PAGE_COLLATERAL_BUY = 1992;
    public static final int PAGE_MARGIN_BUY = 1955;
    public static final int PAGE_COLLATERAL_SELL = 1994;
    public static final int PAGE_REPAY_SELL = 1995;
    public static final int PAGE_SHORT_SELL = 1958;
    public static final int PAGE_BUY_RETURN = 1957;
    /** The fund line of the credit account as a control reply (after an order). */
    public static final int PAGE_FUND = 20111;

    private static final int WHAT_MESSAGE_DATA = 1;
    private static final int WHAT_PRICE = 2;
    private static final int WHAT_SEARCH = 4;
    private static final int WHAT_LOGIN = 5;
    private static final int WHAT_LOCK = 6;
    private static final int WHAT_LIST = 7;
    private static final int WHAT_PENDING = 9;
    private static final int WHAT_LAYOUT = 10;
    private static final int WHAT_NO_MARKET = 11;

    private static final String[] BUY_TYPE_NAMES = {"对方最优价格", "本方最优价格", "即时成交剩余撤销", "五档即成剩撤",
        "全额成交或撤销"};
    private static final String[] SELL_TYPE_NAMES = BUY_TYPE_NAMES;
    private static final Vector<String> BUY_CODES = new Vector<String>();
    private static final Vector<String> SELL_CODES = new Vector<String>();

    static {
        for (int i = 1; i <= BUY_TYPE_NAMES.length; i++) {
            BUY_CODES.add(String.valueOf(i));
            SELL_CODES.add(String.valueOf(i));
        }
    }

    private int mode = 1;
    /** Modes 1 and 2: the collateral business (else margin buy / sell-to-repay). */
    private boolean collateral;
    private int pageId;

    private TextView titleView;
    private TextView subtitleView;
    private TextView guaranteeView;
    private TextView kindView;
    private LinearLayout leftLinear;
    private TextView fundLabel;
    private TextView fundValue;
    private EditText stockCodeInput;
    private TextView messageView;
    private EditText priceInput;
    private EditText quantityInput;
    private TextView amountView;
    private TextView buyableView;
    private TextView limitView;
    private TextView limitValueView;
    private CheckBox checkBox;
    private TextView orderTypeView;
    private LinearLayout creditPanel;
    private EditText secondInput;
    private CheckBox confirmCheckBox;
    private Button entrustButton;
    private LinearLayout searchLayout;

    private Handler messageHandler;
    private PriceQueryTask priceQueryTask;
    private OrderTypeChoiceListener choiceListener;
    private RzrqStockQuery stockInfoClient;
    private RzrqQueryRequest fundQuery;
    private RzrqListRequest positionQuery;
    private RzrqListRequest availableQuery;
    private RzrqListRequest entrustQuery;
    private HexinSpinnerExpandView spinnerView;
    private ArrayAdapter<String> resultAdapter;
    /** Code and name of each row of the list under the form, and the rows shown. */
    private final List<String[]> candidates = new ArrayList<String[]>();
    private final List<String[]> shown = new ArrayList<String[]>();

    private String beforeText;
    private boolean needQuery = true;
    private boolean querying;
    private String stockCode;
    private String stockName;
    private StockItem stockItem;
    private boolean inputLocked;
    private String pendingMessage;
    private boolean suppressRequest;
    private boolean pending;
    private String buyableValue;
    private String sellableValue;
    private int selectedIndex;
    private String orderCode;

    public RzrqTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.res.TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RzrqTransaction);
        mode = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        collateral = "c".equals(getTag());
        titleView = (TextView) findViewById(R.id.rzmr_page_title);
        subtitleView = (TextView) findViewById(R.id.rzrq_subtitle);
        guaranteeView = (TextView) findViewById(R.id.rzrq_guarantee);
        kindView = (TextView) findViewById(R.id.rzrq_kind);
        leftLinear = (LinearLayout) findViewById(R.id.leftLinear);
        fundLabel = (TextView) findViewById(R.id.use_promise_money);
        fundValue = (TextView) findViewById(R.id.rzrq_fund_value);
        stockCodeInput = (EditText) findViewById(R.id.stockcode_et);
        messageView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceInput = (EditText) findViewById(R.id.rzrq_price_et);
        quantityInput = (EditText) findViewById(R.id.rzrq_quantity_et);
        amountView = (TextView) findViewById(R.id.rzrq_amount);
        buyableView = (TextView) findViewById(R.id.rzrq_buyable);
        limitView = (TextView) findViewById(R.id.rzrq_limit_label);
        limitValueView = (TextView) findViewById(R.id.rzrq_limit_value);
        checkBox = (CheckBox) findViewById(R.id.rzrq_market_cb);
        orderTypeView = (TextView) findViewById(R.id.rzrq_order_type);
        creditPanel = (LinearLayout) findViewById(R.id.rzrq_credit_panel);
        secondInput = (EditText) findViewById(R.id.rzrq_contract_et);
        confirmCheckBox = (CheckBox) findViewById(R.id.rzrq_confirm_cb);
        entrustButton = (Button) findViewById(R.id.rzrq_entrust);
        searchLayout = (LinearLayout) findViewById(R.id.stock_search);

        messageHandler = new RzrqMessageHandler(this);
        choiceListener = new OrderTypeChoiceListener(this, 0);
        stockInfoClient = new RzrqStockQuery(this, FRAME_CREDIT, PAGE_COLLATERAL_BUY);
        fundQuery = new RzrqQueryRequest(this);
        createLists();

        stockCodeInput.addTextChangedListener(new RzrqStockCodeWatcher(this));
        priceInput.addTextChangedListener(new PriceInputWatcher4(this));
        quantityInput.addTextChangedListener(new RzrqQuantityAmountWatcher(this));
        entrustButton.setOnClickListener(new RzrqEntrustClickListener(this));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                priceInput.setEnabled(!checked);
                orderTypeView.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (checked) {
                    post(new OrderTypeDialogRunnable(RzrqTransaction.this));
                } else {
                    orderCode = null;
                }
                if (priceInput.length() > 0) {
                    priceQueryTask().request();
                }
            }
        });
        orderTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new OrderTypeDialogRunnable(RzrqTransaction.this));
            }
        });
        guaranteeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuaranteeNotice();
            }
        });
        kindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKindChoice(v);
            }
        });
        resultAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView candidateList = (ListView) findViewById(R.id.rzrq_candidates);
        candidateList.setAdapter(resultAdapter);
        candidateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCandidate(position);
            }
        });
        applyKind();
    }

    /** The list of the mode: mode 2 shows the holdings, the others what the business needs. */
    private void createLists() {
        positionQuery = null;
        availableQuery = null;
        entrustQuery = null;
        if (mode == 1) {
            availableQuery = new RzrqListRequest(messageHandler, WHAT_LIST, FRAME_CREDIT, RzrqJcBdq.PAGE_QUERY);
        } else if (mode == 2) {
            positionQuery = new RzrqListRequest(messageHandler, WHAT_LIST, FRAME_CREDIT, RzrqDbpTransaction.PAGE_CREDIT_HOLDINGS);
            availableQuery = positionQuery;
        } else if (mode == 3) {
            availableQuery = new RzrqListRequest(messageHandler, WHAT_LIST, FRAME_CREDIT, RzrqFinancingMark.PAGE_SHORT_SOURCE);
        } else {
            entrustQuery = new RzrqListRequest(messageHandler, WHAT_LIST, FRAME_CREDIT, RzrqDebtQueryPage.PAGE_LENDING);
        }
    }

    /** Sets the page id, titles and lines of the business chosen. */
    private void applyKind() {
        if (mode == 1) {
            pageId = collateral ? PAGE_COLLATERAL_BUY : PAGE_MARGIN_BUY;
        } else if (mode == 2) {
            pageId = collateral ? PAGE_COLLATERAL_SELL : PAGE_REPAY_SELL;
        } else {
            pageId = mode == 3 ? PAGE_SHORT_SELL : PAGE_BUY_RETURN;
        }
        stockInfoClient.setPageId(pageId);
        String name = kindName();
        kindView.setText(name);
        kindView.setVisibility(mode <= 2 ? View.VISIBLE : View.GONE);
        if (collateral && mode <= 2) {
            messageHandler.sendEmptyMessage(WHAT_LAYOUT);
        } else {
            titleView.setText(name);
            subtitleView.setText(name);
            guaranteeView.setVisibility(View.GONE);
            creditPanel.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            findViewById(R.id.rightLinear).setVisibility(View.VISIBLE);
            fundLabel.setText(mode == 1 ? "融资可用额度 " : mode == 3 ? "融券可用额度 " : "可用余额 ");
            limitView.setText(mode == 1 || mode == 4 ? "涨停价" : "跌停价");
        }
        if (mode == 4) {
            messageHandler.sendEmptyMessage(WHAT_NO_MARKET);
        }
        clear(true);
    }

    private String kindName() {
        switch (mode) {
        case 1:
            return getResources().getString(collateral ? R.string.credit_bid : R.string.rzrq_margin_buy);
        case 2:
            return getResources().getString(collateral ? R.string.credit_sell : R.string.rzrq_repay_sell);
        case 3:
            return getResources().getString(R.string.rzrq_short_sell);
        default:
            return getResources().getString(R.string.rzrq_buy_return);
        }
    }

    @Override
    public void onForeground() {
        if (!isCreditLoggedIn()) {
            messageHandler.sendEmptyMessage(WHAT_LOGIN);
            pendingMessage = getResources().getString(R.string.login_first);
            messageHandler.sendEmptyMessage(WHAT_PENDING);
            return;
        }
        fundQuery.request();
        RzrqListRequest list = getRefresher(this);
        list.setHasReqFirst(false);
        list.sendRefreshRequest();
    }

    @Override
    public void request() {
    }

    @Override
    public void onRemove() {
        super.onRemove();
        com.evtanix.optimize.RequestRegistry.removeInstance(stockInfoClient);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            final MessageResponse reply = (MessageResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    showResult(reply);
                }
            });
        } else if (response instanceof CtrlDataReply) {
            messageHandler.sendMessage(messageHandler.obtainMessage(WHAT_MESSAGE_DATA, response));
        }
    }

    // ---- the stock ----

    @Override
    public void onStock(CtrlDataReply reply) {
        if (reply.getValue(2103) == null) {
            return;
        }
        messageHandler.sendMessage(messageHandler.obtainMessage(WHAT_PRICE, new PriceReply(reply)));
    }

    @Override
    public void onStockRefused(MessageResponse reply) {
        querying = false;
        messageHandler.sendMessage(messageHandler.obtainMessage(WHAT_LOCK, reply.getUrl()));
    }

    /** Asks for the stock of a code; the handler's message resets the form for it. */
    public static void requestStock(RzrqTransaction page, String code, int what) {
        page.stockInfoClient.setStockInfo(new StockInfo(null, code));
        page.stockInfoClient.request();
        page.messageHandler.sendMessage(page.messageHandler.obtainMessage(what, code));
    }

    /** The stock answered: name, price (unless one is typed), limits and the quantity possible. */
    public static void handlePriceData(RzrqTransaction page, PriceReply reply) {
        page.querying = false;
        page.stockName = reply.name;
        page.stockItem = new StockItem();
        page.stockItem.setStockCode(reply.code);
        page.setHintShown(false);
        page.messageView.setText(reply.name);
        page.limitValueView.setText(page.mode == 1 || page.mode == 4 ? reply.limitUp : reply.limitDown);
        if (page.priceInput.length() == 0 && reply.price != null) {
            // the answer carries the quantity for this price already
            page.suppressRequest = true;
            page.priceInput.setText(reply.price);
        }
        if (reply.available != null) {
            String[] lines = reply.available.split("\n");
            if (lines.length > 1) {
                boolean buy = page.mode == 1 || page.mode == 4;
                page.buyableView.setText((buy ? "可买" : "可卖") + lines[1].trim() + "股");
                page.buyableView.setVisibility(View.VISIBLE);
            }
        }
        page.quantityInput.requestFocus();
    }

    /** A control reply of the account's funds (after an order): the fund line. */
    public static void handleMessageData(RzrqTransaction page, CtrlDataReply reply) {
        String value = reply.getValue(page.fundId());
        if (value != null) {
            page.fundValue.setText(value);
        }
    }

    /** The fund line of 3600/20044. */
    public static void handleFundData(RzrqTransaction page, FundResponse reply) {
        String[] values = reply.getStringArray(page.fundId());
        if (values != null && values.length > 0) {
            page.fundValue.setText(values[0]);
        }
    }

    /** The fund of the business: the financing or lending quota left, or the cash. */
    private int fundId() {
        if (mode == 1 && !collateral) {
            return 6211;
        }
        return mode == 3 ? 6212 : 36625;
    }

    // ---- the list under the form ----

    /** The list of the business: its rows become the choices under the form. */
    public static void showFundList(RzrqTransaction page, FundResponse reply) {
        page.candidates.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        for (int r = 0; codes != null && r < Math.max(reply.getCount(), 0); r++) {
            page.candidates.add(new String[] {codes[r], names != null && r < names.length ? names[r] : ""});
        }
        String typed = page.stockCodeInput.getText().toString();
        if (typed.length() > 0 && typed.length() < 6) {
            refreshSearchResult(page, page.search(typed));
        } else {
            page.showRows(page.candidates);
        }
    }

    /** The choices whose code starts with the prefix. */
    private SearchResult search(String prefix) {
        SearchResult result = new SearchResult(prefix);
        for (String[] row : candidates) {
            if (row[0].startsWith(prefix)) {
                result.add(row[0], row[1]);
            }
        }
        return result;
    }

    private void showRows(List<String[]> rows) {
        if (rows != shown) {
            shown.clear();
            shown.addAll(rows);
        }
        resultAdapter.clear();
        for (String[] row : shown) {
            resultAdapter.add(row[0] + "  " + row[1]);
        }
        resultAdapter.notifyDataSetChanged();
    }

    public static void showSearchResult(RzrqTransaction page, SearchResult result) {
        refreshSearchResult(page, result);
        page.searchLayout.setVisibility(result.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void refreshSearchResult(RzrqTransaction page, SearchResult result) {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            rows.add(new String[] {result.codes.get(i), result.names.get(i)});
        }
        page.showRows(rows);
    }

    private void pickCandidate(int position) {
        if (position < 0 || position >= shown.size()) {
            return;
        }
        hideSoftKeyboard(stockCodeInput);
        needQuery = true;
        stockCodeInput.setText(shown.get(position)[0]);
    }

    public static ArrayAdapter<String> getResultAdapter(RzrqTransaction page) {
        return page.resultAdapter;
    }

    // ---- the order ----

    /** Checks the form, puts the order on the server's form and asks for the confirmation. */
    public static void submitOrder(RzrqTransaction page) {
        page.hideSoftKeyboard(page.quantityInput);
        if (!isCreditLoggedIn()) {
            page.messageHandler.sendEmptyMessage(WHAT_LOGIN);
            return;
        }
        if (page.pending || page.querying) {
            ToastMaker.makeText(page.getContext(), page.pending ? "上一笔委托正在处理，请稍候" : "正在查询证券信息，请稍候",
                    2000, ToastMaker.TYPE_INFO).show();
            return;
        }
        String code = page.stockCodeInput.getText().toString();
        if (code.length() < 6 || page.stockName == null || page.inputLocked) {
            Dialog dialog = DialogFactory.createDialog(page.getContext(), "提示",
                    page.getResources().getString(R.string.stock_not_exist), "取消", "重新查询");
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransactionQueryListener(page, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqDialogCancelListener(page, dialog));
            dialog.show();
            return;
        }
        boolean market = page.checkBox.isChecked();
        double price = 0;
        try {
            price = Double.parseDouble(page.priceInput.getText().toString());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (!market && price <= 0) {
            page.askFocus(1, "请输入委托价格");
            return;
        }
        long quantity;
        try {
            quantity = Long.parseLong(page.quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity <= 0 || ((page.mode == 1 || page.mode == 4) && quantity % 100 != 0)) {
            page.askFocus(2, quantity <= 0 ? "请输入委托数量" : "买入数量须为100股的整数倍");
            return;
        }
        StringBuilder form = new StringBuilder("reqtype=262144\nctrlcount=");
        int n = 3 + (market ? 2 : 0) + (page.creditPanel.getVisibility() == View.VISIBLE ? 1 : 0);
        form.append(n).append("\nctrlid_0=2102\nctrlvalue_0=").append(code)
                .append("\nctrlid_1=2127\nctrlvalue_1=").append(market ? "" : page.priceInput.getText())
                .append("\nctrlid_2=2126\nctrlvalue_2=").append(quantity);
        int i = 3;
        if (market) {
            form.append("\nctrlid_").append(i).append("=36845\nctrlvalue_").append(i++).append("=Y");
            form.append("\nctrlid_").append(i).append("=36846\nctrlvalue_").append(i++).append('=')
                    .append(page.orderCode == null ? "1" : page.orderCode);
        }
        if (page.creditPanel.getVisibility() == View.VISIBLE) {
            form.append("\nctrlid_").append(i).append("=3039\nctrlvalue_").append(i).append('=')
                    .append(page.secondInput.getText());
        }
        RequestDispatcher.sendRequestDefault(FRAME_CREDIT, page.pageId, page.getInstanceId(), form.toString());

        page.entrustButton.setClickable(false);
        String priceText = market ? page.orderTypeView.getText().toString() : page.priceInput.getText().toString();
        Dialog dialog = DialogFactory.createDialog(page.getContext(), page.kindName() + "确认",
                "证券代码: " + code + "\n证券名称: " + page.stockName + "\n委托价格: " + priceText + "\n委托数量: " + quantity
                        + "\n\n确定提交该委托吗?", "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransactionConfirmListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqDialogCancelListener(page, dialog));
        dialog.setOnDismissListener(new RzrqConfirmDismissListener(page));
        dialog.show();
    }

    /** A notice about the input; its button moves the focus (1 price, 2 quantity). */
    private void askFocus(int target, String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), "提示", message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FocusSwitchClickListener(this, target, dialog));
        dialog.show();
    }

    /** After the confirmation went out: the answer is awaited. */
    public static void afterEntrust(RzrqTransaction page) {
        page.pending = true;
        page.hideSoftKeyboard(page.priceInput);
    }

    /** The answer of an order: shown; its button refreshes the lists (TransactionSkipListener). */
    private void showResult(MessageResponse reply) {
        pending = false;
        String text = reply.getUrl() == null ? "" : reply.getUrl();
        String skipTip = getResources().getString(R.string.rzrq_dbp_skip_tip);
        boolean notCollateral = skipTip.length() > 0 && text.contains(skipTip);
        Dialog dialog = notCollateral
                ? DialogFactory.createDialog(getContext(), reply.getName(), text, "担保品查询", "确定")
                : DialogFactory.createDialog(getContext(), reply.getName(), text, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransactionSkipListener(this, text, dialog));
        if (notCollateral) {
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new TransactionTipListener(this, dialog));
        }
        dialog.setOnDismissListener(mode == 1 || mode == 4 ? new TransactionCloseListener(this)
                : new RzrqResultDismissListener(this));
        dialog.show();
    }

    /** The 担保品查询 link: what collateral is, and the way to the collateral list. */
    private void showGuaranteeNotice() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_notice, null);
        ((TextView) content.findViewById(R.id.rzrq_notice_text)).setText(R.string.rzrq_guarantee_notice);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        content.findViewById(R.id.rzrq_notice_ok).setOnClickListener(new RzrqGuaranteeNoticeOkClickListener(this, dialog));
        content.findViewById(R.id.rzrq_notice_cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /** The business of modes 1 and 2, picked from a drop-down list. */
    private void showKindChoice(View anchor) {
        if (mode > 2) {
            return;
        }
        spinnerView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_login_yyb_list, null);
        final PopupWindow popup = new PopupWindow(spinnerView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        String[] kinds = mode == 1
                ? new String[] {getResources().getString(R.string.credit_bid), getResources().getString(R.string.rzrq_margin_buy)}
                : new String[] {getResources().getString(R.string.credit_sell), getResources().getString(R.string.rzrq_repay_sell)};
        spinnerView.setAdapter(getContext(), kinds, collateral ? 0 : 1, new ComponentContainerListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId) {
                collateral = position == 0;
                applyKind();
                onForeground();
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new SpinnerDismissListener(this));
        popup.showAsDropDown(anchor);
    }

    @Override
    public void clear(boolean all) {
        if (all) {
            needQuery = true;
            stockCode = null;
            stockName = null;
            stockCodeInput.setText("");
            messageView.setText("");
            limitValueView.setText("");
        }
        suppressRequest = true;
        priceInput.setText("");
        suppressRequest = false;
        quantityInput.setText("");
        secondInput.setText("");
        amountView.setVisibility(View.INVISIBLE);
        buyableView.setVisibility(View.INVISIBLE);
    }

    private PriceQueryTask priceQueryTask() {
        if (priceQueryTask == null) {
            priceQueryTask = new PriceQueryTask(this);
        }
        return priceQueryTask;
    }

    private void setHintShown(boolean hint) {
        messageView.setTextColor(getResources().getColor(hint ? R.color.text_light_color : R.color.text_dark_color));
    }

    // ---- accessors of the helpers ----

    public static int getInstanceId(RzrqTransaction page) {
        return page.getInstanceId();
    }

    public static int getMode(RzrqTransaction page) {
        return page.mode;
    }

    /** 1 buy (collateral or margin), 2 sell (collateral or repay), 3 short sell, 4 buy-to-return. */
    public static int getTransactionType(RzrqTransaction page) {
        return page.mode;
    }

    public static boolean isBuyMode(RzrqTransaction page) {
        return page.mode == 1 && page.collateral;
    }

    public static boolean isSellMode(RzrqTransaction page) {
        return page.mode == 2 && page.collateral;
    }

    public static boolean isCollateralMode(RzrqTransaction page) {
        return page.collateral;
    }

    public static boolean isRepayMode(RzrqTransaction page) {
        return page.mode == 2 && !page.collateral;
    }

    /** The contract field counts for the credit businesses that show it. */
    public static boolean isCreditEnabled(RzrqTransaction page) {
        return page.creditPanel.getVisibility() == View.VISIBLE;
    }

    public static int getRequestProtocol(RzrqTransaction page) {
        return page.pageId;
    }

    public static void setPageId(RzrqTransaction page, int pageId) {
        page.pageId = pageId;
        page.stockInfoClient.setPageId(pageId);
    }

    public static EditText getStockCodeInput(RzrqTransaction page) {
        return page.stockCodeInput;
    }

    public static EditText getPriceInput(RzrqTransaction page) {
        return page.priceInput;
    }

    public static EditText getQuantityInput(RzrqTransaction page) {
        return page.quantityInput;
    }

    public static EditText getSecondInput(RzrqTransaction page) {
        return page.secondInput;
    }

    public static TextView getAmountView(RzrqTransaction page) {
        return page.amountView;
    }

    public static TextView getBuyableView(RzrqTransaction page) {
        return page.buyableView;
    }

    public static TextView getMessageView(RzrqTransaction page) {
        return page.messageView;
    }

    public static TextView getTitleView(RzrqTransaction page) {
        return page.titleView;
    }

    public static void setTitleView(RzrqTransaction page, TextView view) {
        page.titleView = view;
    }

    public static TextView getSubtitleView(RzrqTransaction page) {
        return page.subtitleView;
    }

    public static TextView getGuaranteeView(RzrqTransaction page) {
        return page.guaranteeView;
    }

    public static TextView getLimitView(RzrqTransaction page) {
        return page.limitView;
    }

    public static LinearLayout getCreditPanel(RzrqTransaction page) {
        return page.creditPanel;
    }

    public static void setLeftLinear(RzrqTransaction page, LinearLayout layout) {
        page.leftLinear = layout;
    }

    public static CheckBox getCheckBox(RzrqTransaction page) {
        return page.checkBox;
    }

    public static CheckBox getConfirmCheckBox(RzrqTransaction page) {
        return page.confirmCheckBox;
    }

    public static Button getEntrustButton(RzrqTransaction page) {
        return page.entrustButton;
    }

    public static TextView getOrderTypeView(RzrqTransaction page) {
        return page.orderTypeView;
    }

    /** "0" the buy side's market order types, "1" the sell side's. */
    public static String getOrderType(RzrqTransaction page) {
        return page.mode == 1 || page.mode == 4 ? "0" : "1";
    }

    public static String[] getBuyTypeNames(RzrqTransaction page) {
        return BUY_TYPE_NAMES;
    }

    public static String[] getSellTypeNames(RzrqTransaction page) {
        return SELL_TYPE_NAMES;
    }

    public static Vector<String> getBuyCodeList(RzrqTransaction page) {
        return BUY_CODES;
    }

    public static Vector<String> getSellCodeList(RzrqTransaction page) {
        return SELL_CODES;
    }

    public static int getSelectedIndex(RzrqTransaction page) {
        return page.selectedIndex;
    }

    public static void setSelectedIndex(RzrqTransaction page, int index) {
        page.selectedIndex = index;
    }

    public static void setOrderCode(RzrqTransaction page, String code) {
        page.orderCode = code;
    }

    public static OrderTypeChoiceListener getChoiceListener(RzrqTransaction page) {
        return page.choiceListener;
    }

    public static void setBeforeText(RzrqTransaction page, String text) {
        page.beforeText = text;
    }

    public static boolean isNeedQuery(RzrqTransaction page) {
        return page.needQuery;
    }

    public static void setNeedQuery(RzrqTransaction page, boolean need) {
        page.needQuery = need;
        if (need && page.stockCodeInput.length() > 0 && page.stockCodeInput.length() < 6) {
            page.messageHandler.sendMessage(page.messageHandler.obtainMessage(WHAT_SEARCH,
                    page.search(page.stockCodeInput.getText().toString())));
        }
    }

    public static void setQuerying(RzrqTransaction page, boolean querying) {
        page.querying = querying;
    }

    /** The stock of the form; a code not in the field is put there (the watcher asks for it). */
    public static void setStockCode(RzrqTransaction page, String code) {
        page.stockCode = code;
        if (code != null && !code.equals(page.stockCodeInput.getText().toString())) {
            page.stockCodeInput.setText(code);
        }
    }

    public static void setStockItem(RzrqTransaction page, StockItem item) {
        page.stockItem = item;
        if (item == null) {
            page.stockName = null;
        }
    }

    public static void setHintShown(RzrqTransaction page, boolean hint) {
        page.setHintShown(hint);
    }

    /** Locked: the form takes no order (the stock was refused) until another code is typed. */
    public static void setInputLocked(RzrqTransaction page, boolean locked) {
        page.inputLocked = locked;
    }

    public static String getPendingMessage(RzrqTransaction page) {
        return page.pendingMessage;
    }

    public static boolean isSuppressRequest(RzrqTransaction page) {
        return page.suppressRequest;
    }

    public static void setSuppressRequest(RzrqTransaction page, boolean suppress) {
        page.suppressRequest = suppress;
    }

    public static void setPending(RzrqTransaction page, boolean pending) {
        page.pending = pending;
    }

    public static String getBuyableValue(RzrqTransaction page) {
        return page.buyableValue;
    }

    public static void setBuyableValue(RzrqTransaction page, String value) {
        page.buyableValue = value;
    }

    public static String getSellableValue(RzrqTransaction page) {
        return page.sellableValue;
    }

    public static void setSellableValue(RzrqTransaction page, String value) {
        page.sellableValue = value;
    }

    public static PriceQueryTask getPriceQueryTask(RzrqTransaction page) {
        return page.priceQueryTask;
    }

    public static void setPriceQueryTask(RzrqTransaction page, PriceQueryTask task) {
        page.priceQueryTask = task;
    }

    /** Two decimals, or three when the price is typed with three (funds). */
    public static DecimalFormat getPriceFormat(RzrqTransaction page, String price) {
        int dot = price.indexOf('.');
        return new DecimalFormat(dot >= 0 && price.length() - dot - 1 >= 3 ? "0.000" : "0.00");
    }

    public static Handler getMessageHandler(RzrqTransaction page) {
        return page.messageHandler;
    }

    public static RzrqStockQuery getStockInfoClient(RzrqTransaction page) {
        return page.stockInfoClient;
    }

    public static RzrqListRequest getPositionQuery(RzrqTransaction page) {
        return page.positionQuery;
    }

    public static RzrqListRequest getAvailableQuery(RzrqTransaction page) {
        return page.availableQuery;
    }

    public static RzrqListRequest getEntrustQuery(RzrqTransaction page) {
        return page.entrustQuery;
    }

    /** The list of the mode. */
    public static RzrqListRequest getRefresher(RzrqTransaction page) {
        return page.mode == 2 ? page.positionQuery : page.mode == 4 ? page.entrustQuery : page.availableQuery;
    }

    public static RzrqListRequest getRequestHandler(RzrqTransaction page) {
        return getRefresher(page);
    }

    public static HexinSpinnerExpandView getSpinnerView(RzrqTransaction page) {
        return page.spinnerView;
    }

    public static void setSpinnerView(RzrqTransaction page, HexinSpinnerExpandView view) {
        page.spinnerView = view;
    }

    /** Empties the form (ActionDismissClickListener's action 0). */
    public static void resetForm(RzrqTransaction page) {
        setInputLocked(page, false);
        page.clear(true);
    }
}
