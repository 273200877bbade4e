package com.evtanix.android.weituo.component.xsb;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.XinSBAmountWatcher;
import com.evtanix.optimize.ClickableDismissListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.EmptyDismissListener;
import com.evtanix.optimize.FocusSwitchListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestOnDismissListener;
import com.evtanix.optimize.XinSBStockCodeWatcher;
import com.evtanix.optimize.StringUtil;
import com.evtanix.optimize.TransactionDialogCloseListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 新三板 order page (page_weituo_xinsb_yxmr ... _cjqrmc): one of six kinds of NEEQ order, given by
 * the root's xinsbPageType: 1 意向买入, 2 意向卖出, 3 定价买入, 4 定价卖出, 5 成交确认买入, 6 成交确认卖出.
 * <ul>
 * <li>A 6-digit NEEQ code (4xxxxx/8xxxxx) asks 2950/20120 (ctrls 2102, 36640 kind) for the stock:
 * ctrl 2103 name, 3616 price and 36614 the most that can be bought or sold ("可买\n数量\n股").</li>
 * <li>The order goes to 2950/20121: ctrls 2102 code, 2127 price, 2126 amount, 36640 the kind, and
 * for 意向/成交确认 2219 the counterparty's seat and 36615 the agreement number; the answer 3004
 * says it was accepted (the form clears), 3005 why not. The holdings (XinSBChicangList) are below
 * the form.</li>
 * </ul>
 */
public class XinSBTransaction extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2950;
    public static final int PAGE_STOCK = 20120;
    public static final int PAGE_ORDER = 20121;

    public static final int TYPE_YXMR = 1;
    public static final int TYPE_YXMC = 2;
    public static final int TYPE_DJMR = 3;
    public static final int TYPE_DJMC = 4;
    public static final int TYPE_CJQRMR = 5;
    public static final int TYPE_CJQRMC = 6;

    public static final int REPLY_ACCEPTED = 3004;
    /** Shares of a NEEQ lot. */
    public static final int LOT = 1000;

    /** Formats the total of an order. */
    public DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    private final int pageType;
    private EditText stockCodeInput;
    private TextView nameView;
    private EditText priceInput;
    private EditText amountInput;
    private TextView totalAmountView;
    private TextView availableView;
    private EditText seatInput;
    private EditText agreementInput;
    private Button confirmButton;
    private XinSBChicangList chicangList;

    /** The code whose stock is shown. */
    private String stockCode;
    private String beforeText;
    /** Whether a complete code still has to be looked up. */
    private boolean codeQueryEnabled = true;

    public XinSBTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.XinSBTransaction);
        pageType = style.getInt(0, TYPE_DJMR);
        style.recycle();
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_STOCK;
        stockCodeInput = (EditText) findViewById(R.id.xinsb_stockcode_et);
        nameView = (TextView) findViewById(R.id.xinsb_stockname_tv);
        priceInput = (EditText) findViewById(R.id.xinsb_price_et);
        amountInput = (EditText) findViewById(R.id.xinsb_amount_et);
        totalAmountView = (TextView) findViewById(R.id.xinsb_total_tv);
        availableView = (TextView) findViewById(R.id.xinsb_available_tv);
        seatInput = (EditText) findViewById(R.id.xinsb_seat_et);
        agreementInput = (EditText) findViewById(R.id.xinsb_agreement_et);
        confirmButton = (Button) findViewById(R.id.xinsb_confirm_btn);
        chicangList = (XinSBChicangList) findViewById(R.id.xinsb_chicang_list);
        boolean withCounterparty = !isFixedPrice();
        findViewById(R.id.xinsb_seat_layout).setVisibility(withCounterparty ? View.VISIBLE : View.GONE);
        findViewById(R.id.xinsb_agreement_layout).setVisibility(withCounterparty ? View.VISIBLE : View.GONE);
        confirmButton.setText(isBuy() ? R.string.weituo_buy : R.string.weituo_sale);
        totalAmountView.setVisibility(View.INVISIBLE);
        stockCodeInput.addTextChangedListener(new XinSBStockCodeWatcher(this));
        amountInput.addTextChangedListener(new XinSBAmountWatcher(this));
        confirmButton.setOnClickListener(this);
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isBuy() {
        return pageType % 2 == 1;
    }

    /** 定价 orders carry no counterparty. */
    public boolean isFixedPrice() {
        return pageType == TYPE_DJMR || pageType == TYPE_DJMC;
    }

    // ---- accessors of the page's helpers ----

    public static EditText getStockCodeInput(XinSBTransaction page) {
        return page.stockCodeInput;
    }

    public static EditText getPriceInput(XinSBTransaction page) {
        return page.priceInput;
    }

    public static EditText getAmountInput(XinSBTransaction page) {
        return page.amountInput;
    }

    public static TextView getTotalAmountView(XinSBTransaction page) {
        return page.totalAmountView;
    }

    public static Button getConfirmButton(XinSBTransaction page) {
        return page.confirmButton;
    }

    /** What asks for the stock again (after a message closes). */
    public static DataReceiver getStockRequest(XinSBTransaction page) {
        return page;
    }

    public static void setBeforeText(XinSBTransaction page, String text) {
        page.beforeText = text;
    }

    public static boolean isCodeQueryEnabled(XinSBTransaction page) {
        return page.codeQueryEnabled;
    }

    public static void setCodeQueryEnabled(XinSBTransaction page, boolean enabled) {
        page.codeQueryEnabled = enabled;
    }

    public static void setStockCode(XinSBTransaction page, String code) {
        page.stockCode = code;
    }

    /** Empties the stock's data, price and amount (not the code). */
    public static void clearStockInfo(XinSBTransaction page) {
        page.stockCode = null;
        page.nameView.setText("");
        page.priceInput.setText("");
        page.amountInput.setText("");
        page.availableView.setText("");
    }

    /**
     * Asks for the stock of the code and what the page's kind of order can take (2950/20120:
     * ctrls 2102, 36640); the market is the NEEQ one.
     */
    public static void requestStockInfo(XinSBTransaction page, String code, int market) {
        page.request0(PAGE_STOCK, "ctrlcount=2\r\nctrlid_0=2102\r\nctrlvalue_0=" + code
                + "\r\nctrlid_1=36640\r\nctrlvalue_1=" + page.pageType);
    }

    /** Whether the text is made of digits only. */
    public boolean isDigital(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Whether the code is a NEEQ code: six digits starting with 4 or 8. */
    public boolean isXinSBStockCode(String code) {
        return code != null && code.length() == 6 && isDigital(code) && StringUtil.isValidCode(code);
    }

    // ---- requests and replies ----

    /** The holdings below the form load when the page shows (the page alone gets the lifecycle). */
    @Override
    public void onForeground() {
        super.onForeground();
        if (chicangList != null) {
            chicangList.request();
        }
    }

    /** Asks for the shown stock again (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        if (stockCode != null) {
            requestStockInfo(this, stockCode, 8);
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
        String name = ctrl.getCtrlContent(2103);
        if (name == null) {
            return;
        }
        nameView.setText(name);
        String price = ctrl.getCtrlContent(3616);
        if (price != null && priceInput.getText().length() == 0) {
            priceInput.setText(price);
        }
        String available = ctrl.getCtrlContent(36614);
        if (available != null) {
            String[] parts = available.split("\n");
            availableView.setText(parts.length > 2 ? parts[0] + parts[1] + parts[2] : available);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply.getName(), reply.getUrl(),
                getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransactionDialogCloseListener(this, dialog));
        if (reply.getCount() == REPLY_ACCEPTED) {
            stockCodeInput.setText("");
            clearStockInfo(this);
            dialog.setOnDismissListener(new EmptyDismissListener(this));
            if (chicangList != null) {
                chicangList.request();
            }
        } else {
            dialog.setOnDismissListener(new RequestOnDismissListener(this));
        }
        dialog.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v != confirmButton) {
            return;
        }
        String code = stockCodeInput.getText().toString();
        if (!isXinSBStockCode(code) || nameView.getText().length() == 0) {
            showError(getResources().getString(R.string.stock_not_exist), 0);
            return;
        }
        double price;
        try {
            price = Double.parseDouble(priceInput.getText().toString());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            showError(getResources().getString(R.string.weituo_price_error), 1);
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0 || amount % LOT != 0) {
            showError("委托数量须为" + LOT + "股的整数倍", 2);
            return;
        }
        if (!isFixedPrice() && seatInput.getText().length() != 6) {
            showError("请输入6位对方席位号", 0);
            return;
        }
        if ((pageType == TYPE_CJQRMR || pageType == TYPE_CJQRMC) && agreementInput.getText().length() == 0) {
            showError("请输入约定号", 0);
            return;
        }
        confirmButton.setClickable(false);
        String message = getTypeName() + "\n证券代码：" + code + "\n证券名称：" + nameView.getText()
                + "\n委托价格：" + priceInput.getText() + "\n委托数量：" + amount
                + "\n\n您确定要提交该委托吗？";
        final Dialog dialog = DialogFactory.createDialog(getContext(), "委托确认", message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.setOnDismissListener(new ClickableDismissListener(this));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new TransactionDialogCloseListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendOrder();
            }
        });
        dialog.show();
    }

    private void sendOrder() {
        StringBuilder text = new StringBuilder();
        int count = isFixedPrice() ? 4 : 6;
        text.append("ctrlcount=").append(count)
                .append("\r\nctrlid_0=2102\r\nctrlvalue_0=").append(stockCodeInput.getText())
                .append("\r\nctrlid_1=2127\r\nctrlvalue_1=").append(priceInput.getText())
                .append("\r\nctrlid_2=2126\r\nctrlvalue_2=").append(amountInput.getText())
                .append("\r\nctrlid_3=36640\r\nctrlvalue_3=").append(pageType);
        if (!isFixedPrice()) {
            text.append("\r\nctrlid_4=2219\r\nctrlvalue_4=").append(seatInput.getText())
                    .append("\r\nctrlid_5=36615\r\nctrlvalue_5=").append(agreementInput.getText());
        }
        request0(PAGE_ORDER, text.toString());
    }

    private String getTypeName() {
        String[] names = getResources().getStringArray(R.array.xinsb_order_types);
        return names[pageType - 1];
    }

    /** Shows a refusal of the input; OK moves the focus to the price (1) or the amount (2). */
    private void showError(String message, int focusTarget) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.notice), message,
                getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FocusSwitchListener(this, focusTarget, dialog));
        dialog.show();
    }
}
