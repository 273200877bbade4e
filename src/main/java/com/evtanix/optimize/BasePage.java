package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page of a tab's stack: its config and its root view. The parameter of the action that opened
 * it waits until the page comes to the front.
 */
public abstract class BasePage {

    protected final PageConfig pageConfig;
    protected final ViewGroup rootView;
    private RuntimeParam pendingParam;

    protected BasePage(PageConfig pageConfig, ViewGroup rootView) {
        this.pageConfig = pageConfig;
        this.rootView = rootView;
    }

    public View getView() {
        return rootView;
    }

    public int getPageId() {
        return pageConfig.getId();
    }

    /** The id PageLayoutMap turns into the page's layout. */
    public int getResId() {
        return pageConfig.getResId();
    }

    public PageConfig getPageInfo() {
        return pageConfig;
    }

    public int getLevel() {
        return pageConfig.getLevel();
    }

    /** Keeps the parameter for the next time the page comes to the front. */
    public void setActionData(RuntimeParam param) {
        pendingParam = param;
    }

    /** Hands the parameter to the page's component(s) now. */
    public abstract void dispatchRuntimeParam(RuntimeParam param);

    public void onForeground() {
    }

    public void onBackground() {
    }

    public void onRemove() {
    }

    /** Comes to the front as the top of its stack: the waiting parameter first, then foreground. */
    public void onResume() {
        if (pendingParam != null) {
            RuntimeParam param = pendingParam;
            pendingParam = null;
            dispatchRuntimeParam(param);
        }
        onForeground();
    }

    public void onPause() {
        onBackground();
    }

    public void onDestroy() {
        onRemove();
    }

    /** Called before an existing page is shown again for another request. */
    public void onBeforeSwitch() {
    }

    /** Whether the tab bar stays visible under this page. */
    public boolean showsBottomBar() {
        return true;
    }

    /** Whether the page takes the menu key itself. */
    public boolean handlesMenuKey() {
        return false;
    }
}
