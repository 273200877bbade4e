/*
 * Hosts the stock label in a navigation bar with back and search buttons and keeps it in step with
 * the page lifecycle. The stock to show arrives through parseRuntimeParam and is kept in
 * stockInfo, while pageState records the last lifecycle event (0 before any, 2 background, 3
 * foreground, 4 removed). On foreground the label's list is reloaded from RequestDispatcher's
 * current settings, the label is moved to the stored stock, and the bar is restyled from the
 * host's title bar. A parameter that arrives while in foreground updates the label at once; at any
 * other time it waits for the next onForeground.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QiQuanAnimationLabelNaviBar extends RelativeLayout implements View.OnClickListener, ComponentLifecycle {

    private QiQuanAnimationLabel animationLabel;

    private ImageView searchButton;

    private ImageView backButton;

    private StockListRequest labelState;

    private StockInfo stockInfo;

    private int pageState;

    public QiQuanAnimationLabelNaviBar(Context context) {
        super(context);
    }

    public QiQuanAnimationLabelNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QiQuanAnimationLabelNaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts the label with empty lists so it has lists before the page's settings are loaded.
        animationLabel = (QiQuanAnimationLabel) findViewById(R.id.navi_animation_label);
        animationLabel.initStockListInfo(null, null, -1);
        searchButton = (ImageView) findViewById(R.id.navi_title_right);
        backButton = (ImageView) findViewById(R.id.backButton);

        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void notifyAnimationLabelInit() {
        // Without current settings the label falls back to empty lists and index -1.
        labelState = RequestDispatcher.getCurrentSettings();
        if (labelState != null) {
            animationLabel.initStockListInfo(labelState.getCodes(), labelState.getNames(), labelState.getIndex());
        } else {
            animationLabel.initStockListInfo(null, null, -1);
        }
    }

    public void setAnimationLabelIndex(String code, String name) {
        if (code == null || name == null) {
            return;
        }
        // An unknown code makes insert replace the label's list with this one stock, so its index
        // becomes 0.
        int index = animationLabel.getStockIndex(code);
        if (index == -1) {
            index = animationLabel.insert(name, code);
        }
        animationLabel.showStockName(index);
    }

    public void setDefaultAnimationLabelIndex() {
        // -1 asks the label to show its current index.
        animationLabel.showStockName(-1);
    }

    @Override
    public void onClick(View v) {
        // Back is matched by reference and search by view id. Both actions are handed to
        // RequestDispatcher.
        if (v == backButton) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else if (v.getId() == R.id.navi_title_right) {
            RequestPacket packet = new RequestPacket(1, 2299);
            RequestDispatcher.submitTask(packet);
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    public int OnNotifyProcess(String type) {
        return 0;
    }

    @Override
    public void onBackground() {
        pageState = 2;
    }

    @Override
    public void onForeground() {
        // The list must be reloaded before the stored stock is looked up, otherwise the lookup
        // runs against the previous list.
        pageState = 3;
        notifyAnimationLabelInit();
        if (stockInfo != null) {
            setAnimationLabelIndex(stockInfo.stockCode, stockInfo.stockName);
        } else {
            setDefaultAnimationLabelIndex();
        }
        applyTheme();
    }

    private void applyTheme() {
        // Copies the host title bar's background and resolves the button drawables through
        // ResourceUtil so the bar matches the title bar; each step is skipped when its view is
        // missing.
        if (RequestDispatcher.getActivityHost() != null && RequestDispatcher.getActivityHost().getTitleBar() != null) {
            setBackgroundDrawable(RequestDispatcher.getActivityHost().getTitleBar().getBackground());
        }
        if (backButton != null) {
            backButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            backButton.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.titlebar_back_normal_img));
        }
        if (searchButton != null) {
            searchButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            searchButton.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.title_bar_search_normal));
        }
    }

    @Override
    public void onRemove() {
        // The label is cleared only if the bar has been in foreground or background; a bar removed
        // before either just moves to state 4.
        if (pageState == 3 || pageState == 2) {
            animationLabel.clearLabel();
        }
        pageState = 4;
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
    public void parseRuntimeParam(RuntimeParam data) {
        // Only value types 1 and 21 are read as a StockInfo; any other parameter leaves the stored
        // stock as it was.
        if (data != null && (data.getValueType() == 1 || data.getValueType() == 21)) {
            stockInfo = (StockInfo) data.getValue();
        }
        // A stock with a code but no name gets one from RequestDispatcher.resolveSymbol, or the
        // code itself when that yields none, so the label has text to show.
        if (stockInfo != null && stockInfo.stockCode != null && !stockInfo.hasName()) {
            stockInfo.stockName = RequestDispatcher.resolveSymbol(stockInfo.stockCode);
            if (!stockInfo.hasName()) {
                stockInfo.stockName = stockInfo.stockCode;
            }
        }
        if (pageState == 3 && stockInfo != null) {
            setAnimationLabelIndex(stockInfo.stockCode, stockInfo.stockName);
        }
    }
}
