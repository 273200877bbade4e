package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page holding several page lists of which one shows: the request's parent id (extra id) picks
 * the list, and the list's current page fills the wrapper's view.
 */
public class PageWrapper extends BasePage {

    private final List<PageList> lists = new ArrayList<PageList>();
    private PageList currentList;

    public PageWrapper(PageConfig pageConfig, ViewGroup rootView) {
        super(pageConfig, rootView);
    }

    /** Adds a page to the list with this id, creating the list on first use. */
    public void addPage(int listId, BasePage page) {
        PageList list = findList(listId);
        if (list == null) {
            list = new PageList(this, listId);
            lists.add(list);
        }
        list.addPage(page);
        list.setCurrentIndex(0);
        if (currentList == null) {
            show(list);
        }
    }

    private PageList findList(int listId) {
        for (PageList list : lists) {
            if (list.getQueueId() == listId) {
                return list;
            }
        }
        return null;
    }

    /** Shows the list with this id; an unknown id keeps the current list. */
    public void setExtraId(int listId) {
        PageList list = findList(listId);
        if (list != null && list != currentList) {
            BasePage old = currentList != null ? currentList.getCurrentPage() : null;
            if (old != null) {
                old.onBackground();
            }
            show(list);
        }
    }

    private void show(PageList list) {
        currentList = list;
        rootView.removeAllViews();
        View view = list.getCurrentPage().getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private BasePage currentPage() {
        return currentList != null ? currentList.getCurrentPage() : null;
    }

    /** The single page shown now, or null when the shown page is not a single page. */
    public SinglePage getPage() {
        BasePage page = currentPage();
        return page instanceof SinglePage ? (SinglePage) page : null;
    }

    public SinglePage getWrappedPage() {
        return getPage();
    }

    @Override
    public void dispatchRuntimeParam(RuntimeParam param) {
        BasePage page = currentPage();
        if (page != null) {
            page.dispatchRuntimeParam(param);
        }
    }

    @Override
    public void onForeground() {
        BasePage page = currentPage();
        if (page != null) {
            page.onForeground();
        }
    }

    @Override
    public void onBackground() {
        BasePage page = currentPage();
        if (page != null) {
            page.onBackground();
        }
    }

    @Override
    public void onRemove() {
        for (PageList list : lists) {
            for (BasePage page : list.getPages()) {
                page.onRemove();
            }
        }
    }

    @Override
    public boolean showsBottomBar() {
        BasePage page = currentPage();
        return page == null || page.showsBottomBar();
    }
}
