package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.AlertDialogAckListener;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RzrqFirstPageConfirmListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DismissAlertDialogListener;
import com.evtanix.optimize.DismissFirstPageClickListener;
import com.evtanix.optimize.DismissListener;
import com.evtanix.optimize.RzrqFirstPageFillAccountRunnable;
import com.evtanix.optimize.RzrqFirstPageHandler;
import com.evtanix.optimize.FirstPageListAdapter2;
import com.evtanix.optimize.FirstPageMenuItem;
import com.evtanix.optimize.FocusUncheckRunnable;
import com.evtanix.optimize.HideDialogClickListener;
import com.evtanix.optimize.RzrqFirstPageLogoutClickListener;
import com.evtanix.optimize.LogoutConfirmListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RzrqFirstPageOpenTargetRunnable;
import com.evtanix.optimize.RzrqFirstPageDebtTipRunnable;
import com.evtanix.optimize.SubmitLoginClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 融资融券 (frame 2647): the credit account's summary (2647/21431, a control reply: 36628 total
 * assets, 36640 total debt, 36641 net assets, 36625 available cash, 36642 maintenance ratio) and
 * the menu of the margin pages (arrays rzrq_firstpage_menu / _ids: id 0 is a group title, any
 * other the frame to open). The login dialog (2647/21430, 36611 account and 36612 password) logs
 * in the credit account when the page is opened without it, and logs in the special quota before
 * its pages (frame {@link #FRAME_ZX}), which then open with the frame chosen (runtime parameter
 * type 5). A debt is pointed out once; the trading pages tell the user to bring in collateral
 * while the account has no assets.
 */
public class RzrqFirstPage extends RzrqPage {

    public static final int FRAME_FIRST_PAGE = 2647;
    public static final int PAGE_ZX_LOGIN = 21430;
    public static final int PAGE_SUMMARY = 21431;
    /** The frame of the special ("zx") quota's menu. */
    public static final int FRAME_ZX = 2672;
    /** The collateral securities list. */
    public static final int FRAME_COLLATERAL_QUERY = 3924;
    /** The text id of a login the server took. */
    public static final int TEXT_LOGIN_OK = 3044;

    private static final int WHAT_BALANCE = 1;
    private static final int WHAT_MESSAGE = 2;
    private static final int WHAT_SUMMARY = 3;

    private static final String PREF_FILE = "_sp_save_rzrq_zx_account";
    private static final String PREF_KEY = "rzrq_zx_account";

    private Handler handler;
    private FirstPageListAdapter2 adapter;
    private int[] menuIds;
    private TextView totalAssetView;
    private TextView totalDebtView;
    private TextView netAssetView;
    private TextView availableView;
    private TextView ratioView;
    private Dialog loginDialog;
    private CheckBox rememberCheckBox;
    private String account;
    private int targetId = FRAME_ZX;
    private boolean zxLoggedIn;
    private boolean debtShown;
    private double netAssets = -1;

    public RzrqFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_FIRST_PAGE;
        PAGE_ID = PAGE_SUMMARY;
    }

    @Override
    public void initRequest() {
        handler = new RzrqFirstPageHandler(this, null);
        totalAssetView = (TextView) findViewById(R.id.rzrq_total_asset);
        totalDebtView = (TextView) findViewById(R.id.rzrq_total_debt);
        netAssetView = (TextView) findViewById(R.id.rzrq_net_asset);
        availableView = (TextView) findViewById(R.id.rzrq_available_cash);
        ratioView = (TextView) findViewById(R.id.rzrq_guarantee_ratio);
        findViewById(R.id.rzrq_logout).setOnClickListener(new RzrqFirstPageLogoutClickListener(this));
        String[] titles = getResources().getStringArray(R.array.rzrq_firstpage_menu);
        TypedArray ids = getResources().obtainTypedArray(R.array.rzrq_firstpage_menu_ids);
        menuIds = new int[titles.length];
        FirstPageMenuItem[] items = new FirstPageMenuItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            menuIds[i] = ids.getInt(i, 0);
            items[i] = new FirstPageMenuItem(this, titles[i], menuIds[i]);
        }
        ids.recycle();
        adapter = new FirstPageListAdapter2(this, null);
        adapter.setItems(items);
        ListView menu = (ListView) findViewById(R.id.rzrq_menu);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(menuIds[position]);
            }
        });
    }

    /** The summary; without the credit login the login dialog comes first. */
    @Override
    public void request() {
        if (isCreditLoggedIn()) {
            handler.sendEmptyMessage(WHAT_BALANCE);
        } else if (loginDialog == null) {
            targetId = FRAME_FIRST_PAGE;
            showLoginDialog();
        }
    }

    private static boolean isCreditLoggedIn() {
        return RzrqTablePage.isCreditLoggedIn();
    }

    private void open(int frameId) {
        if (frameId == 0) {
            return;
        }
        if (frameId == FRAME_ZX) {
            if (!isCreditLoggedIn()) {
                request();
                return;
            }
            targetId = frameId;
            if (zxLoggedIn) {
                post(new RzrqFirstPageOpenTargetRunnable(this));
            } else {
                showLoginDialog();
            }
            return;
        }
        if (netAssets == 0 && isCreditOrder(frameId)) {
            showNoCollateralNotice();
            return;
        }
        RequestDispatcher.submitTask(new RequestPacket(0, frameId));
    }

    /** The frames of the credit buys and short sells (they need collateral). */
    private static boolean isCreditOrder(int frameId) {
        return frameId == 2648 || frameId == 2650;
    }

    private void showNoCollateralNotice() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_notice, null);
        ((TextView) content.findViewById(R.id.rzrq_notice_text)).setText(R.string.rzrq_no_collateral);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        content.findViewById(R.id.rzrq_notice_ok).setOnClickListener(new AlertDialogAckListener(this, dialog));
        content.findViewById(R.id.rzrq_notice_cancel).setOnClickListener(new DismissAlertDialogListener(this, dialog));
        dialog.show();
    }

    private void showLoginDialog() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_rzrq_zx_login, null);
        EditText accountEdit = (EditText) content.findViewById(R.id.rzrq_zx_account);
        EditText passwordEdit = (EditText) content.findViewById(R.id.rzrq_zx_password);
        rememberCheckBox = (CheckBox) content.findViewById(R.id.rzrq_zx_remember);
        loginDialog = new Dialog(getContext());
        loginDialog.setTitle(targetId == FRAME_FIRST_PAGE ? "信用账户登录" : "专项融资融券登录");
        loginDialog.setContentView(content);
        content.findViewById(R.id.rzrq_zx_ok).setOnClickListener(new SubmitLoginClickListener(this, accountEdit, passwordEdit));
        content.findViewById(R.id.rzrq_zx_cancel).setOnClickListener(new HideDialogClickListener(this));
        String saved = PreferenceStore.getString(getContext(), PREF_FILE, PREF_KEY);
        if (saved != null && saved.length() > 0) {
            post(new RzrqFirstPageFillAccountRunnable(this, accountEdit, saved, passwordEdit));
        } else {
            post(new FocusUncheckRunnable(this, accountEdit));
        }
        loginDialog.show();
    }

    /**
     * The answer of a login: the credit login shows the summary, the special one opens its pages;
     * a refusal says why.
     */
    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getPageId() == PAGE_ZX_LOGIN && reply.getCount() == TEXT_LOGIN_OK) {
            loginDialog = null;
            if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
                PreferenceStore.putString(getContext(), PREF_FILE, PREF_KEY, account);
            } else {
                PreferenceStore.remove(getContext(), PREF_FILE, PREF_KEY);
            }
            if (targetId == FRAME_FIRST_PAGE) {
                AppContext.getInstance().getUserInfo().setRzrqLoggedIn(true);
                handler.sendEmptyMessage(WHAT_BALANCE);
            } else {
                zxLoggedIn = true;
                showRetMsgDialog(1, reply.getUrl());
            }
        } else {
            if (reply.getPageId() == PAGE_ZX_LOGIN) {
                loginDialog = null;
            }
            handler.sendMessage(handler.obtainMessage(WHAT_MESSAGE, reply.getUrl()));
        }
        return true;
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_SUMMARY, reply));
    }

    /** A message dialog; type 1 goes on to the chosen page when confirmed. */
    public void showRetMsgDialog(int type, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.system_info)).setMessage(msg == null ? "" : msg);
        if (type == 1) {
            builder.setPositiveButton(getResources().getString(R.string.button_ok), new RzrqFirstPageConfirmListener(this));
        } else {
            builder.setPositiveButton(getResources().getString(R.string.button_ok), new DismissFirstPageClickListener(this));
        }
        builder.create().show();
    }

    /** Asks whether to log out of trading. */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.system_info))
                .setMessage("确定要退出交易登录吗?")
                .setPositiveButton(getResources().getString(R.string.button_ok), new LogoutConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.button_cancel), new DismissListener(this))
                .create().show();
    }

    /** The confirmed login message: the chosen page of the special quota opens. */
    public static void onConfirm(RzrqFirstPage page) {
        page.post(new RzrqFirstPageOpenTargetRunnable(page));
    }

    /** Asks for the summary of the credit account. */
    public static void refreshBalance(RzrqFirstPage page) {
        if (page.checkCreditLogin(null, 0)) {
            page.request0("");
        }
    }

    /** Shows the summary; a debt is pointed out once. */
    public static void handlePriceResponse(RzrqFirstPage page, CtrlDataReply reply) {
        page.totalAssetView.setText(value(reply, 36628));
        page.totalDebtView.setText(value(reply, 36640));
        page.netAssetView.setText(value(reply, 36641));
        page.availableView.setText(value(reply, 36625));
        page.ratioView.setText(value(reply, 36642));
        try {
            page.netAssets = Double.parseDouble(value(reply, 36641));
            if (!page.debtShown && Double.parseDouble(value(reply, 36640)) > 0) {
                page.debtShown = true;
                page.post(new RzrqFirstPageDebtTipRunnable(page));
            }
        } catch (NumberFormatException e) {
            page.netAssets = -1;
        }
    }

    private static String value(CtrlDataReply reply, int id) {
        String v = reply.getValue(id);
        return v == null ? "--" : v.trim();
    }

    public static int getInstanceIdOf(RzrqFirstPage page) {
        return page.getInstanceId();
    }

    public static Dialog getLoginDialog(RzrqFirstPage page) {
        return page.loginDialog;
    }

    public static void setLoginDialog(RzrqFirstPage page, Dialog dialog) {
        page.loginDialog = dialog;
    }

    public static CheckBox getRememberCheckBox(RzrqFirstPage page) {
        return page.rememberCheckBox;
    }

    public static void setAccount(RzrqFirstPage page, String account) {
        page.account = account;
    }

    /** The frame the special login leads to. */
    public static int getTargetId(RzrqFirstPage page) {
        return page.targetId;
    }
}
