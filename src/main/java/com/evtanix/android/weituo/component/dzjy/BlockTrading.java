package com.evtanix.android.weituo.component.dzjy;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CodeInputWatcher;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageComponent;
import com.evtanix.optimize.PriceChangeRequestClient;
import com.evtanix.optimize.PriceInputWatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TradingConfirmOrderClickListener;
import com.evtanix.optimize.TradingDismissListener;
import com.evtanix.optimize.TradingFocusClickListener;
import com.evtanix.optimize.TradingMessageHandler;
import com.evtanix.optimize.TradingQueryClickListener;
import com.evtanix.optimize.TradingReconfirmClickListener;
import com.evtanix.optimize.TradingStatusHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 大宗交易 order page (page_weituo_block_trading_yxmr ... _cjqrmc): one of six kinds of block trade,
 * given by the root's tag: 1 意向买入, 2 意向卖出, 3 定价买入, 4 定价卖出, 5 成交确认买入, 6 成交确认卖出.
 * Each kind has its frame ({@link #FRAMES}); its requests go to (frame, {@link #PAGE_ORDER}):
 * <ul>
 * <li>a 6-digit code: "reqctrl=2026" ctrl 2102, answered by ctrl 2103 name, 3616 price, 69/70
 * the limits and 36614 the most that can be sold (or bought at the price); the five-level quotes
 * show beside the form;</li>
 * <li>a buy's price change: "reqctrl=2029" ctrls 2102, 2127 (PriceChangeRequestClient), ctrl
 * 36614;</li>
 * <li>the order: "reqctrl=2025" ctrls 2102, 2127 price, 2126 amount, 36640 kind, and for
 * 意向/成交确认 2219 the counterparty's seat and 36615 the agreement number; text 3016 shows the
 * terms to confirm, whose OK sends "reqctrl=2028" (TradingConfirmOrderClickListener); 3004 says
 * it was accepted, any other text why not.</li>
 * </ul>
 * The account's holdings (2601/1808) are listed below; a tap on one fills its code.
 */
public class BlockTrading extends WeituoQueryTablePage implements View.OnClickListener, PageComponent {

    /** The frame of each kind (index kind - 1). */
    public static final int[] FRAMES = {3881, 3882, 3883, 3884, 3889, 3890};
    public static final int PAGE_ORDER = 22396;
    public static final int KIND_CJQRMR = 5;
    public static final int KIND_CJQRMC = 6;

    static final int WHAT_CTRL = 1;
    static final int WHAT_TEXT = 2;
    static final int WHAT_LOGIN = 5;
    static final int REPLY_CONFIRM = 3016;

    private static final int[] HOLDING_IDS = {2102, 2103, 2125, 2147, 3616, 2122};
    private static final String[] HOLDING_NAMES = {"证券代码", "证券名称", "股份余额", "成本价", "最新价", "市值"};

    private int kind = 3;
    private EditText stockCodeInput;
    private TextView nameView;
    private EditText priceInput;
    private EditText amountInput;
    private TextView availableLabel;
    private EditText seatInput;
    private EditText agreementInput;
    private Button confirmButton;
    private StockWDMMView realTimeView;
    private PriceChangeRequestClient priceChangeClient;
    private StockInfo stockInfo;
    private String stockCode;
    private String availableAmount;

    public BlockTrading(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableWhat = 7;
        loginWhat = WHAT_LOGIN;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        try {
            kind = Integer.parseInt(String.valueOf(getTag()));
        } catch (NumberFormatException e) {
            kind = 3;
        }
        FRAME_ID = 2601;
        PAGE_ID = 1808;
        stockCodeInput = (EditText) findViewById(R.id.dzjy_stockcode_et);
        nameView = (TextView) findViewById(R.id.dzjy_stockname_tv);
        priceInput = (EditText) findViewById(R.id.dzjy_price_et);
        amountInput = (EditText) findViewById(R.id.dzjy_amount_et);
        availableLabel = (TextView) findViewById(R.id.dzjy_available_tv);
        seatInput = (EditText) findViewById(R.id.dzjy_seat_et);
        agreementInput = (EditText) findViewById(R.id.dzjy_agreement_et);
        confirmButton = (Button) findViewById(R.id.dzjy_confirm_btn);
        realTimeView = (StockWDMMView) findViewById(R.id.five_buy_sale);
        realTimeView.addStockWDMMSelectChangeListner(this);
        boolean fixedPrice = kind == 3 || kind == 4;
        findViewById(R.id.dzjy_seat_layout).setVisibility(fixedPrice ? View.GONE : View.VISIBLE);
        findViewById(R.id.dzjy_agreement_layout).setVisibility(fixedPrice ? View.GONE : View.VISIBLE);
        confirmButton.setText(isBuying(this) ? R.string.weituo_buy : R.string.weituo_sale);
        availableLabel.setVisibility(View.INVISIBLE);
        stockCodeInput.addTextChangedListener(new CodeInputWatcher(this));
        priceInput.addTextChangedListener(new PriceInputWatcher(this));
        confirmButton.setOnClickListener(this);
    }

    public int getKind() {
        return kind;
    }

    // ---- accessors of the page's helpers ----

    public static int getFrameId(BlockTrading page) {
        return FRAMES[page.kind - 1];
    }

    public static int getPageId(BlockTrading page) {
        return PAGE_ORDER;
    }

    public static int getInstanceId(BlockTrading page) {
        return page.getInstanceId();
    }

    public static boolean isBuying(BlockTrading page) {
        return page.kind % 2 == 1;
    }

    public static EditText getStockCodeInput(BlockTrading page) {
        return page.stockCodeInput;
    }

    public static EditText getPriceInput(BlockTrading page) {
        return page.priceInput;
    }

    public static EditText getAmountInput(BlockTrading page) {
        return page.amountInput;
    }

    public static Button getConfirmButton(BlockTrading page) {
        return page.confirmButton;
    }

    public static TextView getAvailableLabel(BlockTrading page) {
        return page.availableLabel;
    }

    public static String getAvailableAmount(BlockTrading page) {
        return page.availableAmount;
    }

    public static void setAvailableAmount(BlockTrading page, String amount) {
        page.availableAmount = amount;
    }

    /** The unit of the available amount. */
    public static String getAmountUnit(BlockTrading page) {
        return "股";
    }

    public static PriceChangeRequestClient getPriceChangeClient(BlockTrading page) {
        return page.priceChangeClient;
    }

    public static void setPriceChangeClient(BlockTrading page, PriceChangeRequestClient client) {
        page.priceChangeClient = client;
    }

    public static StockWDMMView getRealTimeRequester(BlockTrading page) {
        return page.realTimeView;
    }

    public static Handler getHandler(BlockTrading page) {
        return page.handler;
    }

    public static void setStockCode(BlockTrading page, String code) {
        page.stockCode = code;
    }

    public static void setStockInfo(BlockTrading page, StockInfo info) {
        page.stockInfo = info;
        if (info != null) {
            page.realTimeView.setStockInfo(info);
            page.realTimeView.request();
        } else {
            page.realTimeView.requestStopRealTimeData();
        }
    }

    /** Asks for the stock of the code ("reqctrl=2026"). */
    public static void requestStockInfo(BlockTrading page, String code) {
        page.request0(getFrameId(page), PAGE_ORDER, "reqctrl=2026\r\nctrlcount=1\r\nctrlid_0=2102\r\nctrlvalue_0=" + code);
    }

    /**
     * The text asking what a buy can take at the typed price ("reqctrl=2029"), or null without
     * a full code and a price.
     */
    public static String getPriceRequestText(BlockTrading page, boolean buy) {
        String code = page.stockCodeInput.getText().toString();
        String price = page.priceInput.getText().toString();
        if (code.length() != 6 || price.length() == 0 || !buy) {
            return null;
        }
        return "reqctrl=2029\r\nctrlcount=2\r\nctrlid_0=2102\r\nctrlvalue_0=" + code
                + "\r\nctrlid_1=2127\r\nctrlvalue_1=" + price;
    }

    /** After the confirm went out: the button waits for the answer. */
    public static void handleOrderSent(BlockTrading page) {
        page.availableLabel.setVisibility(View.INVISIBLE);
    }

    /** The stock's data (handler message 1). */
    public static void handleCtrlData(BlockTrading page, CtrlDataReply ctrl) {
        String name = ctrl.getCtrlContent(2103);
        if (name != null) {
            page.nameView.setText(name);
            setStockInfo(page, new StockInfo(name, page.stockCode));
            String price = ctrl.getCtrlContent(3616);
            if (price != null && page.priceInput.getText().length() == 0) {
                page.priceInput.setText(price);
            }
        }
        String available = ctrl.getCtrlContent(36614);
        if (available != null) {
            page.availableAmount = available;
            page.availableLabel.setText((isBuying(page) ? "可买量" : "可卖量") + available + getAmountUnit(page));
            page.availableLabel.setVisibility(View.VISIBLE);
        }
    }

    /** The terms of an order to confirm (text 3016). */
    public static void handleTextMessage(BlockTrading page, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), reply.getName(), reply.getUrl(),
                page.getResources().getString(R.string.button_cancel), page.getResources().getString(R.string.button_ok));
        dialog.setOnDismissListener(new TradingDismissListener(page));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TradingConfirmOrderClickListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new TradingFocusClickListener(page, 0, dialog));
        dialog.show();
    }

    /** A check of the code before an order: a message, whose OK looks the code up again. */
    public static void showQueryResult(BlockTrading page, TradingStatusHolder holder) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), page.getResources().getString(R.string.notice),
                TradingStatusHolder.getMessage(holder), page.getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TradingQueryClickListener(page, dialog));
        dialog.show();
    }

    /** Empties the form: the stock's data, price and amount; with all the code too. */
    public void clear(boolean all) {
        if (all) {
            stockCode = null;
            stockCodeInput.setText("");
        }
        nameView.setText("");
        priceInput.setText("");
        amountInput.setText("");
        availableLabel.setVisibility(View.INVISIBLE);
        availableAmount = null;
    }

    // ---- requests and replies ----

    @Override
    protected Handler createHandler() {
        return new TradingMessageHandler(this);
    }

    @Override
    protected void handleTable(FundResponse reply) {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = HOLDING_IDS;
        columns.names = HOLDING_NAMES;
        fillModel(columns, reply);
        header.setModel(columns);
        header.setValues(HOLDING_NAMES, HOLDING_IDS);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void receive(final Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        } else if (response instanceof FundResponse) {
            post(new Runnable() {
                @Override
                public void run() {
                    handleTable((FundResponse) response);
                }
            });
        }
    }

    @Override
    public void showMsgDialog(int type, String msg, boolean refresh) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                msg == null ? "" : msg, getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TradingReconfirmClickListener(this, dialog, refresh));
        dialog.show();
    }

    /** A tapped level of the five-level quotes fills the price. */
    @Override
    public void notifySelectPrice(String price) {
        priceInput.setText(price);
    }

    /** A tap on a holding fills its code. */
    @Override
    public void notifyItemClick(int position) {
        String code = getValueById(position, 2102);
        if (code != null) {
            clear(true);
            stockCodeInput.setText(code);
        }
    }

    @Override
    public void onBackground() {
        realTimeView.requestStopRealTimeData();
    }

    @Override
    public void onRemove() {
        if (priceChangeClient != null) {
            priceChangeClient.cancel();
        }
        super.onRemove();
    }

    @Override
    public void onClick(View v) {
        if (v != confirmButton) {
            return;
        }
        String error = null;
        int focus = 0;
        long amount = 0;
        double price = 0;
        try {
            price = Double.parseDouble(priceInput.getText().toString());
        } catch (NumberFormatException e) {
            price = 0;
        }
        try {
            amount = Long.parseLong(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (stockCodeInput.getText().length() != 6 || nameView.getText().length() == 0) {
            TradingStatusHolder holder = new TradingStatusHolder(this);
            TradingStatusHolder.setCode(holder, 0);
            TradingStatusHolder.setMessage(holder, getResources().getString(R.string.stock_not_exist));
            handler.sendMessage(handler.obtainMessage(4, holder));
            return;
        } else if (price <= 0) {
            error = getResources().getString(R.string.weituo_price_error);
            focus = 1;
        } else if (amount <= 0) {
            error = getResources().getString(R.string.weituo_amount_error);
            focus = 2;
        } else if (kind != 3 && kind != 4 && seatInput.getText().length() != 6) {
            error = "请输入6位对方席位号";
        } else if ((kind == KIND_CJQRMR || kind == KIND_CJQRMC) && agreementInput.getText().length() == 0) {
            error = "请输入约定号";
        }
        if (error != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.notice), error,
                    getResources().getString(R.string.ok_str));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new TradingFocusClickListener(this, focus, dialog));
            dialog.show();
            return;
        }
        confirmButton.setClickable(false);
        StringBuilder text = new StringBuilder("reqctrl=2025");
        boolean counterparty = kind != 3 && kind != 4;
        text.append("\r\nctrlcount=").append(counterparty ? 6 : 4)
                .append("\r\nctrlid_0=2102\r\nctrlvalue_0=").append(stockCodeInput.getText())
                .append("\r\nctrlid_1=2127\r\nctrlvalue_1=").append(priceInput.getText())
                .append("\r\nctrlid_2=2126\r\nctrlvalue_2=").append(amount)
                .append("\r\nctrlid_3=36640\r\nctrlvalue_3=").append(kind);
        if (counterparty) {
            text.append("\r\nctrlid_4=2219\r\nctrlvalue_4=").append(seatInput.getText())
                    .append("\r\nctrlid_5=36615\r\nctrlvalue_5=").append(agreementInput.getText());
        }
        request0(getFrameId(this), PAGE_ORDER, text.toString());
    }
}
