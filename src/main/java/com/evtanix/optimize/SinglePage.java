package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;

import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A page made of one layout. Its components are the layout's ComponentLifecycle views: the root
 * (if it is one) first, then the others in layout order; each hears the lifecycle and the
 * parameters, and when the page comes to the front each one that is a DataReceiver is asked for
 * its data (request()). A component below the root is taken to look after its own subtree (as
 * ListViewWDate does for its list), so nothing below it is collected; so is a root component
 * that is a DataReceiver (PagenaviHkUsWeituoLogin and LOFCNZCW hand the calls and the request on
 * to the parts they hold), while the parts of other roots (GGBasePage's tables) are collected. A
 * root that is a ComponentContainer also gets the container calls and gives the title bar and
 * menu. The page remembers the stock it was last opened with.
 */
public class SinglePage extends BasePage {

    /** The page lost its login (LoginManager) and asks for it again when it next shows. */
    public static final int STATE_LOGIN_LOST = 6;

    private final ComponentLifecycle component;
    private final ComponentContainer container;
    private final List<ComponentLifecycle> components = new ArrayList<ComponentLifecycle>();
    private StockInfo stock;
    private BackActionListener backActionListener;
    private InputFieldManager keyboard;
    private int state;

    public SinglePage(PageConfig pageConfig, ViewGroup rootView) {
        super(pageConfig, rootView);
        component = rootView instanceof ComponentLifecycle ? (ComponentLifecycle) rootView : null;
        container = rootView instanceof ComponentContainer ? (ComponentContainer) rootView : null;
        if (component != null) {
            components.add(component);
        }
        if (rootView != null && !(component instanceof DataReceiver)) {
            collectComponents(rootView, components);
        }
        for (ComponentLifecycle c : components) {
            c.onPageFinishInflate();
        }
    }

    /** Adds the topmost ComponentLifecycle views below group, in layout order. */
    private static void collectComponents(ViewGroup group, List<ComponentLifecycle> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ComponentLifecycle) {
                out.add((ComponentLifecycle) child);
            } else if (child instanceof ViewGroup) {
                collectComponents((ViewGroup) child, out);
            }
        }
    }

    /** The root view when it is a component (or a container), else null. */
    public Object getComponent() {
        return component != null ? component : container;
    }

    /** All components of the page, root first. */
    public List<ComponentLifecycle> getComponents() {
        return components;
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
        for (ComponentLifecycle c : components) {
            c.parseRuntimeParam(param);
        }
    }

    @Override
    public void onForeground() {
        if (container != null) {
            container.onComponentContainerForeground();
        }
        for (ComponentLifecycle c : components) {
            c.onForeground();
        }
        for (ComponentLifecycle c : components) {
            if (c instanceof DataReceiver) {
                ((DataReceiver) c).request();
            }
        }
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        if (container != null) {
            container.onComponentContainerBackground();
        }
        for (ComponentLifecycle c : components) {
            c.onBackground();
        }
    }

    @Override
    public void onRemove() {
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        if (container != null) {
            container.onComponentContainerRemove();
        }
        for (ComponentLifecycle c : components) {
            c.onRemove();
        }
    }

    /** Asks the component for fresh data: background and foreground again. */
    public void refresh() {
        onBackground();
        onForeground();
    }

    /** Stops the page's timed refreshes (before the screen turns to landscape). */
    public void stopTimer() {
        for (ComponentLifecycle c : components) {
            c.onBackground();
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
        return container == null || container.getBottomVisiable();
    }

    @Override
    public boolean handlesMenuKey() {
        return container != null;
    }

    /** Title bar settings of the component, or null to use the page title. */
    public PageViewState getTitleStruct() {
        return container != null ? container.getTitleStruct() : null;
    }
}
