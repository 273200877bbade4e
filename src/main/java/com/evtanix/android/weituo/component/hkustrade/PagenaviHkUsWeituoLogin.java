/*
 * Hosts two trading login forms, A-share and HK/US, in one ViewSwitcher and forwards the page
 * lifecycle to whichever form is shown. At inflation the A-share form goes into pages slot 0 and
 * the HK/US form into slot 1, and the A-share form is shown first. The navigation menu calls
 * onAGClick and onGMGClick, which switch forms and attach the matching tab menu. The page
 * registers for those callbacks in onForeground and drops them in onBackground.
 */
package com.evtanix.android.weituo.component.hkustrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.LoginPage;
import com.evtanix.optimize.MarketType;
import com.evtanix.optimize.NaviMenuCallback;
import com.evtanix.optimize.NaviMenuController;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PagenaviLoginHandler;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * @Description:导航版的网上交易登录页
 */
public class PagenaviHkUsWeituoLogin extends LinearLayout implements View.OnClickListener, ComponentLifecycle, LoginPage, ComponentContainer, DataReceiver, NaviMenuCallback {

    /**
     * @Fields READSUCC : 读取成功
     */
    public static final int READSUCC = 0;
    /**
     * @Fields READFAIL : 读取失败
     */
    public static final int READFAIL = 1;
    /**
     * @Fields TAG : 类标签
     */
    public static final String TAG = "PagenaviHkUsWeituoLogin";

    // 添加input切换的view
    private ViewSwitcher viewSwitcher;
    // 沪深
    private WeituoLogin weituoLogin;
    // 香港、美股
    private HkUsTradeLogin hkUsTradeLogin;
    // 当前页面 控件的数组及当前界面控件
    private LoginPage[] pages;
    /**
     * Stays null when the switcher is missing at inflation. onPageFinishInflate, onBackground,
     * parseRuntimeParam and request check for that case.
     */
    private LoginPage currentPage;
    // 消息处理类
    private PagenaviLoginHandler loginHandler;
    // 用户信息
    private UserInfo userInfo;

    /**
     * @Fields pageViewState : 页面状态
     */
    private PageViewState pageViewState;

    public PagenaviHkUsWeituoLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagenaviHkUsWeituoLogin(Context context) {
        super(context);
    }

    /**
     * 初始化 界面控件，消息处理类及用户信息
     */
    private void initViews() {
        // The handler and user info are created only once, while the pages array is rebuilt on
        // every call.
        if (loginHandler == null) {
            loginHandler = new PagenaviLoginHandler(this);
        }
        pages = new LoginPage[2];
        viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_login);
        weituoLogin = (WeituoLogin) findViewById(R.id.view_user);
        pages[0] = weituoLogin;
        hkUsTradeLogin = (HkUsTradeLogin) findViewById(R.id.view_hkus);
        pages[1] = hkUsTradeLogin;
        if (viewSwitcher != null) {
            // MarketType.AG's code must be both the switcher child index and the pages slot of the
            // A-share form.
            viewSwitcher.setDisplayedChild(MarketType.AG.getCode());
            currentPage = weituoLogin;
        }

        if (userInfo == null) {
            userInfo = AppContext.getInstance().getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onPageFinishInflate() {
        if (currentPage != null) {
            currentPage.onPageFinishInflate();
        }
    }

    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public void onBackground() {
        if (currentPage != null) {
            currentPage.onBackground();
        }
        // The menu callback is dropped so tab clicks no longer reach this page while it is in the
        // background.
        NaviMenuController.getInstance().clearCallback();
    }

    @Override
    public void onForeground() {
        // shown again (2602, the A股 tab of another page): the A-share form, as the title shows
        viewSwitcher.setDisplayedChild(MarketType.AG.getCode());
        currentPage = weituoLogin;
        currentPage.onForeground();
        // Registered after the form is shown, so onAGClick and onGMGClick always find a current
        // page.
        NaviMenuController.getInstance().setCallback(this);
    }

    @Override
    public void onRemove() {
        currentPage.onRemove();
    }

    @Override
    public void onActivity() {
        currentPage.onActivity();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam runtime) {
        if (currentPage != null) {
            currentPage.parseRuntimeParam(runtime);
        }
    }

    /**
     * 根据跳转页面改变控件状态：a股变成港美股 或 港美股变成A股
     * @param loginType loginType 当前登陆类型为变为 A股 或港美股
     */
    private void setCurrentLoginType(MarketType loginType) {
        // Order matters: the old form goes to the background before the switch, and the new one
        // comes to the foreground before its request. getCode() is used both as the switcher child
        // and as the pages index.
        currentPage.onBackground();
        viewSwitcher.setDisplayedChild(loginType.getCode());
        currentPage = pages[loginType.getCode()];
        currentPage.onForeground();
        currentPage.request();
    }

    @Override
    public void receive(Response response) {
    }

    @Override
    public void request() {
        if (currentPage != null) {
            currentPage.request();
        }
    }

    @Override
    public void onAGClick() {
        setCurrentLoginType(MarketType.AG);
        attachAgMenu();
    }

    @Override
    public void onGMGClick() {
        setCurrentLoginType(MarketType.HKUS);
        attachHkusMenu();
    }

    @Override
    public PageViewState getTitleStruct() {
        // Created once and reused. Each call attaches the A-share menu, matching the form that
        // onForeground shows.
        if (pageViewState == null) {
            pageViewState = new PageViewState();
        }
        attachAgMenu();
        return pageViewState;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem paramMenuItem) {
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

    /**
     * 添加A股菜单
     */
    private void attachAgMenu() {
        attachTabMenu(0, 0);
    }

    /**
     * 添加港美股菜单
     */
    private void attachHkusMenu() {
        attachTabMenu(1, 0);
    }


    private void attachTabMenu(int firstTabIndex, int secondTabIndex) {
        // Attaches the chosen tabs to pageViewState, which getTitleStruct creates. A-share uses 0
        // and HK/US uses 1 as the first index, and both pass 0 as the second.
        NaviMenuController.getInstance().attachMenu(firstTabIndex, secondTabIndex, pageViewState);
    }
}
