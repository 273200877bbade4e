package com.evtanix.optimize;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Page queues that stay alive in a tab after they leave its stack, so that opening one of their
 * pages again reuses the queue. The stack drops a queue here when it destroys it.
 */
public class PageCacheManager {

    private static PageCacheManager instance;

    private final SparseArray<List<PageQueue>> queuesByTab = new SparseArray<List<PageQueue>>();

    public static synchronized PageCacheManager getInstance() {
        if (instance == null) {
            instance = new PageCacheManager();
        }
        return instance;
    }

    public void putPage(int tabId, PageQueue queue) {
        List<PageQueue> queues = queuesByTab.get(tabId);
        if (queues == null) {
            queues = new ArrayList<PageQueue>();
            queuesByTab.put(tabId, queues);
        }
        if (!queues.contains(queue)) {
            queues.add(queue);
        }
    }

    /** A live queue of the tab that holds the page, or null. */
    public BasePage getPage(int tabId, int pageId) {
        List<PageQueue> queues = queuesByTab.get(tabId);
        if (queues != null) {
            for (PageQueue queue : queues) {
                if (queue.indexOfPage(pageId) >= 0) {
                    return queue;
                }
            }
        }
        return null;
    }

    public void removePage(BasePage page) {
        for (int i = 0; i < queuesByTab.size(); i++) {
            queuesByTab.valueAt(i).remove(page);
        }
    }
}
