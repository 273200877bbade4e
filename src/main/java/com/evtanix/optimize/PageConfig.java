package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the frames config: its id (the frame id actions open), the resource id that
 * PageLayoutMap turns into its layout, its level in a tab's stack (a page pushes out pages of the
 * same or a higher level), and for a page queue the pages it holds.
 */
public class PageConfig extends MenuNode {

    /** One layout whose root view is the page's component. */
    public static final int KIND_SINGLE = 0;
    /** Several pages side by side in a ViewScroller (PageQueue). */
    public static final int KIND_QUEUE = 1;
    /** A single page shown over the current one and closed by itself (PluginPage). */
    public static final int KIND_PLUGIN = 2;
    /** Page lists of which one is shown, chosen by the action's parent id (PageWrapper). */
    public static final int KIND_WRAPPER = 3;

    private final int kind;
    private final int resId;
    private final int level;
    private int marketId;
    private int codeId;
    private final List<PageConfig> pages = new ArrayList<PageConfig>();
    /** For a wrapper: the list id of each entry of pages. */
    private final List<Integer> listIds = new ArrayList<Integer>();

    public PageConfig(int kind, int id, int resId, int level, String title) {
        super(id, title);
        this.kind = kind;
        this.resId = resId;
        this.level = level;
    }

    public int getKind() {
        return kind;
    }

    public int getResId() {
        return resId;
    }

    public int getLevel() {
        return level;
    }

    /** Market of the quote list the page shows, 0 when it is not a market page. */
    public int getMarketId() {
        return marketId;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setMarket(int marketId, int codeId) {
        this.marketId = marketId;
        this.codeId = codeId;
    }

    public int getPageCount() {
        return pages.size();
    }

    public PageConfig getPage(int index) {
        return pages.get(index);
    }

    public void addPage(PageConfig page) {
        addPage(-1, page);
    }

    public void addPage(int listId, PageConfig page) {
        pages.add(page);
        listIds.add(Integer.valueOf(listId));
    }

    public int getListId(int index) {
        return listIds.get(index).intValue();
    }

    /** Position of the child page with this id, or -1. */
    public int indexOfPage(int pageId) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getId() == pageId) {
                return i;
            }
        }
        return -1;
    }
}
