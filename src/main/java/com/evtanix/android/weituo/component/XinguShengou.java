package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.XinguShengouHideKeyboardTask;
import com.evtanix.optimize.ItemData;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.XinguShengouAmountWatcher;
import com.evtanix.optimize.XinguShengouAnimationListener;
import com.evtanix.optimize.XinguShengouCancelListener;
import com.evtanix.optimize.XinguShengouCloseListener;
import com.evtanix.optimize.XinguShengouCodeWatcher;
import com.evtanix.optimize.XinguShengouConfirmListener;
import com.evtanix.optimize.XinguShengouDialogClickListener;
import com.evtanix.optimize.XinguShengouDismissCallback;
import com.evtanix.optimize.XinguShengouFocusListener;
import com.evtanix.optimize.XinguShengouHandler;
import com.evtanix.optimize.XinguShengouHelper;
import com.evtanix.optimize.XinguShengouNoopListener;
import com.evtanix.optimize.XinguShengouPriceClient;
import com.evtanix.optimize.XinguShengouPriceWatcher;
import com.evtanix.optimize.XinguShengouSearchAdapter;
import com.evtanix.optimize.XinguShengouViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 新股申购 (frame 3848, page_weituo_xingu_shengou): subscribes a new share of today.
 * <ul>
 * <li>The page lists today's new shares (3055/20433, a table: 2102 code, 2103 name, 2127 price,
 * 2131 limit); a tap fills the code.</li>
 * <li>A 6-digit code asks 3055/20431 (ctrl 2102) for the share: a ctrl reply with 2103 name, 2127
 * the issue price, 69/70 the price limits, 2131 the subscription limit and 2130 the most the
 * account may subscribe; a text reply says why not.</li>
 * <li>The price asks 3055/20432 how many shares can be subscribed (XinguShengouPriceClient).</li>
 * <li>申购 checks the code, price and amount, asks for confirmation and sends 3055/1835 (ctrls
 * 2102 code, 2127 price, 2126 amount); the text answer (3004 accepted) is shown.</li>
 * </ul>
 */
public class XinguShengou extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, View.OnClickListener {

    public static final int FRAME_ID = 3055;
    public static final int PAGE_SUBSCRIBE = 1835;
    public static final int PAGE_SHARE = 20431;
    public static final int PAGE_LIST = 20433;
    public static final int CTRL_CODE = 2102;
    public static final int CTRL_NAME = 2103;
    public static final int CTRL_PRICE = 2127;
    public static final int CTRL_AMOUNT = 2126;
    public static final int CTRL_LIMIT_UP = 69;
    public static final int CTRL_LIMIT_DOWN = 70;
    public static final int CTRL_MOST = 2130;
    public static final int CTRL_UPPER_LIMIT = 2131;
    /** The answer of an accepted subscription. */
    public static final int REPLY_ACCEPTED = 3004;
    /** The answer "log in first". */
    public static final int REPLY_LOGIN_FIRST = 3000;

    /** Format of the money total (price x amount). */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private final XinguShengouHandler handler = new XinguShengouHandler(this);
    private EditText codeInput;
    private TextView nameView;
    private EditText priceInput;
    private TextView lowLimitView;
    private TextView highLimitView;
    private EditText amountInput;
    private Button buyButton;
    private Button submitButton;
    private Button commitButton;
    private TextView amountTotalView;
    private TextView hintView;
    private TextView statusView;
    private View closeView;
    private LinearLayout searchLayout;
    private XinguShengouSearchAdapter searchAdapter;
    private XinguShengouViewHolder[] keyboards;

    private XinguShengouPriceClient priceClient;
    /** The buyable amount the price query answered. */
    private String priceString;
    /** The code text (see XinguShengouCodeWatcher); at a submission, the order text. */
    private String codeValue;
    private String lowLimit;
    private String highLimit;
    /** The subscription limit and the most the account may subscribe, of the share shown. */
    private String upperLimit;
    private String most;
    /** The code whose share is shown (or asked for). */
    private String currentCode;
    /** True from a subscription's confirmation until its answer. */
    private volatile boolean loading;

    public XinguShengou(Context context) {
        super(context);
    }

    public XinguShengou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.xgsg_code);
        nameView = (TextView) findViewById(R.id.xgsg_name);
        priceInput = (EditText) findViewById(R.id.xgsg_price);
        lowLimitView = (TextView) findViewById(R.id.xgsg_low_limit);
        highLimitView = (TextView) findViewById(R.id.xgsg_high_limit);
        amountInput = (EditText) findViewById(R.id.xgsg_amount);
        buyButton = (Button) findViewById(R.id.xgsg_buy_able);
        submitButton = (Button) findViewById(R.id.xgsg_upper_limit);
        commitButton = (Button) findViewById(R.id.xgsg_commit);
        amountTotalView = (TextView) findViewById(R.id.xgsg_amount_total);
        hintView = (TextView) findViewById(R.id.xgsg_hint);
        statusView = (TextView) findViewById(R.id.xgsg_status);
        closeView = findViewById(R.id.xgsg_search_close);
        searchLayout = (LinearLayout) findViewById(R.id.stock_search);

        XinguShengouCodeWatcher codeWatcher = new XinguShengouCodeWatcher(this);
        codeInput.addTextChangedListener(codeWatcher);
        codeInput.addTextChangedListener(new XinguShengouCodeRequest(this));
        priceInput.addTextChangedListener(new XinguShengouPriceWatcher(this));
        amountInput.addTextChangedListener(new XinguShengouAmountWatcher(this));

        // The in-app keyboards of the three fields: digits for the code, with a point for the
        // price and the amount.
        EditText[] fields = {codeInput, priceInput, amountInput};
        int[] types = {ItemData.TYPE_CODE, ItemData.TYPE_PRICE, ItemData.TYPE_AMOUNT};
        keyboards = new XinguShengouViewHolder[fields.length];
        for (int i = 0; i < fields.length; i++) {
            XinguShengouViewHolder holder = new XinguShengouViewHolder(this, codeWatcher);
            holder.view = fields[i];
            holder.position = i;
            holder.data = new ItemData(getContext(), types[i]);
            holder.data.attach(fields[i]);
            keyboards[i] = holder;
            fields[i].setOnFocusChangeListener(new KeyboardFocus(holder));
        }

        searchAdapter = new XinguShengouSearchAdapter(this);
        ListView searchList = (ListView) findViewById(R.id.xgsg_search_list);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XinguShengouHelper picked = new XinguShengouHelper(XinguShengou.this);
                XinguShengouHelper.setIntValue(picked, position);
                XinguShengouHelper.setStringValue(picked, searchAdapter.getCode(position));
                handler.obtainMessage(10, picked).sendToTarget();
            }
        });
        closeView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /** Shows the keyboard of a field while it has the focus. */
    private static final class KeyboardFocus implements View.OnFocusChangeListener {
        private final XinguShengouViewHolder holder;

        KeyboardFocus(XinguShengouViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                holder.data.show(true, v.getContext());
            }
        }
    }

    /** Asks for the share once the code has 6 digits. */
    private static final class XinguShengouCodeRequest implements android.text.TextWatcher {
        private final XinguShengou page;

        XinguShengouCodeRequest(XinguShengou page) {
            this.page = page;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            page.onCodeChanged(s.toString());
        }
    }

    private void onCodeChanged(String code) {
        if (code.length() == 6 && !code.equals(currentCode)) {
            currentCode = code;
            send(PAGE_SHARE, "ctrlcount=1\nctrlid_0=" + CTRL_CODE + "\nctrlvalue_0=" + code);
        } else if (code.length() < 6) {
            currentCode = null;
        }
    }

    public int getInstanceId() {
        try {
            return RequestRegistry.register(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    private void send(int pageId, String text) {
        RequestDispatcher.sendRequestDefault(FRAME_ID, pageId, getInstanceId(), text);
    }

    /** Loads today's new shares (or opens the trading login when nobody is logged in). */
    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            handler.sendEmptyMessage(5);
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        send(PAGE_LIST, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.obtainMessage(1, response).sendToTarget();
        } else if (response instanceof FundResponse) {
            handler.obtainMessage(7, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            MessageResponse reply = (MessageResponse) response;
            if (reply.getCount() == REPLY_LOGIN_FIRST) {
                handler.sendEmptyMessage(5);
            } else if (reply.getCount() == REPLY_ACCEPTED) {
                handler.obtainMessage(8, reply.getUrl()).sendToTarget();
                handler.obtainMessage(2, reply).sendToTarget();
            } else if (loading) {
                // the answer to a subscription
                handler.obtainMessage(8, reply.getUrl()).sendToTarget();
                handler.obtainMessage(2, reply).sendToTarget();
            } else {
                // the answer to a share query
                handler.obtainMessage(9, reply).sendToTarget();
            }
        }
    }

    /**
     * Empties the form: the share's data, price and amount; with all, the code too.
     */
    public void clear(boolean all) {
        if (all) {
            currentCode = null;
            codeInput.setText(null);
        }
        nameView.setText("股票名称");
        lowLimitView.setText("跌停价");
        highLimitView.setText("涨停价");
        priceInput.setText(null);
        amountInput.setText(null);
        amountTotalView.setText(null);
        amountTotalView.setVisibility(View.INVISIBLE);
        buyButton.setText("可买");
        submitButton.setText(R.string.xgsg_sgsx);
        clearQuoteState(this);
    }

    @Override
    public void onClick(View v) {
        if (v == commitButton) {
            submit();
        } else if (v == buyButton || v == submitButton) {
            // 可买 / 申购上限: that amount goes into the amount field
            String amount = v == buyButton ? priceString : (most != null ? most : upperLimit);
            if (!TextUtils.isEmpty(amount)) {
                XinguShengouHelper fill = new XinguShengouHelper(this);
                XinguShengouHelper.setStringValue(fill, amount);
                handler.obtainMessage(4, fill).sendToTarget();
            }
        } else if (v == closeView) {
            hideSearch(false);
        }
    }

    /** Hides the list of today's shares (fading out); focus goes to the amount if asked. */
    private void hideSearch(boolean focusAmount) {
        if (searchLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        fade.setAnimationListener(new XinguShengouAnimationListener(this, searchLayout, focusAmount));
        searchLayout.startAnimation(fade);
    }

    private void submit() {
        if (loading) {
            return;
        }
        String code = codeInput.getText().toString().trim();
        String price = priceInput.getText().toString().trim();
        String amount = amountInput.getText().toString().trim();
        if (code.length() != 6) {
            showNotice(getResources().getString(code.length() == 0
                    ? R.string.weituo_code_empty : R.string.weituo_code_error), 0);
            return;
        }
        if (price.length() == 0) {
            showNotice(getResources().getString(R.string.weituo_price_empty), 1);
            return;
        }
        long shares;
        try {
            shares = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            shares = 0;
        }
        if (amount.length() == 0 || shares <= 0) {
            showNotice(getResources().getString(amount.length() == 0
                    ? R.string.weituo_amount_empty : R.string.weituo_amount_error), 2);
            return;
        }
        setCodeValue(this, "ctrlcount=3\nctrlid_0=" + CTRL_CODE + "\nctrlvalue_0=" + code
                + "\nctrlid_1=" + CTRL_PRICE + "\nctrlvalue_1=" + price
                + "\nctrlid_2=" + CTRL_AMOUNT + "\nctrlvalue_2=" + shares);
        new AlertDialog.Builder(getContext())
                .setTitle("申购确认")
                .setMessage("申购代码：" + code + "\n证券名称：" + nameView.getText() + "\n申购价格：" + price
                        + "\n申购数量：" + shares + "\n确认申购吗？")
                .setPositiveButton(R.string.button_ok, new XinguShengouConfirmListener(this) {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        loading = true;
                        handler.obtainMessage(6, "申购委托已提交，请稍候").sendToTarget();
                        super.onClick(dialog, which);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new XinguShengouCancelListener(this))
                .show();
    }

    /** A refused input: the notice's button moves the focus to the field (1 price, 2 amount). */
    private void showNotice(String text, int focus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(text);
        if (focus == 0) {
            builder.setPositiveButton(R.string.button_ok, new XinguShengouNoopListener(this));
        } else {
            builder.setPositiveButton(R.string.button_ok, new XinguShengouFocusListener(this, focus));
        }
        builder.show();
    }

    /** A result dialog; the list's close view waits until it is gone. */
    private void showResult(String title, String text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title, text, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(
                new XinguShengouDialogClickListener(this, 0, dialog));
        dialog.setOnDismissListener(new XinguShengouDismissCallback(this));
        closeView.setClickable(false);
        dialog.show();
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        setStatusText(this, null);
    }

    @Override
    public void onBackground() {
        for (XinguShengouViewHolder holder : keyboards) {
            holder.data.hide();
        }
        post(new XinguShengouHideKeyboardTask(this, codeInput));
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
        if (priceClient != null) {
            RequestRegistry.unregister(priceClient);
        }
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

    /** A share handed over by the opening page (type 21 or 1 parameter) fills the code. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            String code = ((StockInfo) param.getValue()).stockCode;
            if (!TextUtils.isEmpty(code)) {
                clear(true);
                codeInput.setText(code);
            }
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle("新股申购");
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    // ---- replies (on the UI thread, from XinguShengouHandler) ----

    /** The share of the code: name, issue price, limits. */
    public static void handlePriceResponse(XinguShengou page, CtrlDataReply reply) {
        String name = reply.getCtrlContent(CTRL_NAME);
        if (name == null) {
            return;
        }
        page.nameView.setText(name);
        page.lowLimit = reply.getCtrlContent(CTRL_LIMIT_DOWN);
        page.highLimit = reply.getCtrlContent(CTRL_LIMIT_UP);
        page.lowLimitView.setText("跌停价 " + (page.lowLimit == null ? "--" : page.lowLimit));
        page.highLimitView.setText("涨停价 " + (page.highLimit == null ? "--" : page.highLimit));
        page.upperLimit = reply.getCtrlContent(CTRL_UPPER_LIMIT);
        page.most = reply.getCtrlContent(CTRL_MOST);
        if (page.upperLimit != null) {
            page.submitButton.setText(page.getResources().getString(R.string.xgsg_sgsx)
                    + page.upperLimit + "股");
        }
        String price = reply.getCtrlContent(CTRL_PRICE);
        if (price != null) {
            page.priceInput.setText(price);
        }
        page.hintView.setText(null);
    }

    /** The answer to a subscription. */
    public static void handleNewsResponse(XinguShengou page, MessageResponse reply) {
        if (reply.getCount() == REPLY_ACCEPTED) {
            page.clear(true);
            page.send(PAGE_LIST, "");
        }
        page.showResult(reply.getName(), reply.getUrl());
    }

    /** An amount to put in the amount field (可买 / 申购上限). */
    public static void handleStockResponse(XinguShengou page, XinguShengouHelper amount) {
        page.amountInput.setText(XinguShengouHelper.getStringValue(amount));
        page.amountInput.setSelection(page.amountInput.getText().length());
    }

    /** A text answer to a share query: the share can't be subscribed. */
    public static void handleNewsItem(XinguShengou page, MessageResponse reply) {
        Message msg = page.handler.obtainMessage(3, reply.getUrl());
        page.handler.sendMessage(msg);
    }

    /** A share picked from today's list: its code goes into the code field. */
    public static void handleStockItem(XinguShengou page, XinguShengouHelper picked) {
        String code = XinguShengouHelper.getStringValue(picked);
        if (code != null) {
            page.clear(true);
            page.codeInput.setText(code);
            page.hideSearch(true);
        }
    }

    /** Today's new shares into the list above the form. */
    public static void applySearchResults(XinguShengou page, FundResponse table) {
        page.searchAdapter.setRows(table.getData(CTRL_CODE), table.getData(CTRL_NAME),
                table.getData(CTRL_PRICE));
        if (page.searchAdapter.getCount() > 0) {
            page.searchLayout.clearAnimation();
        }
    }

    /** Forgets the share's data (limits, amounts) when the code changes. */
    public static void clearQuoteState(XinguShengou page) {
        page.lowLimit = null;
        page.highLimit = null;
        page.upperLimit = null;
        page.most = null;
        page.priceString = null;
    }

    // ---- accessors of the helpers ----

    public static EditText getPriceInput(XinguShengou page) {
        return page.priceInput;
    }

    public static EditText getAmountInput(XinguShengou page) {
        return page.amountInput;
    }

    public static TextView getAmountTotalView(XinguShengou page) {
        return page.amountTotalView;
    }

    public static Button getBuyButton(XinguShengou page) {
        return page.buyButton;
    }

    public static Button getSubmitButton(XinguShengou page) {
        return page.submitButton;
    }

    public static View getCloseView(XinguShengou page) {
        return page.closeView;
    }

    public static TextView getHintView(XinguShengou page) {
        return page.hintView;
    }

    public static TextView getNameView(XinguShengou page) {
        return page.nameView;
    }

    public static TextView getLowLimitView(XinguShengou page) {
        return page.lowLimitView;
    }

    public static TextView getHighLimitView(XinguShengou page) {
        return page.highLimitView;
    }

    public static XinguShengouSearchAdapter getSearchAdapter(XinguShengou page) {
        return page.searchAdapter;
    }

    public static XinguShengouPriceClient getPriceClient(XinguShengou page) {
        return page.priceClient;
    }

    public static void setPriceClient(XinguShengou page, XinguShengouPriceClient client) {
        page.priceClient = client;
    }

    public static String getPriceString(XinguShengou page) {
        return page.priceString;
    }

    public static void setPriceString(XinguShengou page, String value) {
        page.priceString = value;
    }

    public static String getCodeValue(XinguShengou page) {
        return page.codeValue;
    }

    public static void setCodeValue(XinguShengou page, String value) {
        page.codeValue = value;
    }

    public static void setLowLimit(XinguShengou page, String value) {
        page.lowLimit = value;
    }

    public static void setHighLimit(XinguShengou page, String value) {
        page.highLimit = value;
    }

    public static void setLoading(XinguShengou page, boolean value) {
        page.loading = value;
    }

    /** The status line below the form (null empties it). */
    public static void setStatusText(XinguShengou page, String text) {
        if (page.statusView != null) {
            page.statusView.setText(text);
        }
    }
}
