/*
 * Shows one of two quote panels under a shared button bar and switches between them: page 1 holds
 * the StockWDMM view, page 2 the StockCJMX list. A tap on the view itself steps to the other page,
 * a tap on a row of the list returns to page 1, and on attach a page id of 1 left in
 * HexinApplication forces page 1 and is consumed. Each switch hides both panels, removes both
 * components' request registrations, shows and re-requests only the chosen one, and moves the
 * indicator colored wd_red. The view registers with the login info, and each name or session
 * change posts refreshTask to the view's queue.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.StockCJMX;
import com.evtanix.android.component.StockWDMM;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageButtonRefresher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.UserInfoListener;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QiQuanBasePageButton extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, UserInfoListener {

    private View bottomBorder;

    private StockWDMM fiveBuySaleView;

    private StockCJMX cjmxView;

    private LinearLayout cjmxContainer;

    private View indicatorWd;

    private View indicatorMx;

    private View divider;

    /**
     * 1：五档，2：明细。默认为1.
     */
    private int pageIndex = 1;

    private View frameLayout;

    private View leftBorder;

    private View buttonBarContainer;

    private View buttonBar;

    private TextView wudangHeader;

    private TextView mingxiHeader;

    /**
     * Posted on each name or session change, so its work runs on the UI thread rather than in the
     * caller of the listener.
     */
    private Runnable refreshTask = new PageButtonRefresher(this);

    /** Reapplies the panel's permission-dependent style (the user or its session changed). */
    public static void initViews(QiQuanBasePageButton button) {
        button.checkPermissionAndSetStyle();
    }

    public QiQuanBasePageButton(Context context) {
        super(context);
    }

    public QiQuanBasePageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from onFinishInflate; later methods assume these views were found, since only
     * updateIndicators checks its view for null. The whole view is also made its own click
     * listener here, which drives the page cycling in onClick.
     */
    private void findViews() {
        setOnClickListener(this);
        frameLayout = findViewById(R.id.frame_layout);
        leftBorder = findViewById(R.id.left_border);
        bottomBorder = findViewById(R.id.bottom_border);
        indicatorWd = findViewById(R.id.indicator_wd);
        indicatorMx = findViewById(R.id.indicator_mx);
        divider = findViewById(R.id.divider0);
        fiveBuySaleView = (StockWDMM) findViewById(R.id.five_buy_sale_new);
        cjmxContainer = (LinearLayout) findViewById(R.id.cjmx_container);
        cjmxView = (StockCJMX) findViewById(R.id.cjmx_component);
        cjmxView.setOnItemClickListener(this);

        buttonBarContainer = findViewById(R.id.button_bar_container);

        buttonBar = findViewById(R.id.button_bar);

        wudangHeader = (TextView) findViewById(R.id.head_wudang);
        mingxiHeader = (TextView) findViewById(R.id.head_mingxi);
    }

    /**
     * Makes the StockWDMM view visible and resets its header whatever page is showing, then
     * reapplies all colors.
     */
    public void checkPermissionAndSetStyle() {
        fiveBuySaleView.setVisibility(View.VISIBLE);
        wudangHeader.setText("五档");
        setBgStyle();
    }

    /**
     * Colors are looked up through ResourceUtil on every call rather than kept, and both bar views
     * get the same bg_stock_button color. The indicator of pageIndex is shown and colored last,
     * after the text colors.
     */
    public void setBgStyle() {
        int color = ResourceUtil.getColor(getContext(), R.color.curve_bg);
        frameLayout.setBackgroundColor(color);
        setBackgroundColor(color);

        color = ResourceUtil.getColor(getContext(), R.color.bg_stock_button);
        buttonBarContainer.setBackgroundColor(color);

        color = ResourceUtil.getColor(getContext(), R.color.bg_stock_button);
        buttonBar.setBackgroundColor(color);

        color = ResourceUtil.getColor(getContext(), R.color.curve_grid);
        leftBorder.setBackgroundColor(color);
        bottomBorder.setBackgroundColor(color);

        color = ResourceUtil.getColor(getContext(), R.color.stock_wd_button_color);
        divider.setBackgroundColor(color);

        applyTextColors();

        // 处理指示象color
        updateIndicators();
        getIndicatorView(pageIndex).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.wd_red));

    }

    /**
     * Shows only the indicator of pageIndex; for an index with no indicator nothing changes.
     */
    private void updateIndicators() {
        View indicatorView = getIndicatorView(pageIndex);
        if (indicatorView != null) {
            if (indicatorView == indicatorMx) {
                indicatorMx.setVisibility(View.VISIBLE);
            } else {
                indicatorMx.setVisibility(View.INVISIBLE);
            }
            if (indicatorView == indicatorWd) {
                indicatorWd.setVisibility(View.VISIBLE);
            } else {
                indicatorWd.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without login info the view is simply not registered for user changes.
        UserInfo4 userInfo = RequestDispatcher.getLoginInfo();
        if (userInfo != null) {
            userInfo.addLicense(this);
        }
        findViews();
        setBgStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The page id acts as a one-shot flag: it is reset to -1 so a later attach does not force
        // page 1 again.
        if (HexinApplication.getInstance().getPageId() == 1) {
            HexinApplication.getInstance().setPageId(-1);
            pageIndex = 1;
            switchPage(pageIndex);
        }
    }

    private void applyTextColors() {
        int color = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        wudangHeader.setTextColor(color);
        mingxiHeader.setTextColor(color);
    }

    /**
     * Both components lose their requests and both panels are hidden before one is shown, so at
     * most one page is visible and requesting; page numbers other than 1 and 2 leave both hidden.
     */
    private void showPage(int pageNo) {
        applyTextColors();
        removeRequests();
        setViewVisible(View.GONE);

        switch (pageNo) {
        case 1:
            wudangHeader.setText("五档");
            fiveBuySaleView.setVisibility(View.VISIBLE);
            fiveBuySaleView.requestOnClickToVisible();
            break;
        case 2:
            cjmxContainer.setVisibility(View.VISIBLE);
            cjmxView.requestOnClickToVisible();
            break;
        default:
            break;
        }
    }

    private void removeRequests() {
        fiveBuySaleView.removeRequestStruct();
        cjmxView.removeRequestStruct();
    }

    private void setViewVisible(int visibility) {
        fiveBuySaleView.setVisibility(visibility);
        cjmxContainer.setVisibility(visibility);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking any row of the detail list returns to page 1.
        pageIndex = 1;
        switchPage(pageIndex);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // Cycles 1 → 2 → 1, and only clicks on the view itself count. With every other
            // assignment setting 1, this keeps pageIndex within 1..2, the only values
            // getIndicatorView maps to a view.
            if (pageIndex >= 2) {
                pageIndex = 1;
            } else {
                pageIndex++;
            }
            switchPage(pageIndex);
        }
    }

    /**
     * Both indicators are hidden first so the previous page's indicator does not stay visible,
     * then the target's is shown and colored before the panels switch.
     */
    private void switchPage(int index) {
        hideIndicators();
        getIndicatorView(index).setVisibility(View.VISIBLE);
        getIndicatorView(index).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.wd_red));
        showPage(index);

    }

    private void hideIndicators() {
        indicatorMx.setVisibility(View.INVISIBLE);
        indicatorWd.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null for any index other than 1 or 2.
     */
    private View getIndicatorView(int index) {
        View view = null;

        switch (index) {
        case 1:
            view = indicatorWd;
            break;
        case 2:
            view = indicatorMx;
            break;
        default:
            break;
        }
        return view;
    }

    @Override
    public void onNameChanged(String oldName, String newName) {
        post(refreshTask);
    }

    @Override
    public void onSidChanged(String old, String newSid) {
        post(refreshTask);
    }

    @Override
    public String getUserLicense() {
        return "QiQuanBasePageButton";
    }

    @Override
    public boolean isMultiable() {
        return false;
    }
}
