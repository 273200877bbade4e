package com.evtanix.android.component.qs.huajin;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.PageIndexView;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmLoginClickListener;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HuaJinLoginDismissClickListener;
import com.evtanix.optimize.HuaJinEntryGridAdapter;
import com.evtanix.optimize.HuaJinEntryItem;
import com.evtanix.optimize.FillAndFocusRunnable;
import com.evtanix.optimize.HuaJinFirstPageHandler;
import com.evtanix.optimize.FocusInputRunnable;
import com.evtanix.optimize.GridPagerAdapter;
import com.evtanix.optimize.HuaJinHideKeyboardRunnable;
import com.evtanix.optimize.HuaJinPageChangeListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PostEvent2647Runnable;
import com.evtanix.optimize.PostEvent3200Runnable;
import com.evtanix.optimize.PostEventRunnable;
import com.evtanix.optimize.PostEventWithDelayRunnable;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.ReloginDialogRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowAlertRunnable;
import com.evtanix.optimize.HuaJinConfirmDialogRunnable;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Huajin home page: the entry grid in pages of eight with page dots. Margin trading (2647) needs
 * the credit account: with a trading login the credit login dialog asks for the credit account
 * and password (the account can be remembered), or only the password when the server asks for
 * it (3052); the login goes to 2602/1989 and a reply 3044 opens margin trading.
 */
public class FirstPageForHuaJin extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int PAGE_SIZE = 8;
    static final int RZRQ_FRAME = 2647;
    static final int OPTION_FRAME = 3200;
    static final int RZRQ_LOGGED_IN = 3044;
    static final int PASSWORD_ONLY = 3052;
    static final int NEED_CONFIRM = 3073;
    static final int RELOGIN = 3121;
    static final String ACCOUNT_FILE = "_sp_save_rzrq_relogin_account";
    static final String ACCOUNT_KEY = "rzrq_relogin_account";

    private final List<HuaJinEntryItem> entryItems = new ArrayList<HuaJinEntryItem>();
    private final List<GridView> gridViews = new ArrayList<GridView>();
    private final HuaJinFirstPageHandler handler = new HuaJinFirstPageHandler(this);
    private LayoutInflater inflater;
    private PageIndexView pageIndicator;
    private ViewPager pager;
    private int currentIndex;
    private TextView labelView;
    private CheckBox checkBox;
    private int instanceId = -1;
    /** True while the credit login sent from the dialog waits for its reply. */
    private boolean freshLogin;

    public FirstPageForHuaJin(Context context) {
        super(context);
    }

    public FirstPageForHuaJin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<HuaJinEntryItem> getEntryItems(FirstPageForHuaJin page) {
        return page.entryItems;
    }

    public static List<GridView> getGridViews(FirstPageForHuaJin page) {
        return page.gridViews;
    }

    public static LayoutInflater getInflater(FirstPageForHuaJin page) {
        return page.inflater;
    }

    public static PageIndexView getPageIndicator(FirstPageForHuaJin page) {
        return page.pageIndicator;
    }

    /** The account row's label of the open login dialog, or null. */
    public static TextView getLabelView(FirstPageForHuaJin page) {
        return page.labelView;
    }

    /** The "remember account" box of the open login dialog, or null. */
    public static CheckBox getCheckBox(FirstPageForHuaJin page) {
        return page.checkBox;
    }

    public static void setCurrentIndex(FirstPageForHuaJin page, int index) {
        page.currentIndex = index;
        page.pager.setCurrentItem(index);
    }

    public static void showSoftInput(FirstPageForHuaJin page, EditText edit) {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Remembers the credit account when the dialog's box is ticked, forgets it otherwise. */
    public static void saveAccount(FirstPageForHuaJin page, String account) {
        if (page.checkBox != null && page.checkBox.isChecked()) {
            PreferenceStore.putString(page.getContext(), ACCOUNT_FILE, ACCOUNT_KEY, account);
        } else {
            PreferenceStore.remove(page.getContext(), ACCOUNT_FILE, ACCOUNT_KEY);
        }
    }

    /** The dialog's login went out: the keyboard goes away and the reply is awaited. */
    public static void onLoginRequestSent(FirstPageForHuaJin page) {
        page.freshLogin = true;
        page.post(new HuaJinHideKeyboardRunnable(page, page));
    }

    /** An entry of the grid was tapped. */
    public static void handleEntryClick(FirstPageForHuaJin page, int actionId) {
        if (actionId == OPTION_FRAME) {
            page.post(new PostEvent3200Runnable(page));
        } else if (actionId != RZRQ_FRAME) {
            page.post(new PostEventRunnable(page, actionId));
        } else {
            UserInfo user = AppContext.getInstance().getUserInfo();
            if (user == null || !user.isLoggedIn() || user.isRzrqLoggedIn()) {
                // the frame asks for the trading login first when nobody is logged in
                page.post(new PostEvent2647Runnable(page));
            } else {
                page.showLoginDialog(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        String[] names = getResources().getStringArray(R.array.huajin_entry_names);
        int[] actions = getResources().getIntArray(R.array.huajin_entry_actions);
        TypedArray icons = getResources().obtainTypedArray(R.array.huajin_entry_icons);
        for (int i = 0; i < names.length; i++) {
            HuaJinEntryItem item = new HuaJinEntryItem(this);
            item.name = names[i];
            item.actionId = actions[i];
            item.icon = icons.getResourceId(i, 0);
            entryItems.add(item);
        }
        icons.recycle();
        int pages = (entryItems.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pages; i++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            HuaJinEntryGridAdapter adapter = new HuaJinEntryGridAdapter(this);
            adapter.setPageIndex(i);
            grid.setAdapter(adapter);
            gridViews.add(grid);
        }
        pager = (ViewPager) findViewById(R.id.huajin_viewpager);
        pager.setAdapter(new GridPagerAdapter(this));
        pager.setOnPageChangeListener(new HuaJinPageChangeListener(this));
        pageIndicator = (PageIndexView) findViewById(R.id.huajin_indicator);
        pageIndicator.setCount(pages);
    }

    /** The credit login dialog; mode 3052 asks for the password only. */
    private void showLoginDialog(int mode) {
        View view = inflater.inflate(R.layout.dialog_huajin_rzrq_login, null);
        labelView = (TextView) view.findViewById(R.id.account_label);
        checkBox = (CheckBox) view.findViewById(R.id.save_account_cb);
        EditText accountEdit = (EditText) view.findViewById(R.id.account_et);
        EditText passwordEdit = (EditText) view.findViewById(R.id.tranction_password_et);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.huajin_rzrq_login_title), view,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(
                new ConfirmLoginClickListener(this, mode, passwordEdit, dialog, accountEdit));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new HuaJinLoginDismissClickListener(this, dialog));
        if (mode == PASSWORD_ONLY) {
            accountEdit.setVisibility(View.GONE);
            handler.sendEmptyMessage(5);
            post(new FocusInputRunnable(this, passwordEdit));
        } else {
            handler.sendEmptyMessage(6);
            String saved = PreferenceStore.getString(getContext(), ACCOUNT_FILE, ACCOUNT_KEY);
            if (saved != null && saved.length() > 0) {
                post(new FillAndFocusRunnable(this, accountEdit, saved, passwordEdit));
            } else {
                post(new FocusInputRunnable(this, accountEdit));
            }
        }
        dialog.show();
    }

    /** The id the page's credit login is sent under. */
    public int getInstanceid() {
        if (instanceId == -1) {
            try {
                instanceId = RequestRegistry.register(this);
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
        return instanceId;
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        final MessageResponse message = (MessageResponse) response;
        switch (message.getId()) {
            case RZRQ_LOGGED_IN:
                UserInfo user = AppContext.getInstance().getUserInfo();
                if (user != null) {
                    user.setRzrqLoggedIn(true);
                }
                post(freshLogin ? new PostEventWithDelayRunnable(this) : new PostEvent2647Runnable(this));
                freshLogin = false;
                break;
            case PASSWORD_ONLY:
                post(new Runnable() {
                    @Override
                    public void run() {
                        showLoginDialog(PASSWORD_ONLY);
                    }
                });
                break;
            case RELOGIN:
                post(new ReloginDialogRunnable(this, message));
                break;
            case NEED_CONFIRM:
                post(new HuaJinConfirmDialogRunnable(this, message.getTitle(), message.getUrl()));
                break;
            default:
                freshLogin = false;
                post(new ShowAlertRunnable(this, message.getUrl()));
                break;
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        handler.obtainMessage(4, Integer.valueOf(currentIndex)).sendToTarget();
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
}
