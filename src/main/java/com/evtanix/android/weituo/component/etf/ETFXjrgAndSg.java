package com.evtanix.android.weituo.component.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.BaseDataComponent;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.EtfDismissClickListener;
import com.evtanix.optimize.EtfDismissListener;
import com.evtanix.optimize.EtfQuoteHandler;
import com.evtanix.optimize.EtfRequestClickListener;
import com.evtanix.optimize.EtfWxConfirmClickListener;
import com.evtanix.optimize.EtfXjrgAndSgCodeWatcher;
import com.evtanix.optimize.EtfXjrgAndSgFundCodeWatcher;
import com.evtanix.optimize.EtfXjrgAndSgQueryCallback;
import com.evtanix.optimize.EtfXjrgAndSgReviseCallback;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * ETF subscription and purchase (frame 3661; the business as a type 5 parameter): 3662 cash
 * subscription online, 3663 purchase, 3667 cash subscription offline, 3668 stock subscription
 * offline and 3677 the fast offline stock subscription. A 6-digit code is looked up (page 22330
 * with the business in 32657: 2607 name, 2122 price; for a stock subscription page 22340 with the
 * stock's ETF and the stocks given so far on page 22334, and with the ETF code page 22339 the
 * amount it is worth). The available funds come from 2605/1807. An order is confirmed and sent
 * (22325 online subscription, 22326 purchase, 22327 offline: 36676 code, 36719 amount, 36714
 * price, 2167 the business).
 */
public class ETFXjrgAndSg extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3661;

    /** The stocks of a stock subscription (the form's table), or null. */
    public ETFGPRG callback;
    private int businessType = 3662;
    private EditText codeEdit;
    private EditText fundCodeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView fundNameView;
    private TextView priceView;
    private View priceRow;
    private TextView revisePriceView;
    private TextView resultView;
    private View resultRow;
    private TextView extraView;
    private View extraRow;
    private TextView infoView;
    private View infoLayout;
    private String priceValue;
    private String startPoint;
    private String unitValue;
    private String revisePrice = "0";
    private String extraPrice;
    private BaseDataComponent queryHandler;
    private BaseDataComponent queryCallback;
    private BaseDataComponent fundCallback;

    public ETFXjrgAndSg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.etf_code);
        fundCodeEdit = (EditText) findViewById(R.id.etf_fund_code);
        amountEdit = (EditText) findViewById(R.id.etf_amount);
        nameView = (TextView) findViewById(R.id.etf_name);
        fundNameView = (TextView) findViewById(R.id.etf_fund_name);
        priceView = (TextView) findViewById(R.id.etf_price);
        priceRow = findViewById(R.id.etf_price_row);
        revisePriceView = (TextView) findViewById(R.id.etf_revise_price);
        resultView = (TextView) findViewById(R.id.etf_result);
        resultRow = findViewById(R.id.etf_result_row);
        extraView = (TextView) findViewById(R.id.etf_extra);
        extraRow = findViewById(R.id.etf_extra_row);
        infoView = (TextView) findViewById(R.id.etf_info);
        infoLayout = findViewById(R.id.etf_info_layout);
        callback = (ETFGPRG) findViewById(R.id.etf_gprg);
        codeEdit.addTextChangedListener(new EtfXjrgAndSgCodeWatcher(this));
        fundCodeEdit.addTextChangedListener(new EtfXjrgAndSgFundCodeWatcher(this));
        findViewById(R.id.etf_submit).setOnClickListener(this);
        queryHandler = new EtfQuoteHandler(this);
        queryCallback = new EtfXjrgAndSgQueryCallback(this);
        fundCallback = new EtfXjrgAndSgReviseCallback(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            businessType = (Integer) param.getValue();
        }
        boolean stock = isStockSubscription();
        findViewById(R.id.etf_fund_row).setVisibility(stock ? VISIBLE : GONE);
        if (callback != null) {
            callback.setVisibility(stock ? VISIBLE : GONE);
        }
        codeEdit.setHint(stock ? "请输入股票代码" : "请输入基金代码");
        amountEdit.setHint(businessType == 3663 ? "请输入申购数量" : "请输入认购数量");
    }

    private boolean isStockSubscription() {
        return businessType == 3668 || businessType == 3677;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        queryHandler.request();
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String name = reply.getValue(2607);
        nameView.setText(name == null ? "" : name);
        priceValue = reply.getValue(2122);
        if (priceValue != null) {
            priceView.setText(priceValue);
            priceRow.setVisibility(VISIBLE);
        }
        startPoint = reply.getValue(2123);
        unitValue = reply.getValue(2124);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl()).setPositiveButton("确定", new EtfDismissClickListener(this)).create();
        dialog.setOnDismissListener(new EtfDismissListener(this));
        dialog.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        String code = codeEdit.getText().toString();
        String amount = amountEdit.getText().toString().trim();
        if (code.length() != 6) {
            showNotice("请输入正确的代码");
            return;
        }
        long count;
        try {
            count = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            showNotice("请输入正确的数量");
            return;
        }
        long start = parse(startPoint);
        long unit = parse(unitValue);
        if (start > 0 && count < start) {
            showNotice("数量不能少于认购起点" + start);
            return;
        }
        if (unit > 0 && count % unit != 0) {
            showNotice("数量须为" + unit + "的整数倍");
            return;
        }
        String name = nameView.getText().toString();
        StringBuilder message = new StringBuilder("代码：").append(code).append("\n名称：").append(name)
                .append("\n数量：").append(amount);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("委托确认")
                .setNegativeButton("取消", new EtfDismissClickListener(this));
        if (businessType == 3662 || businessType == 3663) {
            builder.setMessage(message.append("\n是否确认以上委托？"))
                    .setPositiveButton("确定", new EtfRequestClickListener(this, code, amount,
                            businessType == 3662 ? 22325 : 22326));
        } else {
            String price = priceValue == null ? "" : priceValue;
            builder.setMessage(message.append("\n价格：").append(price).append("\n是否确认以上委托？"))
                    .setPositiveButton("确定", new EtfWxConfirmClickListener(this, code, price, amount));
        }
        builder.show();
    }

    private void showNotice(String text) {
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(text).setPositiveButton("确定", null).show();
    }

    private static long parse(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        queryHandler.onRemove();
        queryCallback.onRemove();
        fundCallback.onRemove();
        if (callback != null) {
            callback.onRemove();
        }
    }

    public static EditText getAmountEdit(ETFXjrgAndSg page) {
        return page.amountEdit;
    }

    public static EditText getInputView(ETFXjrgAndSg page) {
        return page.amountEdit;
    }

    public static EditText getFundCodeEdit(ETFXjrgAndSg page) {
        return page.fundCodeEdit;
    }

    public static int getBusinessType(ETFXjrgAndSg page) {
        return page.businessType;
    }

    public static int getPageType(ETFXjrgAndSg page) {
        return page.businessType;
    }

    public static String getBuyStartValue(ETFXjrgAndSg page) {
        return page.startPoint;
    }

    public static void setStartPoint(ETFXjrgAndSg page, String value) {
        page.startPoint = value;
    }

    public static String getBuyUnitValue(ETFXjrgAndSg page) {
        return page.unitValue;
    }

    public static void setUnitValue(ETFXjrgAndSg page, String value) {
        page.unitValue = value;
    }

    /** The business code sent in 2167. */
    public static String getCommonParam(ETFXjrgAndSg page) {
        switch (page.businessType) {
        case 3662:
            return "wsxjrg";
        case 3663:
            return "wssg";
        case 3667:
            return "wxxjrg";
        default:
            return "wxgprg";
        }
    }

    /** The price of the order when the broker asks for one (setting etf_gprg_is_need_price), else null. */
    public static String getExtraParam(ETFXjrgAndSg page) {
        return RequestDispatcher.getSettings().getInt("etf_gprg_is_need_price", 0) == 10000 ? page.extraPrice : null;
    }

    public static String getExtraPriceValue(ETFXjrgAndSg page) {
        return page.extraPrice;
    }

    public static void setExtraPrice(ETFXjrgAndSg page, String value) {
        page.extraPrice = value;
    }

    public static View getExtraRow(ETFXjrgAndSg page) {
        return page.extraRow;
    }

    public static TextView getExtraView(ETFXjrgAndSg page) {
        return page.extraView;
    }

    public static BaseDataComponent getFundCallback(ETFXjrgAndSg page) {
        return page.fundCallback;
    }

    public static BaseDataComponent getQueryCallback(ETFXjrgAndSg page) {
        return page.queryCallback;
    }

    public static BaseDataComponent getQueryHandler(ETFXjrgAndSg page) {
        return page.queryHandler;
    }

    public static TextView getFundNameView(ETFXjrgAndSg page) {
        return page.fundNameView;
    }

    public static void setFundName(ETFXjrgAndSg page, String name) {
        page.fundNameView.setText(name);
    }

    public static View getInfoLayout(ETFXjrgAndSg page) {
        return page.infoLayout;
    }

    public static TextView getInfoView(ETFXjrgAndSg page) {
        return page.infoView;
    }

    public static TextView getNameView(ETFXjrgAndSg page) {
        return page.nameView;
    }

    public static View getPriceRow(ETFXjrgAndSg page) {
        return page.priceRow;
    }

    public static TextView getPriceView(ETFXjrgAndSg page) {
        return page.priceView;
    }

    public static void setPriceValue(ETFXjrgAndSg page, String value) {
        page.priceValue = value;
    }

    public static View getResultRow(ETFXjrgAndSg page) {
        return page.resultRow;
    }

    public static TextView getResultView(ETFXjrgAndSg page) {
        return page.resultView;
    }

    public static TextView getRevisePriceView(ETFXjrgAndSg page) {
        return page.revisePriceView;
    }

    public static void setRevisePrice(ETFXjrgAndSg page, String value) {
        page.revisePrice = value;
    }

    /** What the stocks given are worth in the ETF (the revise value). */
    public static String getReviseValue(ETFXjrgAndSg page) {
        return page.revisePrice;
    }

    /** The ETF the stocks are given for (the fund code). */
    public static String getSelectedCode(ETFXjrgAndSg page) {
        return page.fundCodeEdit.getText().toString();
    }
}
