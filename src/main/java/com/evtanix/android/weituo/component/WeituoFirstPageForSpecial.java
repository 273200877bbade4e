package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.SpecialConfirmDialogTask;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.SpecialLogoutNoticeDismissClickListener;
import com.evtanix.optimize.SpecialHideKeyboardTask;
import com.evtanix.optimize.LogoutClickListener;
import com.evtanix.optimize.SpecialMenuAdapter;
import com.evtanix.optimize.WeituoSpecialMenuItem;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NodeEntry;
import com.evtanix.optimize.NodeListAdapter;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RelogonDialogTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SendEvent2647Task;
import com.evtanix.optimize.SendEvent2647WithDelayTask;
import com.evtanix.optimize.SendEvent3200Task;
import com.evtanix.optimize.ShowMessageDialogTask;
import com.evtanix.optimize.SpecialCancelClickListener;
import com.evtanix.optimize.SpecialDismissClickListener;
import com.evtanix.optimize.SpecialFillAccountRunnable;
import com.evtanix.optimize.SpecialFocusRunnable;
import com.evtanix.optimize.SpecialLoginClickListener;
import com.evtanix.optimize.SpecialMessageHandler;
import com.evtanix.optimize.SpecialRequestRunnable;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading home of the special (Zheshang) style, page_weituo_firstpage_special: the account
 * line, a grid of the order functions (buy, sell, cancel, holdings, query), the function menu
 * (weituo_host_item_*), the credit-account login dialog (2602/1989) and the logout.
 * <p>
 * Server notices (text replies, by their id): 3044 credit login done -> credit trading 2647;
 * 3049/3058 -> 3200; 3080 -> the password-only credit login; 3121 -> the relogin prompt; 3073/3074
 * -> a confirmation; 3100 -> the logout question; anything else is shown as it is.
 */
public class WeituoFirstPageForSpecial extends LinearLayout implements ComponentLifecycle,
        ComponentContainer, DataReceiver {

    /** Credit login without the account row (password only). */
    public static final int RELOGIN_WITHOUT_ACCOUNT = 3052;
    /** Credit login with account and password. */
    public static final int RELOGIN_WITH_ACCOUNT = 3051;

    private static final String RZRQ_ACCOUNT_FILE = "_sp_save_rzrq_relogin_account";
    private static final String RZRQ_ACCOUNT_KEY = "rzrq_relogin_account";

    /** The order functions of the grid: frame ids and names. */
    private static final int[] NODE_FRAMES = {2682, 2604, 2683, 2605, 2698};
    private static final String[] NODE_TITLES = {"买入", "卖出", "撤单", "持仓", "查询"};

    /** Layout of the grid cells (shared by all cells). */
    public AbsListView.LayoutParams itemLayoutParams;

    private final SpecialMessageHandler handler = new SpecialMessageHandler(this);
    private LayoutInflater inflater;
    private View mainContainer;
    private AccountSelectorView accountSelector;
    private final ArrayList<WeituoSpecialMenuItem> menuData = new ArrayList<WeituoSpecialMenuItem>();
    private final List<NodeEntry> nodeEntries = new ArrayList<NodeEntry>();
    private SpecialMenuAdapter menuAdapter;

    private LinearLayout accountLayout;
    private CheckBox saveAccountCheckBox;
    private EditText focusedInput;
    private String reloginAccount;

    public WeituoFirstPageForSpecial(Context context) {
        super(context);
    }

    public WeituoFirstPageForSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        mainContainer = findViewById(R.id.main_container);
        accountSelector = (AccountSelectorView) findViewById(R.id.account_selector);
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (72 * getResources().getDisplayMetrics().density));

        for (int i = 0; i < NODE_FRAMES.length; i++) {
            NodeEntry entry = new NodeEntry(this);
            entry.title = NODE_TITLES[i];
            entry.iconResId = R.drawable.icon;
            entry.kind = NODE_FRAMES[i];
            nodeEntries.add(entry);
        }
        GridView grid = (GridView) findViewById(R.id.node_grid);
        grid.setAdapter(new NodeListAdapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                post(new SpecialRequestRunnable(WeituoFirstPageForSpecial.this,
                        nodeEntries.get(position).kind));
            }
        });

        Resources res = getResources();
        String[] names = res.getStringArray(R.array.weituo_host_item_names);
        String[] images = res.getStringArray(R.array.weituo_host_item_images);
        int[] pageIds = res.getIntArray(R.array.weituo_host_item_pageids);
        for (int i = 0; i < names.length && i < pageIds.length; i++) {
            // Page id 0 is a separator of the plain home; this menu has none.
            if (pageIds[i] == 0) {
                continue;
            }
            int icon = i < images.length
                    ? res.getIdentifier(images[i], "drawable", getContext().getPackageName()) : 0;
            menuData.add(new WeituoSpecialMenuItem(this, names[i], pageIds[i], icon != 0 ? icon : R.drawable.icon));
        }
        menuAdapter = new SpecialMenuAdapter(this);
        menuAdapter.setItems(menuData);
        ((ListView) findViewById(R.id.menu_list)).setAdapter(menuAdapter);

        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    /** Opens the function of the menu row: the credit login for 2647, the frame for the others. */
    public void doClickEvent(ArrayList<WeituoSpecialMenuItem> menu, int position) {
        if (menu == null || position < 0 || position >= menu.size()) {
            return;
        }
        int pageId = menu.get(position).menuId;
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (pageId == 2647) {
            if (userInfo == null || !userInfo.isLoggedIn()) {
                post(new SpecialRequestRunnable(this, 2602));
            } else if (userInfo.isRzrqAccount()) {
                post(new SendEvent2647Task(this));
            } else {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = RELOGIN_WITH_ACCOUNT;
                handler.sendMessage(msg);
            }
        } else if (pageId == 3200) {
            post(new SendEvent3200Task(this));
        } else if (pageId == 2642 || pageId == 2643 || pageId == 2644 || pageId == 2645
                || pageId == 2668) {
            RequestPacket packet = new RequestPacket(0, 2642);
            packet.setParam(new RuntimeParam(5, pageId));
            RequestDispatcher.submitTask(packet);
        } else if (pageId == 3058 || pageId == 3056) {
            RequestPacket packet = new RequestPacket(0, 3063);
            packet.setParam(new RuntimeParam(5, pageId));
            RequestDispatcher.submitTask(packet);
        } else if (pageId == 3006 || pageId == 3008 || pageId == 3074) {
            RequestPacket packet = new RequestPacket(0, 3005);
            packet.setParam(new RuntimeParam(5, pageId));
            RequestDispatcher.submitTask(packet);
        } else {
            post(new SpecialRequestRunnable(this, pageId));
        }
    }

    /** Shows the credit-account login dialog; 3052 asks for the password only. */
    private void showReloginDialog(int commandId) {
        View view = inflater.inflate(R.layout.component_weituo_rzrq_relogin_confirmdialog, null);
        accountLayout = (LinearLayout) view.findViewById(R.id.account_layout);
        saveAccountCheckBox = (CheckBox) view.findViewById(R.id.save_account_cb);
        EditText accountEdit = (EditText) view.findViewById(R.id.account_et);
        EditText passwordEdit = (EditText) view.findViewById(R.id.tranction_password_et);
        focusedInput = accountEdit;

        String saved = PreferenceStore.getString(getContext(), RZRQ_ACCOUNT_FILE, RZRQ_ACCOUNT_KEY);
        if (commandId == RELOGIN_WITHOUT_ACCOUNT) {
            post(new SpecialFocusRunnable(this, passwordEdit));
            handler.sendEmptyMessage(5);
        } else {
            if (saved != null && !"".equals(saved)) {
                post(new SpecialFillAccountRunnable(this, accountEdit, saved, passwordEdit));
            }
            handler.sendEmptyMessage(6);
        }

        Dialog dialog = DialogFactory.createDialog(getContext(), "信用账号登录", view, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(
                new SpecialLoginClickListener(this, commandId, passwordEdit, dialog, accountEdit));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(
                new SpecialCancelClickListener(this, dialog));
        dialog.show();
    }

    /** Asks whether to leave trading (the logout button). */
    private void showLogoutDialog() {
        Dialog dialog = DialogFactory.createDialog(getContext(),
                getResources().getString(R.string.system_info),
                getResources().getString(R.string.weituo_firstpage_exit_msg_text), "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new LogoutClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(
                new SpecialDismissClickListener(this, dialog));
        dialog.show();
    }

    /** The server asks to leave trading (notice 3100): title and text from the reply. */
    private void showLogoutNotice(String title, String text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title, text, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new LogoutClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new SpecialLogoutNoticeDismissClickListener(this, dialog));
        dialog.show();
    }

    /** Leaves trading: tells the server, clears the login and goes back to the login. */
    public void doWeituoLogout() {
        RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, "");
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setRzrqLoggedIn(false);
        }
        AccountManager.getInstance().clearLogin();
        handler.sendEmptyMessage(1);
    }

    /** Goes back one page. */
    public void doPageBack() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    public int getInstanceid() {
        try {
            return RequestRegistry.register(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        final MessageResponse entry = (MessageResponse) response;
        int id = entry.getCount();
        if (id == 3044) {
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.setRzrqLoggedIn(true);
            }
            if (saveAccountCheckBox != null && saveAccountCheckBox.isChecked()) {
                if (reloginAccount != null) {
                    PreferenceStore.putString(getContext(), RZRQ_ACCOUNT_FILE, RZRQ_ACCOUNT_KEY,
                            reloginAccount);
                }
            } else {
                PreferenceStore.remove(getContext(), RZRQ_ACCOUNT_FILE, RZRQ_ACCOUNT_KEY);
            }
            post(new SendEvent2647WithDelayTask(this));
        } else if (id == 3049 || id == 3058) {
            post(new SendEvent3200Task(this));
        } else if (id == 3080) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = RELOGIN_WITHOUT_ACCOUNT;
            handler.sendMessage(msg);
        } else if (id == 3121) {
            post(new RelogonDialogTask(this, entry));
        } else if (id == 3073 || id == 3074) {
            post(new SpecialConfirmDialogTask(this, entry.getName(), entry.getUrl()));
        } else if (id == 3100) {
            post(new Runnable() {
                @Override
                public void run() {
                    showLogoutNotice(entry.getName(), entry.getUrl());
                }
            });
        } else {
            post(new ShowMessageDialogTask(this, entry.getUrl()));
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void onForeground() {
        if (mainContainer != null) {
            mainContainer.setVisibility(View.VISIBLE);
        }
        if (accountSelector != null) {
            accountSelector.refreshAccount();
        }
    }

    @Override
    public void onBackground() {
        handler.removeMessages(4);
        if (focusedInput != null) {
            post(new SpecialHideKeyboardTask(this, focusedInput));
        }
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public PageViewState getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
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

    public static View getMainContainer(WeituoFirstPageForSpecial page) {
        return page.mainContainer;
    }

    public static AccountSelectorView getAccountSelector(WeituoFirstPageForSpecial page) {
        return page.accountSelector;
    }

    public static void showSpecialReloginDialog(WeituoFirstPageForSpecial page, int commandId) {
        page.showReloginDialog(commandId);
    }

    public static LinearLayout getAccountLayout(WeituoFirstPageForSpecial page) {
        return page.accountLayout;
    }

    public static CheckBox getSaveAccountCheckBox(WeituoFirstPageForSpecial page) {
        return page.saveAccountCheckBox;
    }

    public static void setFocusedInput(WeituoFirstPageForSpecial page, EditText input) {
        page.focusedInput = input;
    }

    /** After a credit login was sent: hides the keyboard of the field in use. */
    public static void finishLogin(WeituoFirstPageForSpecial page) {
        if (page.focusedInput != null) {
            page.post(new SpecialHideKeyboardTask(page, page.focusedInput));
        }
    }

    public static void setReloginAccount(WeituoFirstPageForSpecial page, String account) {
        page.reloginAccount = account;
    }

    public static ArrayList<WeituoSpecialMenuItem> getMenuData(WeituoFirstPageForSpecial page) {
        return page.menuData;
    }

    public static List<NodeEntry> getNodeEntries(WeituoFirstPageForSpecial page) {
        return page.nodeEntries;
    }

    public static LayoutInflater getInflater(WeituoFirstPageForSpecial page) {
        return page.inflater;
    }
}
