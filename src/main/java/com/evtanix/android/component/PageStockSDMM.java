package com.evtanix.android.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SdmmHandler;
import com.evtanix.optimize.StockInfo;

/**
 * Quick buy and sell of the stock page's stock (闪电买卖, webid "sdmm"): price and quantity, then
 * a buy (2682/1805) or sell (2604/1805) order with ctrls 2102 code, 2127 price, 2126 quantity.
 * A progress dialog (SdmmHandler, message 13) shows until the server's answer, which is then shown
 * below the buttons.
 */
public class PageStockSDMM extends LinearLayout implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    static final int FRAME_BUY = 2682;
    static final int FRAME_SELL = 2604;
    static final int PAGE_ORDER = 1805;
    static final int SHOW_PROGRESS = 13;
    static final int DISMISS_PROGRESS = 14;

    private final Handler handler = new SdmmHandler(this);
    private StockInfo stockInfo;
    private TextView stockView;
    private EditText priceInput;
    private EditText amountInput;
    private Button buyButton;
    private Button sellButton;
    private TextView resultView;

    public PageStockSDMM(Context context) {
        super(context);
        init();
    }

    public PageStockSDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        stockView = new TextView(getContext());
        addView(stockView);
        priceInput = new EditText(getContext());
        priceInput.setHint("委托价格");
        priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(priceInput);
        amountInput = new EditText(getContext());
        amountInput.setHint("委托数量");
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(amountInput);
        LinearLayout buttons = new LinearLayout(getContext());
        buyButton = new Button(getContext());
        buyButton.setText("买入");
        buyButton.setOnClickListener(this);
        buttons.addView(buyButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sellButton = new Button(getContext());
        sellButton.setText("卖出");
        sellButton.setOnClickListener(this);
        buttons.addView(sellButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
        resultView = new TextView(getContext());
        addView(resultView);
    }

    @Override
    public void onClick(View v) {
        String price = priceInput.getText().toString().trim();
        String amount = amountInput.getText().toString().trim();
        if (stockInfo == null || stockInfo.stockCode == null) {
            resultView.setText("请先选择股票");
            return;
        }
        if (price.length() == 0 || amount.length() == 0) {
            resultView.setText("请输入委托价格和数量");
            return;
        }
        boolean buy = v == buyButton;
        Message msg = handler.obtainMessage(SHOW_PROGRESS);
        Bundle bundle = new Bundle();
        bundle.putString("progressDialigTitle", buy ? "闪电买入" : "闪电卖出");
        bundle.putString("progressDialigBody", "正在提交委托，请稍候...");
        msg.setData(bundle);
        handler.sendMessage(msg);
        try {
            RequestDispatcher.sendRequestDefault(buy ? FRAME_BUY : FRAME_SELL, PAGE_ORDER,
                    RequestRegistry.getInstanceId(this),
                    "ctrlcount=3\r\nctrlid_0=2102\r\nctrlvalue_0=" + stockInfo.stockCode
                            + "\r\nctrlid_1=2127\r\nctrlvalue_1=" + price
                            + "\r\nctrlid_2=2126\r\nctrlvalue_2=" + amount);
        } catch (RequestException e) {
            Logger.logError("PageStockSDMM", e.getMessage());
            handler.sendEmptyMessage(DISMISS_PROGRESS);
            resultView.setText("委托提交失败，请重试");
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        final MessageResponse reply = (MessageResponse) response;
        handler.sendEmptyMessage(DISMISS_PROGRESS);
        post(new Runnable() {
            public void run() {
                resultView.setText(reply.getContent());
            }
        });
    }

    @Override
    public void request() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
            stockView.setText(stockInfo.stockName + " " + stockInfo.stockCode);
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
