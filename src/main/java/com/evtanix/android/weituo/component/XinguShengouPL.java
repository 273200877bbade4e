package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DismissAndRefreshListener;
import com.evtanix.optimize.XinguShengouPLCancelListener;
import com.evtanix.optimize.DismissDialogListenerThree;
import com.evtanix.optimize.DismissDialogListenerTwo;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoNewStockRunnable;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowStockListRunnable;
import com.evtanix.optimize.StockListLoader;
import com.evtanix.optimize.SubscribeCallback;
import com.evtanix.optimize.SubscribeHandler;
import com.evtanix.optimize.SubscribeListAdapter;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 一键申购 (page_weituo_xingu_shengou_pl): subscribes several of today's new shares at once.
 * <ul>
 * <li>The quota 3058/20436 (a table: 2108 market, 36690 shares) limits each share's amount; then
 * the list of today's new shares is fetched over HTTP (today_subscribe_stock_url, GB2312, one
 * share a line: code|name|price|limit in 10000 shares|date|market) and the capital 2605/1807
 * (36625 available) is shown.</li>
 * <li>The checked shares with a valid amount (SubscribeListAdapter) are confirmed and sent one by
 * one to 3055/1835 (ctrls 2102 code, 2127 price, 2126 amount); the answers are shown together,
 * and closing them reloads the page.</li>
 * </ul>
 */
public class XinguShengouPL extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, SubscribeCallback, View.OnClickListener {

    public static final int FRAME_SUBSCRIBE = 3055;
    public static final int PAGE_SUBSCRIBE = 1835;
    public static final int CTRL_MARKET = 2108;
    public static final int CTRL_QUOTA = 36690;
    public static final int CTRL_AVAILABLE = 36625;
    /** The answer "log in first". */
    public static final int REPLY_LOGIN_FIRST = 3000;

    private final SubscribeHandler uiHandler = new SubscribeHandler(this);
    private final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private TextView shanghaiQuotaView;
    private TextView shenzhenQuotaView;
    private TextView availableView;
    private TextView preMoneyView;
    private View noStockView;
    private View stockListLayout;
    private Button subscribeButton;
    private SubscribeListAdapter listAdapter;
    private String stockListData;
    private boolean hasQuota;

    /** The subscriptions sent and not answered yet, and the answers so far. */
    private int pending;
    private final StringBuilder results = new StringBuilder();

    public XinguShengouPL(Context context) {
        super(context);
    }

    public XinguShengouPL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        shanghaiQuotaView = (TextView) findViewById(R.id.tv_sh_quota);
        shenzhenQuotaView = (TextView) findViewById(R.id.tv_sz_quota);
        availableView = (TextView) findViewById(R.id.tv_available);
        preMoneyView = (TextView) findViewById(R.id.tv_premoney);
        noStockView = findViewById(R.id.no_stock_view);
        stockListLayout = findViewById(R.id.stock_list_layout);
        subscribeButton = (Button) findViewById(R.id.btn_subscribe);
        subscribeButton.setOnClickListener(this);
        subscribeButton.setEnabled(false);
        listAdapter = new SubscribeListAdapter(getContext());
        listAdapter.setCallback(this);
        ((ListView) findViewById(R.id.pl_list)).setAdapter(listAdapter);
    }

    public int getInstanceid() {
        try {
            return RequestRegistry.register(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    /** Asks for the quota (the list and the capital follow its answer). */
    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            uiHandler.sendEmptyMessage(3);
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        RequestDispatcher.sendRequestDefault(3058, 20436, getInstanceid(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            // the quota table has the market column, the capital table has not
            FundResponse table = (FundResponse) response;
            uiHandler.obtainMessage(table.getData(CTRL_MARKET) != null ? 4 : 7, table).sendToTarget();
        } else if (response instanceof MessageResponse) {
            MessageResponse reply = (MessageResponse) response;
            if (reply.getCount() == REPLY_LOGIN_FIRST) {
                uiHandler.sendEmptyMessage(3);
            } else if (reply.getFrameId() == FRAME_SUBSCRIBE) {
                uiHandler.obtainMessage(11, reply).sendToTarget();
            } else {
                uiHandler.obtainMessage(2, reply).sendToTarget();
            }
        }
    }

    /** The quota of each market: the most a share of that market may be subscribed. */
    public void handleXGEDData(FundResponse table) {
        String[] markets = table.getData(CTRL_MARKET);
        String[] quotas = table.getData(CTRL_QUOTA);
        int shanghai = 0;
        int shenzhen = 0;
        for (int i = 0; markets != null && quotas != null && i < markets.length && i < quotas.length; i++) {
            int quota;
            try {
                quota = Integer.parseInt(quotas[i].trim());
            } catch (NumberFormatException e) {
                quota = 0;
            }
            if (markets[i].contains("上海")) {
                shanghai = quota;
            } else if (markets[i].contains("深圳")) {
                shenzhen = quota;
            }
        }
        listAdapter.setShanghaiLimit(shanghai);
        listAdapter.setShenzhenLimit(shenzhen);
        hasQuota = shanghai > 0 || shenzhen > 0;
        shanghaiQuotaView.setText("沪市额度：" + shanghai + "股");
        shenzhenQuotaView.setText("深市额度：" + shenzhen + "股");
    }

    /** The capital: the cash available. */
    public void handleZJData(FundResponse table) {
        String[] available = table.getData(CTRL_AVAILABLE);
        if (available != null && available.length > 0) {
            availableView.setText("可用资金：" + available[0]);
        }
    }

    /** A notice of the server. */
    public void showTipMessage(String title, String text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "提示" : title, text, "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissDialogListenerTwo(this, dialog));
        dialog.show();
    }

    /** The answer to one subscription; after the last one all answers are shown. */
    public void handleResult(MessageResponse reply) {
        results.append(reply.getUrl()).append('\n');
        if (--pending > 0) {
            return;
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "申购结果", results.toString().trim(), "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissAndRefreshListener(this, dialog));
        dialog.show();
    }

    @Override
    public void enableSubscribe(boolean enabled) {
        subscribeButton.setEnabled(enabled);
    }

    @Override
    public void updatePreMoney(double preMoney) {
        preMoneyView.setText("预占资金：" + moneyFormat.format(preMoney));
    }

    @Override
    public void onClick(View v) {
        if (v != subscribeButton) {
            return;
        }
        final List<String> orders = new ArrayList<String>();
        StringBuilder message = new StringBuilder();
        String[][] rows = listAdapter.getRows();
        for (int i = 0; i < rows.length && i < listAdapter.getCounts().size(); i++) {
            int amount = listAdapter.getCounts().get(i);
            if (listAdapter.getCheckedStates().get(i) && amount > 0) {
                orders.add("ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + rows[i][0]
                        + "\nctrlid_1=2127\nctrlvalue_1=" + rows[i][2]
                        + "\nctrlid_2=2126\nctrlvalue_2=" + amount);
                message.append(rows[i][1]).append("（").append(rows[i][0]).append("）")
                        .append(amount).append("股\n");
            }
        }
        if (orders.isEmpty()) {
            Dialog notice = DialogFactory.createDialog(getContext(), "提示",
                    hasQuota ? "请勾选要申购的新股并填写数量" : "该账户无申购额度", "确定");
            notice.findViewById(R.id.ok_btn).setOnClickListener(new DismissDialogListenerThree(this, notice));
            notice.show();
            return;
        }
        final Dialog dialog = DialogFactory.createDialog(getContext(), "一键申购确认",
                message.toString().trim(), "取消", "确定");
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new XinguShengouPLCancelListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                dialog.dismiss();
                sendOrders(orders);
            }
        });
        dialog.show();
    }

    private void sendOrders(List<String> orders) {
        results.setLength(0);
        pending = orders.size();
        subscribeButton.setEnabled(false);
        int id = getInstanceid();
        for (String order : orders) {
            RequestDispatcher.sendRequestDefault(FRAME_SUBSCRIBE, PAGE_SUBSCRIBE, id, order);
        }
    }

    @Override
    public void onPageFinishInflate() {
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
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle("一键申购");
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

    // ---- accessors of the helpers ----

    public static void setStockListData(XinguShengouPL pl, String data) {
        pl.stockListData = data;
    }

    public static SubscribeHandler getUiHandler(XinguShengouPL pl) {
        return pl.uiHandler;
    }

    public static View getNoStockView(XinguShengouPL pl) {
        return pl.noStockView;
    }

    public static Button getSubscribeButton(XinguShengouPL pl) {
        return pl.subscribeButton;
    }

    public static View getStockListLayout(XinguShengouPL pl) {
        return pl.stockListLayout;
    }

    public static SubscribeListAdapter getListAdapter(XinguShengouPL pl) {
        return pl.listAdapter;
    }

    /** Loads the page again (after the answers were read). */
    public static void refresh(XinguShengouPL pl) {
        pl.request();
    }

    /** Fetches today's new shares off the UI thread (StockListLoader). */
    public static void loadStockList(XinguShengouPL pl) {
        new Thread(new StockListLoader(pl), "xgsg-stock-list").start();
    }

    /** Today's new shares into the list, or the empty state when there are none. */
    public static void handleStockList(XinguShengouPL pl) {
        List<String[]> rows = new ArrayList<String[]>();
        if (pl.stockListData != null) {
            for (String line : pl.stockListData.split("\n")) {
                String[] fields = line.trim().split("\\|");
                if (fields.length >= 6) {
                    rows.add(fields);
                }
            }
        }
        if (rows.isEmpty()) {
            pl.post(new NoNewStockRunnable(pl));
            return;
        }
        pl.listAdapter.setRows(rows.toArray(new String[rows.size()][]));
        pl.post(new ShowStockListRunnable(pl));
    }
}
