package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FirstPageCancelClickListener;
import com.evtanix.optimize.FirstPageConfirmClickListener;
import com.evtanix.optimize.FirstPageDataCallback;
import com.evtanix.optimize.HkUsTradeFirstPageRefreshHandler;
import com.evtanix.optimize.HkUsTradeFirstPageRefreshRunnable;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HkUsAccountManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.NaviMenuController;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserAccount;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港美股交易 (frame 2911): the HK/US session's account, its capital (3302/22105, asked again every
 * {@link #REFRESH_DELAY_MILLIS} while shown) and the HK/US functions: buy 2912, sell 2913, orders
 * 2914, holdings 2915, password 2916, funds transfer 2917, and leaving the HK/US trading. The
 * title is the A股/港美股 switch. A login with another account shows that account.
 */
public class HkUsTradeFirstPage extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver,
        View.OnClickListener {

    public static final int FRAME_ID = 2911;
    public static final long REFRESH_DELAY_MILLIS = 30000L;
    private static final int[] MENU_VIEWS = {R.id.hkus_menu_buy, R.id.hkus_menu_sell, R.id.hkus_menu_orders,
        R.id.hkus_menu_chicang, R.id.hkus_menu_password, R.id.hkus_menu_transfer};
    private static final int[] MENU_FRAMES = {2912, 2913, 2914, 2915, 2916, 2917};
    private static final int[] CAPTION_VIEWS = {R.id.hkus_capital_caption0, R.id.hkus_capital_caption1,
        R.id.hkus_capital_caption2, R.id.hkus_capital_caption3};
    private static final int[] VALUE_VIEWS = {R.id.hkus_capital_value0, R.id.hkus_capital_value1,
        R.id.hkus_capital_value2, R.id.hkus_capital_value3};

    private final Handler refreshHandler = new HkUsTradeFirstPageRefreshHandler(this);
    private FirstPageDataCallback dataCallback;
    private ImageView accountIcon;
    private TextView accountView;
    private ImageView refreshButton;
    private PageViewState titleState;
    private boolean shown;

    public HkUsTradeFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountIcon = (ImageView) findViewById(R.id.hkus_home_account_icon);
        accountView = (TextView) findViewById(R.id.hkus_home_account);
        refreshButton = (ImageView) findViewById(R.id.hkus_home_refresh);
        refreshButton.setOnClickListener(this);
        for (int id : MENU_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.hkus_menu_exit).setOnClickListener(this);
        dataCallback = new FirstPageDataCallback(this);
        HkUsAccountManager.getInstance(getContext()).addCallback(dataCallback);
    }

    // ---- accessors of the helpers ----

    public static Handler getRefreshHandler(HkUsTradeFirstPage page) {
        return page.refreshHandler;
    }

    public static long getRefreshDelay(HkUsTradeFirstPage page) {
        return REFRESH_DELAY_MILLIS;
    }

    /** The timer went off: the capital is asked again and the next refresh is set. */
    public static void onRefreshTimer(HkUsTradeFirstPage page) {
        if (page.shown) {
            page.request();
            page.refreshHandler.sendEmptyMessage(1);
        }
    }

    public static ImageView getRefreshButton(HkUsTradeFirstPage page) {
        return page.refreshButton;
    }

    /** Shows the capital: rows[i] = {caption, value}. */
    public static void updateTable(HkUsTradeFirstPage page, String[][] rows) {
        for (int i = 0; i < rows.length && i < VALUE_VIEWS.length; i++) {
            ((TextView) page.findViewById(CAPTION_VIEWS[i])).setText(rows[i][0]);
            ((TextView) page.findViewById(VALUE_VIEWS[i])).setText(rows[i][1] == null ? "--" : rows[i][1]);
        }
    }

    /** Another account: its capital is not known yet. */
    public static void resetData(HkUsTradeFirstPage page) {
        updateTable(page, new String[VALUE_VIEWS.length][2]);
    }

    /** Shows the session's account. */
    public static void resetViews(HkUsTradeFirstPage page) {
        UserAccount account = ModalManager.getInstance().getSession();
        if (account == null) {
            page.accountView.setText("");
            return;
        }
        page.accountView.setText(page.getResources().getString(ModalManager.isSupportedTypeA(account.accountType)
                ? R.string.hkus_account_hk : R.string.hkus_account_us, account.accountNo,
                account.getProfile() == null ? "" : account.getProfile()));
        page.accountIcon.setImageResource(ColorUtil.getIconName(page.getContext(), account.marketCode));
    }

    /** The refresh starts again from now. */
    public static void resetStatus(HkUsTradeFirstPage page) {
        page.refreshHandler.removeCallbacksAndMessages(null);
        if (page.shown) {
            page.refreshHandler.sendEmptyMessage(1);
        }
    }

    // ---- the page ----

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            request();
            return;
        }
        if (v.getId() == R.id.hkus_menu_exit) {
            confirmExit();
            return;
        }
        for (int i = 0; i < MENU_VIEWS.length; i++) {
            if (v.getId() == MENU_VIEWS[i]) {
                if (ModalManager.getInstance().ensureSession(true)) {
                    RequestPacket packet = new RequestPacket(1, MENU_FRAMES[i]);
                    packet.setNeedLogin(false);
                    RequestDispatcher.submitTask(packet);
                }
                return;
            }
        }
    }

    private void confirmExit() {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                getResources().getString(R.string.hkus_exit_confirm), getResources().getString(R.string.button_cancel),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FirstPageConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new FirstPageCancelClickListener(this, dialog));
        dialog.show();
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        if (ModalManager.getInstance().getSession() != null) {
            RequestDispatcher.sendRequestDefault(HkUsTradeChichangPersonalCapital.FRAME_ID,
                    HkUsTradeChichangPersonalCapital.PAGE_ID, getInstanceId(), "");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            int[][] flags = new int[VALUE_VIEWS.length][2];
            post(new HkUsTradeFirstPageRefreshRunnable(this, HkUsTradeChichangPersonalCapital.capitalRows((FundResponse) response, flags)));
        } else if (response instanceof MessageResponse) {
            final MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3000) {
                ModalManager.getInstance().setSession(null);
                ModalManager.getInstance().ensureSession(true);
            }
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        shown = true;
        resetViews(this);
        if (!ModalManager.getInstance().ensureSession(true)) {
            return;
        }
        resetStatus(this);
    }

    @Override
    public void onBackground() {
        shown = false;
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRemove() {
        shown = false;
        refreshHandler.removeCallbacksAndMessages(null);
        HkUsAccountManager.getInstance(getContext()).removeCallback(dataCallback);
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
        if (titleState == null) {
            titleState = new PageViewState();
        }
        NaviMenuController.getInstance().attachMenu(1, 1, titleState);
        return titleState;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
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
}
