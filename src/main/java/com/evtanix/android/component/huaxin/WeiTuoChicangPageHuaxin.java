/*
 * Holdings page built from a capital panel, a stock list, two collapsible sections and the HxLccc
 * panel, all inside one ScrollView. initViews wires the children. It registers this page as the
 * ScrollControl of three ListView4ScrollView lists, so setScrollAble can decide whether scrollView
 * may intercept their drags. Static accessors hand private fields to listener classes kept outside
 * this class. The page listens for theme changes from foreground until removal. receive posts a
 * refresh or a message runnable to the UI thread, depending on the response's count.
 */
package com.evtanix.android.component.huaxin;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeiTuoChicangStockList;
import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.GupiaoTitleClickListener;
import com.evtanix.optimize.JijingTitleClickListener;
import com.evtanix.optimize.LcPanelListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MessageRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PersonalCapitalListener;
import com.evtanix.optimize.HuaxinRefreshClickListener;
import com.evtanix.optimize.HuaxinRefreshRunnable;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ScrollControl;
import com.evtanix.optimize.ThemeChangeListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeiTuoChicangPageHuaxin extends RelativeLayout implements
        ScrollControl, ThemeChangeListener, ComponentContainer, DataReceiver {

    private WeiTuoChichangPersonalCapitalHuaxin personalCapital;
    private WeiTuoChicangStockList stockList;
    private RelativeLayout gupiaoLayout, jijingLayout;
    private ScrollView scrollView;
    private Button refreshButton;
    private TextView gupiaoValue, jijingValue;


    /**
     * Read and written only through the static isExpanded and setExpanded.
     */
    private boolean expanded = true;
    /**
     * -1 means not yet registered with RequestRegistry.
     */
    private int instanceId = -1;

    public boolean gupiaoEnabled = true;
    public boolean jijingEnabled = true;

    private HxLccc lcPanel;

    public static TextView gupiaoValueOf(WeiTuoChicangPageHuaxin page) {
        return page.gupiaoValue;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setExpanded(WeiTuoChicangPageHuaxin page, boolean expanded) {
        page.expanded = expanded;
        return expanded;
    }

    public static TextView jijingValueOf(WeiTuoChicangPageHuaxin page) {
        return page.jijingValue;
    }

    public static HxLccc lcPanelOf(WeiTuoChicangPageHuaxin page) {
        return page.lcPanel;
    }

    public static RelativeLayout gupiaoLayoutOf(WeiTuoChicangPageHuaxin page) {
        return page.gupiaoLayout;
    }

    public static boolean isExpanded(WeiTuoChicangPageHuaxin page) {
        return page.expanded;
    }

    /**
     * The first call performs the registration in getInstanceId.
     */
    public static int instanceIdOf(WeiTuoChicangPageHuaxin page) {
        return page.getInstanceId();
    }

    public static RelativeLayout jijingLayoutOf(WeiTuoChicangPageHuaxin page) {
        return page.jijingLayout;
    }

    public static WeiTuoChichangPersonalCapitalHuaxin personalCapitalOf(WeiTuoChicangPageHuaxin page) {
        return page.personalCapital;
    }

    public static WeiTuoChicangStockList stockListOf(WeiTuoChicangPageHuaxin page) {
        return page.stockList;
    }

    /** Reloads the capital, the stock holdings and the wealth products. */
    public static void refresh(WeiTuoChicangPageHuaxin page) {
        page.personalCapital.request();
        page.stockList.request();
        page.lcPanel.request();
    }

    public WeiTuoChicangPageHuaxin(Context context) {
        super(context);
    }

    public WeiTuoChicangPageHuaxin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        initViews();
        super.onFinishInflate();
    }

    private void initViews() {
    	scrollView = (ScrollView) findViewById(R.id.scroll_view);
        personalCapital = (WeiTuoChichangPersonalCapitalHuaxin) findViewById(R.id.chicang_personal_capital);
        personalCapital.registerOnLister(new PersonalCapitalListener(this));
        stockList = (WeiTuoChicangStockList) findViewById(R.id.chicang_stock_list);

        gupiaoLayout = (RelativeLayout) findViewById(R.id.middle_gupiao);
        findViewById(R.id.top_gupiao).setOnClickListener(new GupiaoTitleClickListener(this));
        ((ListView4ScrollView) findViewById(R.id.stockcodelist)).registerLister(this);

        jijingLayout = (RelativeLayout) findViewById(R.id.middle_jijing);
        findViewById(R.id.top_jijing).setOnClickListener(new JijingTitleClickListener(this));
        ((ListView4ScrollView) findViewById(R.id.dragable_listview)).registerLister(this);
        
        lcPanel = (HxLccc) findViewById(R.id.hxlc);
        lcPanel.registerOnLister(new LcPanelListener(this));
        ((ListView4ScrollView) findViewById(R.id.dragable_listview_licai)).registerLister(this);
        
        refreshButton = (Button) findViewById(R.id.refresh_buttom);
        refreshButton.setOnClickListener(new HuaxinRefreshClickListener(this));
        
        // Clears the login-changed flag when user info exists; a null UserInfo is skipped.
        UserInfo info = RequestDispatcher.getUserInfo();
        if(info !=null ){
        	info.setLoginStateChanged(false);
        }
        
        gupiaoValue = (TextView) findViewById(R.id.tv_value_gupiao);
        jijingValue = (TextView) findViewById(R.id.tv_value_jijing);
        
        // Runs last because it uses personalCapital, stockList and refreshButton, which must
        // already be assigned.
        applyTheme();
    }

    private void applyTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        personalCapital.initTheme();
        stockList.initTheme();
        refreshButton.setBackgroundResource(ResourceUtil
                .getDrawableRes(getContext(), R.drawable.refresh_button_img));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public PageViewState getTitleStruct() {
        // Title bar hidden for this page.
        PageViewState state = new PageViewState();
        state.setTitleBarVisible(false);
        return state;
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
        ResourceUtil.addThemeListener(this);
        // The capital panel is not a page component, so the page asks for its data.
        personalCapital.request();
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {
        ResourceUtil.removeThemeListener(this);
    }

    @Override
    public void notifyThemeChanged() {
        applyTheme();
    }

    private int getInstanceId() {
        // Registers lazily and only once. After a RequestException the id stays -1, so the next
        // call tries again.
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
    public void setScrollAble(boolean flag) {
        // The value is inverted. false stops scrollView from intercepting, so the inner list gets
        // the drag; true lets scrollView take it back.
        scrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    public void request() {

    }

    @Override
    public void receive(Response response) {
        // Responses of any other type are ignored. A count of 3058 posts a refresh runnable; any
        // other count posts a runnable carrying the response's name and url.
        if (response instanceof MessageResponse) {
            MessageResponse messageResponse = (MessageResponse) response;
            int count = messageResponse.getCount();
            String message = messageResponse.getName();
            String requestName = messageResponse.getUrl();
            if (count == 3058) {
                post(new HuaxinRefreshRunnable(this));
            } else {
                post(new MessageRunnable(this, message, requestName));
            }

        }
    }

}
