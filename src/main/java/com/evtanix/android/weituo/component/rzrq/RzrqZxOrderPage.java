package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Base of the order forms of the special ("zx") quota (专项融资买入, 专项卖券还款): code, price
 * (limit, or a market order type), quantity, the quantity possible and the option box. The stock
 * and the prices go to the server's form of the page (reqtype 262144 to {@link #FRAME_ID}/
 * {@link #quotePage}: 2102 code, 2127 price); it answers with the stock (2103 name, 3616 price,
 * 69/70 limits) and the quantity possible (36614 buy, 36620 sell, "label\nN"). The page's handler
 * gets: 1 a control reply, 2 a text, 3 a code to look up again, 5 the login-first notice, 6 a code
 * chosen in the list, 7 a table, 8 a code typed.
 */
public abstract class RzrqZxOrderPage extends RzrqTablePage {

    protected static final int WHAT_CTRL = 1;
    protected static final int WHAT_TEXT = 2;
    protected static final int WHAT_LOGIN = 5;
    protected static final int WHAT_TABLE = 7;
    protected static final int WHAT_CODE_TYPED = 8;

    /** The market order types and their codes (the same for buys and sells). */
    protected static final String[] MARKET_TYPE_NAMES = {"对方最优价格", "本方最优价格", "即时成交剩余撤销", "五档即成剩撤",
        "全额成交或撤销"};
    protected static final Vector<String> MARKET_TYPE_CODES = new Vector<String>();

    static {
        for (int i = 1; i <= MARKET_TYPE_NAMES.length; i++) {
            MARKET_TYPE_CODES.add(String.valueOf(i));
        }
    }

    protected int quotePage;
    protected Handler handler;
    protected EditText codeInput;
    protected TextView nameView;
    protected EditText priceInput;
    protected TextView priceTypeView;
    protected EditText quantityInput;
    protected TextView amountView;
    protected TextView availableView;
    protected CheckBox optionCheckBox;
    protected Button submitButton;
    protected String stockName;
    protected StockItem stockItem;
    /** The quantity possible as the last answer gave it. */
    protected String availableText;
    /** The market order type chosen (index and code); no code: a limit order. */
    protected int typeIndex;
    protected String typeCode;
    /** True while a code chosen in the list is looked up (the quantity gets the focus then). */
    protected boolean codeFromList;
    private boolean codeWatched = true;
    /** The last order put on the form and its summary (sent again after an agreement). */
    private String lastForm;
    private String lastSummary;

    public RzrqZxOrderPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = createHandler();
        codeInput = (EditText) findViewById(R.id.stockcode_et);
        nameView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceInput = (EditText) findViewById(R.id.rzrq_price_et);
        priceTypeView = (TextView) findViewById(R.id.rzrq_price_type);
        quantityInput = (EditText) findViewById(R.id.rzrq_quantity_et);
        amountView = (TextView) findViewById(R.id.rzrq_amount);
        availableView = (TextView) findViewById(R.id.rzrq_buyable);
        optionCheckBox = (CheckBox) findViewById(R.id.rzrq_option_cb);
        submitButton = (Button) findViewById(R.id.rzrq_entrust);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeWatched && watchesCode() && s.length() == 6) {
                    handler.sendMessage(handler.obtainMessage(WHAT_CODE_TYPED, s.toString()));
                }
            }
        });
        // a long press goes back to a limit price
        priceTypeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setMarketType(-1);
                return true;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    /** The page's reply handler (one of its helpers). */
    protected abstract Handler createHandler();

    /** False when the page's own code watcher looks codes up. */
    protected boolean watchesCode() {
        return true;
    }

    /** The submit button: check and confirm the order. */
    protected abstract void onSubmit();

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        } else if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        }
    }

    /** Looks up the stock of a code on the server's form. */
    protected void lookUp(String code) {
        if (!checkCreditLogin(handler, WHAT_LOGIN) || code == null || code.length() != 6) {
            return;
        }
        stockItem = new StockItem();
        stockItem.setStockCode(code);
        request0(quotePage, "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    /** Puts a code into the field without looking it up a second time. */
    protected void setCodeText(String code) {
        codeWatched = false;
        codeInput.setText(code);
        codeWatched = true;
    }

    /** The query of the quantity possible: the prefix, the price typed and the code; null without them. */
    protected String quantityQuery(String prefix) {
        String price = priceInput.getText().toString();
        String code = codeInput.getText().toString();
        if (price.length() == 0 || code.length() != 6) {
            return null;
        }
        return prefix + price + "\nctrlid_1=2102\nctrlvalue_1=" + code;
    }

    /** The stock answered: name, price (unless one is typed), the quantity possible. */
    protected void showStock(CtrlDataReply reply, boolean buy) {
        if (reply.getValue(2103) != null) {
            stockName = reply.getValue(2103);
            nameView.setText(stockName);
            if (priceInput.length() == 0 && reply.getValue(3616) != null) {
                priceInput.setText(reply.getValue(3616));
            }
            (codeFromList ? quantityInput : priceInput).requestFocus();
        }
        String available = reply.getValue(buy ? 36614 : 36620);
        if (available != null) {
            String[] lines = available.split("\n");
            if (lines.length > 1) {
                availableText = lines[1].trim();
                availableView.setText((buy ? "可买" : "可卖") + availableText + "股");
                availableView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** What is wrong with the form (null: nothing); which: 1 the price, 2 the quantity, 0 the code. */
    protected String checkForm(int[] which) {
        if (codeInput.length() != 6 || stockName == null) {
            which[0] = 0;
            return getResources().getString(R.string.stock_not_exist);
        }
        if (typeCode == null) {
            try {
                if (Double.parseDouble(priceInput.getText().toString()) > 0) {
                    return quantityProblem(which);
                }
            } catch (NumberFormatException e) {
                // no price
            }
            which[0] = 1;
            return "请输入委托价格";
        }
        return quantityProblem(which);
    }

    private String quantityProblem(int[] which) {
        try {
            if (Long.parseLong(quantityInput.getText().toString()) > 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            // no quantity
        }
        which[0] = 2;
        return "请输入委托数量";
    }

    /**
     * Puts the order (code, price or market type, quantity) on the server's form; with the form
     * emptied after a confirmation, the last order again (sent once more after an agreement).
     */
    protected void sendForm() {
        if (stockName != null || lastForm == null) {
            boolean market = typeCode != null;
            lastForm = "reqtype=262144\nctrlcount=" + (market ? 4 : 3) + "\nctrlid_0=2102\nctrlvalue_0="
                    + codeInput.getText() + "\nctrlid_1=2127\nctrlvalue_1=" + (market ? "" : priceInput.getText())
                    + "\nctrlid_2=2126\nctrlvalue_2=" + quantityInput.getText()
                    + (market ? "\nctrlid_3=36846\nctrlvalue_3=" + typeCode : "");
            lastSummary = "证券代码: " + codeInput.getText() + "\n证券名称: " + stockName + "\n委托价格: "
                    + (typeCode == null ? priceInput.getText().toString() : priceTypeView.getText().toString())
                    + "\n委托数量: " + quantityInput.getText();
        }
        request0(quotePage, lastForm);
    }

    /** The summary of the order put on the form last, for its confirmation. */
    protected String orderSummary() {
        return lastSummary;
    }

    /** A market order type picked (index into the names), or the limit order again (-1). */
    protected void setMarketType(int index) {
        typeIndex = Math.max(index, 0);
        typeCode = index < 0 ? null : MARKET_TYPE_CODES.elementAt(index);
        priceInput.setEnabled(typeCode == null);
        priceTypeView.setText(index < 0 ? "限价" : MARKET_TYPE_NAMES[index]);
    }

    @Override
    public void clear(boolean all) {
        if (all) {
            setCodeText("");
            nameView.setText("");
            stockName = null;
        }
        priceInput.setText("");
        quantityInput.setText("");
        amountView.setVisibility(View.INVISIBLE);
        availableView.setVisibility(View.INVISIBLE);
    }

    /** Two decimals, or three when the price is typed with three. */
    protected static DecimalFormat priceFormat(String price) {
        int dot = price.indexOf('.');
        return new DecimalFormat(dot >= 0 && price.length() - dot - 1 >= 3 ? "0.000" : "0.00");
    }
}
