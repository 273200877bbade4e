package com.evtanix.optimize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.view.TitleBar;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.TabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's controller (the UI manager): one page stack per tab of the frames config,
 * executes the actions the app submits (open a page, back, exit), and puts the page on top of the
 * current tab into the activity's main screen with its title.
 */
public class FrameController extends CurrentPage implements ViewController {

    /** Message to the activity's handler: the tabs are known (obj: List of TabInfo). */
    public static final int MSG_SETUP_TABS = 1;
    /** Message to the activity's handler: open the push message (obj: Integer push id). */
    public static final int MSG_OPEN_PUSH = 26;

    /** The trading login frame; trading frames open it first while nobody is logged in. */
    public static final int TRADE_LOGIN_FRAME = 2602;

    /** Index of the "mine" tab, -1 when the config has none. */
    public static int mineTabIndex = -1;

    private PageRegistry registry;
    private final List<TabModel> tabModels = new ArrayList<TabModel>();
    private final List<TabInfo> tabInfos = new ArrayList<TabInfo>();
    private CurrentPage[] tabs = new CurrentPage[0];
    private int currentTab = -1;
    private int pendingPageId;
    private MainViewCallback mainViewCallback;
    private BasePage shownPage;
    /** The request that waits for the trading login, null when none does. */
    private RequestPacket pendingLoginRequest;

    public FrameController(Activity activity, Handler handler) {
        super(activity, handler);
    }

    /** Points the frame controller of the main activity at this activity (outside jumps). */
    public static void bindActivity(Activity activity) {
        FrameController frame = RequestDispatcher.getUiManager();
        if (frame != null) {
            frame.activity = activity;
        }
    }

    public Activity getContext() {
        return activity;
    }

    /**
     * Builds one tab per tab record of the frames config and tells the activity (message
     * MSG_SETUP_TABS) so it can draw the tab bar. The pages are created when a tab first shows.
     */
    public void initFrames() {
        registry = AppContext.getInstance().getRegistry();
        tabModels.clear();
        tabInfos.clear();
        tabModels.addAll(registry.getTabs());
        tabs = new CurrentPage[tabModels.size()];
        mineTabIndex = -1;
        for (int i = 0; i < tabModels.size(); i++) {
            TabModel model = tabModels.get(i);
            tabInfos.add(new TabInfo(model.getTabKey(), model.getTitle(), model.getComponentIndex()));
            if (registry.isMineTab(model)) {
                mineTabIndex = i;
            }
        }
        Message msg = handler.obtainMessage(MSG_SETUP_TABS, new ArrayList<TabInfo>(tabInfos));
        handler.sendMessage(msg);
    }

    public TabInfo getTabInfo(int index) {
        return tabInfos.get(index);
    }

    public int getTabCount() {
        return tabInfos.size();
    }

    public void setMainViewCallback(MainViewCallback callback) {
        mainViewCallback = callback;
    }

    /** The tab bar is drawn: the first tab shows unless a tab was already chosen. */
    public void onTabsReady() {
        if (currentTab < 0 && tabs.length > 0) {
            switchTab(0);
        }
    }

    private CurrentPage tab(int index) {
        if (tabs[index] == null) {
            TabModel model = tabModels.get(index);
            if (model.getRootPageId() > 0) {
                PageStackController stack = new PageStackController(index);
                stack.setViewController(this);
                stack.setModel(model);
                tabs[index] = stack;
            } else {
                tabs[index] = new EmptyPageStackController(activity, handler, index,
                        model.getTitle());
            }
        }
        return tabs[index];
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    /** The current tab's frame id (its key), -1 before a tab shows. */
    public int getCurrentTabId() {
        return currentTab >= 0 ? tabInfos.get(currentTab).getTabId() : -1;
    }

    /**
     * Shows tab index: the old tab's top page pauses, the new tab's top page shows and resumes.
     * A page asked for with showPage opens in the new tab.
     */
    public void switchTab(int index) {
        if (index < 0 || index >= tabs.length) {
            return;
        }
        if (index != currentTab) {
            if (currentTab >= 0) {
                tab(currentTab).onBackground();
            }
            currentTab = index;
            tab(index).onForeground();
        }
        if (pendingPageId != 0) {
            int pageId = pendingPageId;
            pendingPageId = 0;
            showPageInTab(index, pageId);
        }
    }

    /** The page the next tab switch opens in the tab it switches to. */
    public void showPage(int pageId) {
        pendingPageId = pageId;
    }

    /**
     * Opens pageId in tab index: the tab's bottom page brings the tab back to it, another page
     * is pushed on the tab's stack.
     */
    public void showPageInTab(int index, int pageId) {
        if (index < 0 || index >= tabs.length) {
            return;
        }
        if (registry.isUserLoginFrame(pageId)) {
            openUserLogin(new RequestPacket(1, pageId));
            return;
        }
        CurrentPage target = tab(index);
        if (index != currentTab) {
            selectTab(index);
        }
        if (target instanceof PageStackController
                && tabModels.get(index).getRootPageId() == pageId) {
            ((PageStackController) target).rebuildStack(true, pageId);
        } else {
            target.onRequest(new RequestPacket(1, pageId));
        }
    }

    /** The current tab was tapped again: it goes back to its bottom page. */
    public void onTabReselected(int index) {
        CurrentPage current = index >= 0 && index < tabs.length ? tab(index) : null;
        if (current instanceof PageStackController) {
            ((PageStackController) current).rebuildStack(true, 0);
        }
    }

    /** Moves the tab bar selection, which switches tabs through the activity. */
    private void selectTab(int index) {
        if (activity instanceof TabActivity) {
            ((TabActivity) activity).selectTab(index);
        } else {
            switchTab(index);
        }
    }

    /**
     * Executes an action: back, exit, or opening a page. A request for a container names the page
     * to show in it (see resolveChild). A trading page asked for while nobody is logged in opens
     * the trading tab's login page first, told the frame to go to afterwards (type 5); when the
     * login page then asks for that frame, the waiting request (with its parameter) goes on. A
     * tab's bottom page switches to that tab as it stands, as tapping the tab does; with a
     * parameter the tab goes back to its bottom page, which takes the parameter.
     */
    @Override
    public void handleRequest(RequestBase request) {
        if (request == null) {
            return;
        }
        switch (request.getActionType()) {
        case RequestBase.ACTION_BACK:
            onBackKey(android.view.KeyEvent.KEYCODE_BACK);
            return;
        case RequestBase.ACTION_EXIT:
            if (activity != null) {
                activity.finish();
            }
            return;
        default:
            break;
        }
        RequestPacket packet = (RequestPacket) request;
        if (currentTab < 0 || registry == null) {
            return;
        }
        int pageId = packet.getPageId();
        RuntimeParam param = packet.getActionData();
        if (param != null) {
            int target = registry.getParamTarget(pageId, param.getValueType());
            if (target != pageId) {
                pageId = target;
                packet.setPageId(target);
            }
        }
        resolveChild(packet);
        pageId = packet.getPageId();
        if (registry.isUserLoginFrame(pageId)) {
            openUserLogin(packet);
            return;
        }
        if (pendingLoginRequest != null && isTradeLoggedIn()) {
            if (pendingLoginRequest.getPageId() == pageId) {
                packet = pendingLoginRequest;
            }
            pendingLoginRequest = null;
        }
        if (packet.isNeedLogin() && needsLogin(packet) && !isTradeLoggedIn()) {
            pendingLoginRequest = packet;
            RequestPacket login = new RequestPacket(1, TRADE_LOGIN_FRAME);
            login.setNeedLogin(false);
            login.setParam(new RuntimeParam(5, Integer.valueOf(pageId)));
            handleRequest(login);
            return;
        }
        int tabIndex = registry.indexOfTab(pageId);
        if (tabIndex >= 0 && tabIndex != currentTab) {
            selectTab(tabIndex);
            CurrentPage target = tab(tabIndex);
            if (target instanceof PageStackController && packet.getActionData() != null) {
                ((PageStackController) target).rebuildStack(true, pageId);
                BasePage root = target.getTopPage();
                if (root != null) {
                    root.dispatchRuntimeParam(packet.getActionData());
                }
            }
            return;
        }
        tab(currentTab).onRequest(packet);
    }

    /** Whether the page, or the container it is asked for in, needs the trading login. */
    private boolean needsLogin(RequestPacket packet) {
        return registry.needsLogin(packet.getPageId()) || registry.needsLogin(packet.getExtraId());
    }

    /**
     * A request for a container names the page to show in it: in its parent-id field
     * (RequestPacket(1, 4035, 2682) from the trading home, (1, 3180, 3181) from the HK Connect
     * home, (1, 4629, 4640) from the repo home) or, for a page queue, in its parameter (a type 5
     * frame id, as the trading menu sends 2642 with 2643; a type 21 StockPageInfo's data id, as the
     * order lists send 4035 with 2604). A page queue then shows that page: the request asks for
     * the page with the queue as its parent, which the page stack finds in a queue it holds or
     * has the page factory create the queue for. A container that is a single page gives way to
     * the named frame.
     */
    private void resolveChild(RequestPacket packet) {
        int pageId = packet.getPageId();
        MenuNode node = registry.getPageConfig(pageId);
        if (!(node instanceof PageConfig)) {
            return;
        }
        PageConfig config = (PageConfig) node;
        int child = packet.getExtraId();
        if (config.getKind() == PageConfig.KIND_QUEUE) {
            if (child <= 0 || config.indexOfPage(child) < 0) {
                child = childOf(packet.getActionData());
            }
            if (child > 0 && config.indexOfPage(child) >= 0) {
                packet.setPageId(child);
                packet.setExtraId(pageId);
            }
        } else if (config.getKind() == PageConfig.KIND_SINGLE && child > 0 && child != pageId
                && registry.getPageConfig(child) instanceof PageConfig
                && ((PageConfig) registry.getPageConfig(child)).indexOfPage(pageId) < 0) {
            packet.setPageId(child);
            packet.setExtraId(-1);
        }
    }

    /** The frame a parameter names: a type 5 frame id or a type 21 StockPageInfo's data id, else 0. */
    private static int childOf(RuntimeParam param) {
        if (param == null) {
            return 0;
        }
        Object value = param.getValue();
        if (param.getValueType() == 5 && value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (param.getValueType() == 21 && value instanceof StockPageInfo) {
            return ((StockPageInfo) value).getDataId();
        }
        return 0;
    }

    /** Opens the user login screen on the frame's page, with the request's url if it has one. */
    private void openUserLogin(RequestPacket packet) {
        MenuNode node = registry.getPageConfig(packet.getPageId());
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        if (node instanceof PageConfig) {
            intent.putExtra("layoutId", PageLayoutMap.getLayoutId(((PageConfig) node).getResId()));
        }
        RuntimeParam param = packet.getActionData();
        if (param != null && param.getValueType() == 19 && param.getValue() instanceof String) {
            intent.putExtra("url", (String) param.getValue());
        }
        activity.startActivity(intent);
    }

    private boolean isTradeLoggedIn() {
        UserInfo user = RequestDispatcher.getUserInfo();
        return user != null && user.isLoggedIn();
    }

    @Override
    public void onRequest(RequestPacket requestPacket) {
        handleRequest(requestPacket);
    }

    /**
     * The back key: a tab other than the first goes back to the first tab from its bottom page;
     * otherwise the tab's stack goes back (on the first tab's bottom page it asks to exit).
     */
    public void onBackKey(int keyCode) {
        if (currentTab < 0) {
            return;
        }
        CurrentPage current = tab(currentTab);
        if (current instanceof PageStackController) {
            PageStackController stack = (PageStackController) current;
            if (stack.canHandleBack(false)) {
                selectTab(0);
            } else {
                stack.onBackPortrait(false);
            }
        } else if (currentTab != 0) {
            selectTab(0);
        }
    }

    @Override
    public void onForeground() {
        if (currentTab >= 0) {
            tab(currentTab).onForeground();
            SinglePage page = getCurrentPage();
            if (page != null && page.getState() == SinglePage.STATE_LOGIN_LOST) {
                page.setState(0);
                RequestPacket login = new RequestPacket(0, TRADE_LOGIN_FRAME);
                login.setNeedLogin(false);
                handleRequest(login);
            }
        }
    }

    @Override
    public void onBackground() {
        if (currentTab >= 0) {
            tab(currentTab).onBackground();
        }
    }

    @Override
    public void onRemove() {
        for (CurrentPage tab : tabs) {
            if (tab != null) {
                tab.onRemove();
            }
        }
        dismissWaitingDialog();
    }

    @Override
    public void onNotify(NotifyEvent notifyEvent) {
        if (currentTab >= 0) {
            tab(currentTab).onNotify(notifyEvent);
        }
    }

    @Override
    public BasePage getTopPage() {
        return currentTab >= 0 ? tab(currentTab).getTopPage() : null;
    }

    @Override
    public SinglePage getTopDataPage() {
        return currentTab >= 0 ? tab(currentTab).getTopDataPage() : null;
    }

    /** The single page on top of the current tab. */
    public SinglePage getCurrentPage() {
        return getTopDataPage();
    }

    public SinglePage getCurrentFrame() {
        return getTopDataPage();
    }

    /** The page on top of the current tab (a queue or a single page). */
    public BasePage getCurrentComponent() {
        return getTopPage();
    }

    // ViewController

    @Override
    public void showPage(BasePage page, int requestOrientation) {
        if (page == null) {
            return;
        }
        shownPage = page;
        SinglePage data = page instanceof SinglePage ? (SinglePage) page
                : page instanceof PageQueue ? ((PageQueue) page).getCurrentPageView()
                : page instanceof PageWrapper ? ((PageWrapper) page).getWrappedPage() : null;
        if (data != null) {
            // Pages read it as the current page id while they come to the front.
            RequestDispatcher.setCurrentPageId(data.getPageId());
        }
        updateTitle(page);
        if (activity instanceof PageChangeListener) {
            ((PageChangeListener) activity).onPageChanged(page, -1);
        }
    }

    @Override
    public void showPluginPage(BasePage page) {
        showPage(page, -1);
    }

    /**
     * The title bar shows what the page's component asks for, else the page title, with the back
     * button when the tab's stack holds more than its bottom page; only for the page shown.
     */
    @Override
    public void updateTitle(BasePage page) {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null || page != shownPage) {
            return;
        }
        SinglePage single = page instanceof SinglePage ? (SinglePage) page
                : page instanceof PageQueue ? ((PageQueue) page).getCurrentPageView() : null;
        PageViewState state = single != null ? single.getTitleStruct() : null;
        String title = single != null ? single.getName() : page.getPageInfo().getTitle();
        CurrentPage current = currentTab >= 0 ? tab(currentTab) : null;
        boolean canGoBack = current instanceof PageStackController
                && ((PageStackController) current).getStackSize() > 1;
        titleBar.apply(state, title, canGoBack);
    }

    public boolean isMenuVisible() {
        SinglePage page = getCurrentPage();
        PageViewState state = page != null ? page.getTitleStruct() : null;
        return state == null || state.getMenuVisible();
    }

    public TitleBar getTitleBar() {
        return activity instanceof TabActivity ? ((TabActivity) activity).getTitleBar() : null;
    }

    public com.evtanix.android.view.TabWidget getTabWidget() {
        return activity instanceof TabActivity ? ((TabActivity) activity).getTabWidget() : null;
    }

    /** The view the pages are shown in. */
    public View getHostView() {
        return activity instanceof TabActivity ? ((TabActivity) activity).getMainScreen() : null;
    }

    // back listener of the page on top

    public void setOnBackActionOnTopListener(BackActionListener listener) {
        SinglePage page = getCurrentPage();
        if (page != null) {
            page.setOnBackActionOnTopListener(listener);
        }
    }

    public void removeOnBackActionOnTopListener() {
        setOnBackActionOnTopListener(null);
    }

    /** A dialog of the page took the screen: the page on top steps back until it closes. */
    public void setComponentsBackground() {
        BasePage page = getTopPage();
        if (page != null) {
            page.onBackground();
        }
    }

    public void setComponentsForeground() {
        BasePage page = getTopPage();
        if (page != null) {
            page.onForeground();
        }
    }

    // menu

    /** The frame id the options menu is shown for: the current page's. */
    public int prepareOptionsMenu(int menuFrameId) {
        SinglePage page = getCurrentPage();
        return page != null ? page.getPageId() : menuFrameId;
    }

    /**
     * A menu item: the page's component may take it; the home button opens the drawer; other
     * items are frame ids to open.
     */
    public void onMenuItemSelected(int menuFrameId, MenuItem item) {
        SinglePage page = getCurrentPage();
        if (page != null && page.getComponent() instanceof ComponentContainer
                && ((ComponentContainer) page.getComponent()).onMenuItemSelected(item)) {
            return;
        }
        if (item.getItemId() == android.R.id.home) {
            if (activity instanceof TabActivity) {
                ((TabActivity) activity).openDrawer();
            }
            return;
        }
        RequestDispatcher.submitTask(new RequestPacket(1, item.getItemId()));
    }

    /** Closes the login tip that the current tab shows as a dialog. */
    public void closeLoginTip() {
        CurrentPage current = currentTab >= 0 ? tab(currentTab) : null;
        if (current instanceof PageStackController) {
            ((PageStackController) current).dismissDialog();
        }
    }

    /**
     * Back from landscape: the portrait frame that belongs to the landscape one shows again with
     * the stock that was shown there.
     */
    public void restorePortraitFrame(int frameId, String stockCode, String stockName,
            RuntimeParam actionData) {
        SinglePage page = getCurrentPage();
        if (frameId <= 0 || (page != null && page.getPageId() == frameId && stockCode == null)) {
            return;
        }
        RequestPacket packet = new RequestPacket(1, frameId);
        if (stockCode != null) {
            packet.setParam(new RuntimeParam(1, new StockInfo(stockName, stockCode)));
        } else if (actionData != null) {
            packet.setParam(actionData);
        }
        handleRequest(packet);
    }

    // dialogs for the whole app

    /** Shows a log line in a dialog (debug builds). */
    public void showDebugDialog(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = DialogFactory.createDialog(activity,
                activity.getString(R.string.notice), message,
                activity.getString(R.string.label_ok_key));
        if (dialog != null) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new OkButtonDismissListener(dialog));
            dialog.show();
        }
    }

    /**
     * Shows a push message over the app while it is in front; its ok button opens the message.
     * Returns false when nothing could be shown. Called on the connection's thread, the dialog is
     * shown on the main thread.
     */
    public boolean showPushDialog(final String text, final int messageId) {
        if (activity == null || activity.isFinishing() || handler == null) {
            return false;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showPushDialog(text, messageId);
                }
            });
            return true;
        }
        Dialog dialog = DialogFactory.createDialog(activity,
                activity.getString(R.string.notice), text,
                activity.getString(R.string.label_ok_key));
        if (dialog == null) {
            return false;
        }
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new PushDialogOkListener(dialog, handler, messageId));
        dialog.show();
        return true;
    }
}
