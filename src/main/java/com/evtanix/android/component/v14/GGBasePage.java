/*
 * Shows one security's quote page and switches its parts by the kind of security it was given.
 * parseRuntimeParam stores the StockInfo and sets the kind flags, and
 * onComponentContainerForeground reads them to hide or show the price button, refresh view, order
 * buttons, industry view and the two headlines. onFinishInflate looks up the child views once and
 * wires the order buttons and the price-dialog listener. The container lifecycle then attaches and
 * detaches the PageService, and adds and removes the curve, headline and industry views as refresh
 * listeners of the bottom GGButton. A nested PriceDialogGroup calls showPriceDialog, and the
 * dialog's onShow and onDismiss move the page's components to background and back.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.component.GGBasePageButton;
import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.GuzhiHeadline;
import com.evtanix.android.component.SimpleIndustry;
import com.evtanix.android.component.StockHeadline;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.optimize.DialogCallback;
import com.evtanix.optimize.PageContent;
import com.evtanix.optimize.PageService;
import com.evtanix.optimize.PriceDialogGroup;
import com.evtanix.optimize.PriceDialogListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.OptionContractInfo;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.AppContext;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 个股行情页面，根据港股、指数、A股等类型切换显示内容
 * 
 */
public class GGBasePage extends RelativeLayout implements PriceDialogListener, DialogCallback,ComponentLifecycle, ComponentContainer,PageContent {
    /**
     * Repainted with the global background color each time the page comes to the foreground.
     */
    private View contentView;

    /**
     * Hidden for Hong Kong stocks. When it is a GGBasePageButton, its style is reset by permission
     * on each foreground.
     */
    private View priceButtonView;
   
    // 底部控件
    private View bottomView;
    
    private View centerScrollView;

    // 行业指数
    private SimpleIndustry industryView;

    // 顶部行情控件
    private StockHeadline stockHeadline;

    // 顶部指数估值控件
    private GuzhiHeadline guzhiHeadline;

    /**
     * Cast without a type check, so the layout must hold a CurveSurfaceView, or nothing, under
     * R.id.fenshi.
     */
    private CurveSurfaceView curveView;

    /**
     * Created in onFinishInflate, attached on foreground, detached on background and released on
     * removal, so the container callbacks rely on inflation having finished first.
     */
    private PageService pageService;
    private PageViewState titleStruct;

    /**
     * The same view as bottomView, looked up under R.id.bottom and cast; it carries the refresh
     * listeners.
     */
    private GGButton ggButton;
    /**
     * The last PriceDialogGroup reached by setPriceDialogShowListener, or null when the layout
     * holds none.
     */
    private PriceDialogGroup priceDialogGroup = null;
    private LinearLayout orderLayout;

    /**
     * Kind flags, all reset and then set by parseRuntimeParam and read only in
     * onComponentContainerForeground. More than one can be true at once, such as market 31
     * together with an A-share code.
     */
    private boolean isHkStock = false;
    private boolean isCnIndex = false;
    private boolean isFuturesIndex = false;
    private boolean isAShare = false;
    private boolean isMarket31 = false;
    /** The stock shown (from the page's parameter). */
    private StockInfo stockInfo;
    /** Frames of the order buttons: buy and sell with the stock. */
    public static final int FRAME_BUY = 2682;
    public static final int FRAME_SELL = 2604;
    public GGBasePage(Context context) {
        super(context);
    }

    public GGBasePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GGBasePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the XML children exist. The stock headline, industry and estimate headline stay
     * null when their view has another type, while the GGButton, order layout and curve are cast
     * directly.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.content);
        priceButtonView = findViewById(R.id.page_gg_price_button);
        bottomView = findViewById(R.id.bottom);
        centerScrollView = findViewById(R.id.center_scroll);
        ggButton = (GGButton) findViewById(R.id.bottom);
        orderLayout = (LinearLayout) findViewById(R.id.xiadan);
        // Searches this page's own tree so that price taps inside it reach showPriceDialog.
        setPriceDialogShowListener(this);
        pageService = new PageService();

        View stockHeadlineView = findViewById(R.id.price_title);
        if (stockHeadlineView instanceof StockHeadline) {
            stockHeadline = (StockHeadline) stockHeadlineView;
        }

        View industryViewTemp = findViewById(R.id.hangye);
        if (industryViewTemp instanceof SimpleIndustry) {
            industryView = (SimpleIndustry) industryViewTemp;
        }

        View guzhiHeadlineView = findViewById(R.id.guzhiheadline);
        if (guzhiHeadlineView instanceof GuzhiHeadline) {
            guzhiHeadline = (GuzhiHeadline) guzhiHeadlineView;
        }
        curveView = (CurveSurfaceView) findViewById(R.id.fenshi);
        // bindOrderButton skips a missing button, so layouts without order buttons still inflate.
        bindOrderButton(R.id.xiadan_buy, FRAME_BUY);
        bindOrderButton(R.id.xiadan_sell, FRAME_SELL);

    }

    /** An order button opens its trading frame with the stock shown. */
    private void bindOrderButton(int id, final int frameId) {
        // The listener reads stockInfo at click time, so it always uses the stock from the latest
        // parseRuntimeParam; with no stock yet, a click does nothing.
        View button = findViewById(id);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (stockInfo == null) {
                    return;
                }
                // An option contract (its code: the underlying's, C/P, month and strike) goes to
                // the trading host, which takes it on to the option order page.
                if (stockInfo.stockCode.length() > 6) {
                    com.evtanix.optimize.RequestPacket packet = new com.evtanix.optimize.RequestPacket(1, 2680);
                    packet.setParam(new RuntimeParam(49, new OptionContractInfo(stockInfo.stockCode, stockInfo.stockName)));
                    RequestDispatcher.submitTask(packet);
                    return;
                }
                // A plain code of at most six characters, such as 600000, opens the button's own
                // frame with the stock as a prepared type-1 parameter.
                com.evtanix.optimize.RequestPacket packet = new com.evtanix.optimize.RequestPacket(1, frameId);
                RuntimeParam param = new RuntimeParam(1, stockInfo);
                param.prepare();
                packet.setParam(param);
                RequestDispatcher.submitTask(packet);
            }
        });
    }

    /**
     * Depth-first walk. A PriceDialogGroup gets this page as its listener and its children are not
     * searched. Any other ViewGroup is searched child by child, and plain views and null are
     * ignored. If several groups exist, each is wired and the field keeps the last one reached.
     */
    public void setPriceDialogShowListener(ViewGroup group) {
        if (group != null) {
            if (group instanceof PriceDialogGroup) {

                priceDialogGroup = (PriceDialogGroup) group;
                priceDialogGroup.setShowPriceDialogListener(this);
            } else {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = group.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        setPriceDialogShowListener((ViewGroup) view);
                    }
                }
            }
        }
    }
    /**
     * 对话框显示时，将当前页面组件切到后台
     */
    public void setComponentBackground(ViewGroup currentView) {
        // The view argument is unused. Components move to background only when both the activity
        // host and the UI manager exist; otherwise nothing happens.
        if (RequestDispatcher.getActivityHost() != null
                && RequestDispatcher.getUiManager() != null) {
            RequestDispatcher.getUiManager().setComponentsBackground();
        }
    }

    /**
     * 对话框关闭时，将当前页面组件切回前台
     */
    public void setComponentOnforeground(ViewGroup currentView) {
        if (RequestDispatcher.getActivityHost() != null
                && RequestDispatcher.getUiManager() != null) {
            RequestDispatcher.getUiManager().setComponentsForeground();
        }
    }

    /**
     * 判断是否支持沪港通五档行情
     */
    private boolean isHgtSupported(){
        // True only when the is_support_hgt_wdmmhq setting is non-zero and there is a user who is
        // logged in or premium. A zero or missing setting (default 0) or a null user gives false.
        boolean isSupported = false;
        if(RequestDispatcher.getSettings().getInt("is_support_hgt_wdmmhq", 0) != 0 ){
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            if(userInfo != null && (userInfo.isLoggedIn() || userInfo.isPremium())){
                isSupported = true;
            }else{
                isSupported = false;
            }
        }else{
            isSupported = false;
        }
        return isSupported;
    }

    /**
     * 这是View切入后的方法代码,更新显示状态
     */
    @Override
    public void onComponentContainerForeground() {
        pageService.attach(this);
        // One color is applied to the page, the content and the center scroll view, so all three
        // match on each foreground.
        int color = ResourceUtil.getColor(getContext(),
                R.color.global_bg);
        setBackgroundColor(color);
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }

        if (priceButtonView != null && priceButtonView instanceof GGBasePageButton) {
            GGBasePageButton priceButton = (GGBasePageButton) priceButtonView;
            priceButton.checkPermissionAndSetStyle();
        }
        
        // Hong Kong stocks hide the price button and the order layout and show the bottom refresh
        // view. INVISIBLE keeps the order layout's space, unlike GONE.
        if (isHkStock) {
            if (priceButtonView != null) {
                priceButtonView.setVisibility(View.GONE);
            }
            if (bottomView != null) {
                View refresh = bottomView.findViewById(R.id.refreshView);
                if (refresh != null) {
                    refresh.setVisibility(View.VISIBLE);
                }
            }
            if (orderLayout != null) {
                orderLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (priceButtonView != null) {
                priceButtonView.setVisibility(View.VISIBLE);
                View fiveLevelPrice = priceButtonView
                        .findViewById(R.id.five_buy_sale_new);
                View fiveLevelPrice5 = priceButtonView
                        .findViewById(R.id.five_buy_sale_new5);
                // When hgt five-level quotes are supported, five_buy_sale_new5 replaces
                // five_buy_sale_new; both must exist for either to change.
                if (fiveLevelPrice != null && fiveLevelPrice5 != null) {
                    if(isHgtSupported()){
                        fiveLevelPrice.setVisibility(View.GONE);
                        fiveLevelPrice5.setVisibility(View.VISIBLE);
                    }else{
                        fiveLevelPrice.setVisibility(View.VISIBLE);
                        fiveLevelPrice5.setVisibility(View.GONE);
                    }
                }
            }
            if (bottomView != null) {
                View refresh = bottomView.findViewById(R.id.refreshView);
                if (refresh != null) {
                    refresh.setVisibility(View.GONE);
                }
            }
            if (orderLayout != null) {
                orderLayout.setVisibility(View.VISIBLE);
            }
        }

        // CN and futures indexes show the estimate headline in place of the stock headline and
        // hide the industry view; other securities show the industry view only for A shares.
        if (isCnIndex || isFuturesIndex) {
            if (industryView != null) {
                industryView.setVisibility(View.GONE);
            }
            if (stockHeadline != null) {
                stockHeadline.setVisibility(View.GONE);
            }
            if (guzhiHeadline != null) {
                guzhiHeadline.setVisibility(View.VISIBLE);
            }
        } else {
            if (industryView != null) {
                if (isAShare) {
                    industryView.setVisibility(View.VISIBLE);
                } else {
                    industryView.setVisibility(View.GONE);
                }
            }
            if (stockHeadline != null) {
                stockHeadline.setVisibility(View.VISIBLE);
            }
            if (guzhiHeadline != null) {
                guzhiHeadline.setVisibility(View.GONE);
            }
        }

        // Each add here has a matching remove in onComponentContainerBackground; a view absent
        // from the layout is never registered.
        if (ggButton != null) {
            if (curveView != null) {
                ggButton.addRefreshListener(curveView);
            }
            
            if (stockHeadline != null) {
                ggButton.addRefreshListener(stockHeadline);
            }
            if (industryView != null) {
                ggButton.addRefreshListener(industryView);
            }
        }

        if (centerScrollView != null) {
            centerScrollView.setBackgroundColor(color);
        }
        
        // Checked after the Hong Kong branch, so a market-31 stock keeps its order buttons hidden
        // even when the non-HK branch has just made them visible.
        if (isMarket31 && orderLayout != null) {
            orderLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 这是View切出的方法代码,移除刷新监听
     */
    @Override
    public void onComponentContainerBackground() {
        // Reverses the foreground setup: it detaches the service and drops the three refresh
        // listeners added there.
        pageService.detach();
        if (ggButton != null) {
            if (curveView != null) {
                ggButton.removeRefreshListener(curveView);
            }
            
            if (stockHeadline != null) {
                ggButton.removeRefreshListener(stockHeadline);
            }
            if (industryView != null) {
                ggButton.removeRefreshListener(industryView);
            }
        }
    }

    @Override
    public void showPriceDialog(StockInfo stockInfo) {
        // A null stock opens nothing; otherwise PageService shows the page_gg_hangqing_price
        // dialog for that stock.
        if (stockInfo != null) {
            // 显示提示对话框
            pageService.showDialog(this.getContext(),
                    R.layout.page_gg_hangqing_price, stockInfo);
        }

    }

    /**
     * 关闭对话框时调用
     */
    @Override
    public void onDismiss() {
        // Both dialog callbacks ignore the view they pass: the whole page's components return to
        // foreground here and go to background in onShow.
        GGBasePage.this.setComponentOnforeground(this);

    }

    /**
     * 显示对话框时调用
     */
    @Override
    public void onShow() {
        GGBasePage.this.setComponentBackground(this);
    }

    /**
     * 这是ComponetLifecycle的方法代码, 该方法不做处理
     */
    @Override
    public void onPageFinishInflate() {

    }

    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {

    }

    /**
     * 加锁
     */
    @Override
    public void lock() {

    }

    /**
     * 解锁
     */
    @Override
    public void unlock() {

    }

    /**
     * 该方法不做处理
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * 这是ComponentLifecycle的方法, 显示个股详情传入数据设置页面所带的runtime parameter
     */
    @Override
    public void parseRuntimeParam(RuntimeParam tmpParam) {
        // Only value type 1 is handled, and its value is cast to StockInfo; any other type leaves
        // the stock and the flags as they were.
        if (tmpParam.getValueType() == 1) {
            Object val = tmpParam.getValue();
            StockInfo stockInfo = (StockInfo) val;
            this.stockInfo = stockInfo;

            // Reset first so that flags from a previous stock do not carry over to the new one.
            isHkStock = false;
            isCnIndex = false;
            isFuturesIndex = false;
            isAShare = false;
            isMarket31 = false;
            
            
            if("31".equals(stockInfo.marketId)){
                isMarket31 = true;
            }
            
            // A code such as HK00700, or any code whose type code is 73, counts as Hong Kong.
            if (stockInfo.stockCode.startsWith("HK")
                    || String.valueOf(73).equals(stockInfo.typeCode)) {
                isHkStock = true;
            }

            if (stockInfo.stockCode.startsWith("@CN")) {
                isCnIndex = true;
            }

            if (stockInfo.stockCode.startsWith("IF")) {
                isFuturesIndex = true;
            }

            // The first character classifies A shares: 000001, 300033 and 600000 all set isAShare,
            // while codes starting with @CN or IF do not.
            char firstChar = stockInfo.stockCode.charAt(0);
            if (firstChar == '0' || firstChar == '3' || firstChar == '6') {
                isAShare = true;
            }

        }
    }

    @Override
    public boolean containsAllInsideComponent() {
        return true;
    }

    @Override
    public PageViewState getTitleStruct() {
        // Created on the first call with the title bar hidden; later calls return the same object.
        if (titleStruct == null) {
            titleStruct = new PageViewState();
            titleStruct.setTitleBarVisible(false);
        }
        return titleStruct;
    }

    /**
     * 不显示底部按钮栏
     */
    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * 移除后释放资源
     */
    @Override
    public void onComponentContainerRemove() {
        pageService.release();
    }

}
