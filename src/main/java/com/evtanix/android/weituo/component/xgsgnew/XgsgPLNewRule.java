package com.evtanix.android.weituo.component.xgsgnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NewStockListRequest;
import com.evtanix.optimize.OneKeyClickListener;
import com.evtanix.optimize.PlItemViewHolder;
import com.evtanix.optimize.PlNewRuleAdapter;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RuleDialogAcceptListener;
import com.evtanix.optimize.RuleDialogCancelListener;
import com.evtanix.optimize.RuleDialogCloseListener;
import com.evtanix.optimize.RuleDialogConfirmListener;
import com.evtanix.optimize.RuleDialogDismissListener;
import com.evtanix.optimize.RuleDialogHideListener;
import com.evtanix.optimize.RuleDismissListener;
import com.evtanix.optimize.RuleItem;
import com.evtanix.optimize.RuleMessageHandler;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 一键申购 under the market-value rule (page_weituo_xingu_shengou_pl_new, frame 3849): several of
 * today's new shares subscribed at once.
 * <ul>
 * <li>The account's quota (3846/20435, 20035 for a credit account: 2171 market, 2121 shares) loads
 * first, then today's shares (NewStockListRequest 3846/20437: 2102 code, 2103 name, 2127 price,
 * 2131 limit, 2108 market); each share may take at most its limit within its market's quota.</li>
 * <li>Rows are checked and given amounts (multiples of 1000 in Shanghai, 500 in Shenzhen); 一键申购
 * checks every share at its most. The subscription (after the rules are accepted) goes to
 * 3846/20438: ctrls 2102, 2127 and 36615 with the codes, prices and amounts joined by ","; 3004
 * says what was taken (closing it reloads the page), any other text why nothing was.</li>
 * </ul>
 */
public class XgsgPLNewRule extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3846;
    public static final int PAGE_QUOTA = 20435;
    public static final int PAGE_QUOTA_RZRQ = 20035;
    public static final int PAGE_APPLY = 20438;
    public static final int REPLY_DONE = 3004;

    static final int WHAT_LOGIN = 1;
    static final int WHAT_EMPTY = 2;
    static final int WHAT_LIST = 3;
    static final int WHAT_QUOTA_TEXT = 4;
    static final int WHAT_RESULT = 6;
    static final int WHAT_ERROR = 7;
    static final int WHAT_BUTTON = 8;
    static final int WHAT_QUOTA = 9;

    private final Handler handler = new RuleMessageHandler(this);
    private PlNewRuleAdapter adapter;
    private NewStockListRequest listRequest;
    private ArrayList<RuleItem> items = new ArrayList<RuleItem>();
    /** Whether each item is a Shanghai share. */
    private List<Boolean> shanghai = new ArrayList<Boolean>();
    /** The checked rows by position. */
    private final Map<Integer, PlItemViewHolder> selectedRows = new TreeMap<Integer, PlItemViewHolder>();
    private View contentView;
    private View emptyView;
    private View bottomPanel;
    private View extraPanel;
    private TextView quotaText;
    private Button applyButton;
    private boolean oneKeyMode;
    private boolean rzrq;
    private long shQuota;
    private long szQuota;

    public XgsgPLNewRule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_QUOTA;
        Default_Request = "ctrlcount=2\nctrlid_0=36694\nctrlvalue_0=0\nctrlid_1=36695\nctrlvalue_1=20";
        contentView = findViewById(R.id.xgsg_pl_content);
        emptyView = findViewById(R.id.xgsg_pl_empty);
        bottomPanel = findViewById(R.id.xgsg_pl_bottom);
        extraPanel = findViewById(R.id.xgsg_pl_onekey_panel);
        quotaText = (TextView) findViewById(R.id.xgsg_pl_quota_tv);
        applyButton = (Button) findViewById(R.id.xgsg_pl_apply_btn);
        applyButton.setOnClickListener(this);
        applyButton.setEnabled(false);
        OneKeyClickListener oneKey = new OneKeyClickListener(this);
        findViewById(R.id.xgsg_pl_onekey_btn).setOnClickListener(oneKey);
        listRequest = new NewStockListRequest(this, oneKey);
        adapter = new PlNewRuleAdapter(this);
        ((ListView) findViewById(R.id.xgsg_pl_list)).setAdapter(adapter);
    }

    // ---- accessors of the page's helpers ----

    public static Handler getHandler(XgsgPLNewRule rule) {
        return rule.handler;
    }

    public static PlNewRuleAdapter getAdapter(XgsgPLNewRule rule) {
        return rule.adapter;
    }

    public static ArrayList<RuleItem> getItems(XgsgPLNewRule rule) {
        return rule.items;
    }

    public static ArrayList<RuleItem> getStockItems(XgsgPLNewRule rule) {
        return rule.items;
    }

    public static Map<Integer, PlItemViewHolder> getSelectedRows(XgsgPLNewRule rule) {
        return rule.selectedRows;
    }

    public static Map<Integer, PlItemViewHolder> getCheckedMap(XgsgPLNewRule rule) {
        return rule.selectedRows;
    }

    public static LayoutInflater getInflater(XgsgPLNewRule rule) {
        return LayoutInflater.from(rule.getContext());
    }

    /** The market mark of a row: 沪 or 深. */
    public static int getMarketIcon(XgsgPLNewRule rule, int position) {
        return position < rule.shanghai.size() && rule.shanghai.get(position)
                ? R.drawable.xgsg_market_sh : R.drawable.xgsg_market_sz;
    }

    public static boolean isOneKeyMode(XgsgPLNewRule rule) {
        return rule.oneKeyMode;
    }

    /** In one-key mode every row shows its amount, checked or not. */
    public static boolean isShowAllAmount(XgsgPLNewRule rule) {
        return rule.oneKeyMode;
    }

    public static boolean isRzrqAccount(XgsgPLNewRule rule) {
        return rule.rzrq;
    }

    public static boolean hasQuota(XgsgPLNewRule rule) {
        return rule.shQuota + rule.szQuota > 0;
    }

    public static View getContentView(XgsgPLNewRule rule) {
        return rule.contentView;
    }

    public static View getEmptyView(XgsgPLNewRule rule) {
        return rule.emptyView;
    }

    public static View getBottomPanel(XgsgPLNewRule rule) {
        return rule.bottomPanel;
    }

    public static View getExtraPanel(XgsgPLNewRule rule) {
        return rule.extraPanel;
    }

    public static TextView getQuotaText(XgsgPLNewRule rule) {
        return rule.quotaText;
    }

    public static Button getApplyButton(XgsgPLNewRule rule) {
        return rule.applyButton;
    }

    /** The quota arrived (handler message 9): it is shown, then today's shares are loaded. */
    public static void handleQuotaResult(XgsgPLNewRule rule) {
        rule.handler.sendMessage(rule.handler.obtainMessage(WHAT_QUOTA_TEXT,
                "沪市额度：" + rule.shQuota + "股  深市额度：" + rule.szQuota + "股"));
        rule.listRequest.request();
    }

    // ---- the rows ----

    /** Today's shares arrived (on the network thread): rows, each with its most. */
    public void handleNewStockList(FundResponse reply) {
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        String[] prices = reply.getStringArray(2127);
        String[] limits = reply.getStringArray(2131);
        String[] markets = reply.getStringArray(2108);
        int count = codes == null ? 0 : Math.min(Math.max(reply.getCount(), 0), codes.length);
        ArrayList<RuleItem> list = new ArrayList<RuleItem>();
        List<Boolean> sh = new ArrayList<Boolean>();
        for (int i = 0; i < count; i++) {
            boolean isSh = markets != null && i < markets.length && markets[i] != null
                    && (markets[i].contains("上") || markets[i].contains("沪"));
            long limit = parse(limits != null && i < limits.length ? limits[i] : null);
            long unit = isSh ? 1000 : 500;
            long most = Math.min(limit, isSh ? shQuota : szQuota) / unit * unit;
            RuleItem item = new RuleItem(this);
            item.key = names != null && i < names.length ? names[i] : "";
            item.name = codes[i];
            item.tip = prices != null && i < prices.length ? prices[i] : "";
            item.unit = Long.toString(limit);
            item.minValue = Long.toString(unit);
            item.maxValue = Long.toString(most);
            item.inputValue = "";
            list.add(item);
            sh.add(isSh);
        }
        if (list.isEmpty()) {
            handler.sendEmptyMessage(WHAT_EMPTY);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                items = list;
                shanghai = sh;
                selectedRows.clear();
                handler.sendEmptyMessage(WHAT_LIST);
                handler.sendEmptyMessage(WHAT_BUTTON);
            }
        });
    }

    /** A price with two decimals. */
    public String twoPointPrecicion(String price) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return price == null ? "" : price;
        }
    }

    /** A number of shares for reading: "9.8万股" from 10000 up, else "500股". */
    public String transferStockNumber(String shares) {
        long n = parse(shares);
        if (n >= 10000) {
            return new java.math.BigDecimal(n).divide(new java.math.BigDecimal(10000)).stripTrailingZeros().toPlainString() + "万股";
        }
        return n + "股";
    }

    /** The hint of a row's amount: the most it may take. */
    public String getVilableCount(RuleItem item) {
        return "最多" + item.maxValue + "股";
    }

    public int getVilableCountInt(RuleItem item) {
        return (int) parse(item.maxValue);
    }

    /** Checks a row's amount against the most and the unit; shows what is wrong below it. */
    public void checkInputLegal(PlItemViewHolder row, int most) {
        String error = amountError(row.amountInput.getText().toString(), most, unitOf(row));
        if (error == null) {
            row.warnLayout.setVisibility(View.GONE);
        } else {
            row.warnView.setText(error);
            row.warnLayout.setVisibility(View.VISIBLE);
        }
    }

    private long unitOf(PlItemViewHolder row) {
        Object tag = row.checkBox.getTag();
        int index = tag instanceof Integer ? (Integer) tag : -1;
        return index >= 0 && index < items.size() ? parse(items.get(index).minValue) : 1;
    }

    /** What is wrong with an amount, or null; an empty one is not checked yet. */
    static String amountError(String text, long most, long unit) {
        if (text == null || text.length() == 0) {
            return null;
        }
        long n = parse(text);
        if (n <= 0 || n % unit != 0) {
            return "申购数量须为" + unit + "股的整数倍";
        }
        if (n > most) {
            return "超过可申购数量" + most + "股";
        }
        return null;
    }

    /** Empties a row's amount and its warning. */
    public void clearInputData(PlItemViewHolder row) {
        row.amountInput.setText("");
        row.warnLayout.setVisibility(View.GONE);
    }

    /** Whether the button may be tapped: some row checked, and every checked row right. */
    public boolean isButtonClickble() {
        if (selectedRows.isEmpty()) {
            return false;
        }
        for (Integer position : selectedRows.keySet()) {
            RuleItem item = items.get(position);
            String value = item.inputValue;
            if (value == null || value.length() == 0
                    || amountError(value, parse(item.maxValue), parse(item.minValue)) != null) {
                return false;
            }
        }
        return true;
    }

    /** One-key mode: every share that can be subscribed is checked at its most. */
    public void showSgslandChecked(PlNewRuleAdapter listAdapter) {
        for (int i = 0; i < items.size(); i++) {
            RuleItem item = items.get(i);
            if (parse(item.maxValue) > 0) {
                item.inputValue = item.maxValue;
                selectedRows.put(i, null);
            }
        }
        handler.sendEmptyMessage(WHAT_BUTTON);
    }

    // ---- dialogs and the subscription ----

    /** 一键申购: every share at its most, listed for confirmation. */
    public void showOneKeySGDialog() {
        oneKeyMode = true;
        showSgslandChecked(adapter);
        adapter.notifyDataSetChanged();
        StringBuilder message = new StringBuilder();
        for (Integer position : selectedRows.keySet()) {
            RuleItem item = items.get(position);
            message.append(item.key).append("（").append(item.name).append("） ").append(item.inputValue).append("股\n");
        }
        if (message.length() == 0) {
            message.append("没有可申购的新股");
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "一键申购", message.toString().trim(),
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RuleDialogConfirmListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RuleDialogCloseListener(this, dialog));
        dialog.show();
    }

    /** Sends the checked rows. */
    public void continueApply() {
        StringBuilder codes = new StringBuilder();
        StringBuilder prices = new StringBuilder();
        StringBuilder amounts = new StringBuilder();
        for (Integer position : selectedRows.keySet()) {
            RuleItem item = items.get(position);
            if (item.inputValue == null || item.inputValue.length() == 0) {
                continue;
            }
            String sep = codes.length() == 0 ? "" : ",";
            codes.append(sep).append(item.name);
            prices.append(sep).append(item.tip);
            amounts.append(sep).append(item.inputValue);
        }
        if (codes.length() == 0) {
            return;
        }
        applyButton.setEnabled(false);
        request0(FRAME, PAGE_APPLY, "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + codes + "\nctrlid_1=2127\nctrlvalue_1="
                + prices + "\nctrlid_2=36615\nctrlvalue_2=" + amounts);
    }

    /** The subscription was taken (3004); closing the answer reloads the page. */
    public void handleResultDialog(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply == null ? "" : reply.getName(),
                reply == null ? "" : reply.getUrl(), getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RuleDialogDismissListener(this, dialog));
        dialog.setOnDismissListener(new RuleDismissListener(this));
        dialog.show();
    }

    /** Nothing was taken: why; the form stays. */
    public void handleErrorDialog(MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(getContext(), reply == null ? "" : reply.getName(),
                reply == null ? "" : reply.getUrl(), getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RuleDialogHideListener(this, dialog));
        dialog.show();
        handler.sendEmptyMessage(WHAT_BUTTON);
    }

    /** Back to the start: nothing checked, the quota and the shares loaded again. */
    public void resetPage() {
        oneKeyMode = false;
        selectedRows.clear();
        request();
    }

    @Override
    public void onClick(View v) {
        if (v == applyButton && isButtonClickble()) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.xgsg_rule_title),
                    getResources().getString(R.string.xgsg_rule_text), getResources().getString(R.string.button_cancel),
                    getResources().getString(R.string.xgsg_rule_accept));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new RuleDialogAcceptListener(this, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RuleDialogCancelListener(this, dialog));
            dialog.show();
        }
    }

    // ---- requests and replies ----

    @Override
    public void onForeground() {
    }

    /** Loads the quota (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            handler.sendEmptyMessage(WHAT_LOGIN);
            WeituoQueryTablePage.openLogin();
            return;
        }
        PAGE_ID = rzrq ? PAGE_QUOTA_RZRQ : PAGE_QUOTA;
        super.request();
    }

    /** The quota: 2171 market, 2121 shares. */
    @Override
    public void handleTableDataReply(FundResponse reply) {
        String[] markets = reply.getStringArray(2171);
        String[] limits = reply.getStringArray(2121);
        shQuota = 0;
        szQuota = 0;
        for (int i = 0; markets != null && limits != null && i < Math.min(markets.length, limits.length); i++) {
            if (markets[i].contains("上") || markets[i].contains("沪")) {
                shQuota = parse(limits[i]);
            } else if (markets[i].contains("深")) {
                szQuota = parse(limits[i]);
            }
        }
        handler.sendEmptyMessage(WHAT_QUOTA);
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(reply.getCount() == REPLY_DONE ? WHAT_RESULT : WHAT_ERROR, reply));
        return true;
    }

    /** A type 5 value "rzrq" makes it the credit account's subscription. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && "rzrq".equals(param.getValue())) {
            rzrq = true;
        }
    }

    @Override
    public void onRemove() {
        listRequest.cancel();
        RequestRegistry.removeInstance(this);
        super.onRemove();
    }

    private static long parse(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
