package com.evtanix.optimize;

import android.view.ViewGroup;

import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A page made of one layout: its root view is the page's component, which hears the lifecycle and
 * the parameters. It also remembers the stock it was last opened with.
 */
public class SinglePage extends BasePage {

    /** The page lost its login (LoginManager) and asks for it again when it next shows. */
    public static final int STATE_LOGIN_LOST = 6;

    private final ComponentLifecycle component;
    private StockInfo stock;
    private BackActionListener backActionListener;
    private InputFieldManager keyboard;
    private int state;

    public SinglePage(PageConfig pageConfig, ViewGroup rootView) {
        super(pageConfig, rootView);
        component = rootView instanceof ComponentLifecycle ? (ComponentLifecycle) rootView : null;
        if (component != null) {
            component.onPageFinishInflate();
        }
    }

    public ComponentLifecycle getComponent() {
        return component;
    }

    public int getFrameId() {
        return getPageId();
    }

    public String getName() {
        String title = RequestDispatcher.getPageRegistry() != null
                ? RequestDispatcher.getPageRegistry().getTitle(getPageId()) : null;
        return title != null ? title : pageConfig.getTitle();
    }

    /** The page id as text, the key PageRegistry.isRegistered looks up. */
    public String getPageKey() {
        return String.valueOf(getPageId());
    }

    public String getStockCode() {
        return stock != null ? stock.stockCode : null;
    }

    public String getStockName() {
        return stock != null ? stock.stockName : null;
    }

    @Override
    public void dispatchRuntimeParam(RuntimeParam param) {
        if (param == null) {
            return;
        }
        if (param.getValue() instanceof StockInfo) {
            stock = (StockInfo) param.getValue();
        }
        if (param.isPrepared()) {
            HexinApplication app = HexinApplication.getInstance();
            if (app != null) {
                app.setActionData(param);
            }
        }
        if (component != null) {
            component.parseRuntimeParam(param);
        }
    }

    @Override
    public void onForeground() {
        if (component instanceof ComponentContainer) {
            ((ComponentContainer) component).onComponentContainerForeground();
        }
        if (component != null) {
            component.onForeground();
        }
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        if (component instanceof ComponentContainer) {
            ((ComponentContainer) component).onComponentContainerBackground();
        }
        if (component != null) {
            component.onBackground();
        }
    }

    @Override
    public void onRemove() {
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        if (component instanceof ComponentContainer) {
            ((ComponentContainer) component).onComponentContainerRemove();
        }
        if (component != null) {
            component.onRemove();
        }
    }

    /** Asks the component for fresh data: background and foreground again. */
    public void refresh() {
        onBackground();
        onForeground();
    }

    /** Stops the page's timed refreshes (before the screen turns to landscape). */
    public void stopTimer() {
        if (component != null) {
            component.onBackground();
        }
    }

    /** Closes what the page has open over it: the soft keyboard of its input fields. */
    public void close() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    /** The input-field keyboard of the page, closed when the page leaves the front. */
    public void setPageChangeListener(InputFieldManager keyboard) {
        this.keyboard = keyboard;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public BackActionListener getOnBackActionOnTopListener() {
        return backActionListener;
    }

    public void setOnBackActionOnTopListener(BackActionListener listener) {
        backActionListener = listener;
    }

    /** The pages this page's config holds (reachable from its menu). */
    public Iterator<PageEntry> getSubPages() {
        List<PageEntry> entries = new ArrayList<PageEntry>();
        for (int i = 0; i < pageConfig.getPageCount(); i++) {
            entries.add(new PageEntry(pageConfig.getPage(i)));
        }
        return entries.iterator();
    }

    @Override
    public boolean showsBottomBar() {
        return !(component instanceof ComponentContainer)
                || ((ComponentContainer) component).getBottomVisiable();
    }

    @Override
    public boolean handlesMenuKey() {
        return component instanceof ComponentContainer;
    }

    /** Title bar settings of the component, or null to use the page title. */
    public PageViewState getTitleStruct() {
        return component instanceof ComponentContainer
                ? ((ComponentContainer) component).getTitleStruct() : null;
    }
}
