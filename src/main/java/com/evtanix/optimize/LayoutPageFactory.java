package com.evtanix.optimize;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates pages from the frames config: the layout PageLayoutMap gives for the page's resource
 * id, with the custom view at its root as the page's component. A queue gets its child pages; a
 * request for a page inside a queue (parent id = the queue) creates the queue showing that page.
 */
public class LayoutPageFactory extends PageFactory {

    private final Activity activity;

    public LayoutPageFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BasePage createPage(int pageId, int parentId) {
        MenuNode parentNode = parentId > 0 ? dataSource.getPageConfig(parentId) : null;
        if (parentNode instanceof PageConfig && ((PageConfig) parentNode).getKind() == PageConfig.KIND_QUEUE
                && ((PageConfig) parentNode).indexOfPage(pageId) >= 0) {
            return createQueue((PageConfig) parentNode, pageId);
        }
        MenuNode node = dataSource.getPageConfig(pageId);
        if (!(node instanceof PageConfig)) {
            Logger.logError("LayoutPageFactory", "no page config for " + pageId);
            return null;
        }
        PageConfig config = (PageConfig) node;
        switch (config.getKind()) {
        case PageConfig.KIND_QUEUE:
            return createQueue(config, config.getPageCount() > 0 ? config.getPage(0).getId() : -1);
        case PageConfig.KIND_WRAPPER:
            return createWrapper(config);
        default:
            ViewGroup root = inflate(config);
            if (root == null) {
                return null;
            }
            return config.getKind() == PageConfig.KIND_PLUGIN ? new PluginPage(config, root)
                    : new SinglePage(config, root);
        }
    }

    private ViewGroup inflate(PageConfig config) {
        int layoutId = PageLayoutMap.getLayoutId(config.getResId());
        if (layoutId == 0) {
            Logger.logError("LayoutPageFactory", "no layout for page " + config.getId()
                    + " (res " + config.getResId() + ")");
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        if (!(view instanceof ViewGroup)) {
            Logger.logError("LayoutPageFactory", "layout of page " + config.getId()
                    + " has no view group at its root");
            return null;
        }
        return (ViewGroup) view;
    }

    private BasePage createQueue(PageConfig config, int currentPageId) {
        ViewGroup root = inflate(config);
        if (root == null) {
            return null;
        }
        PageQueue queue = new PageQueue(config, root);
        BasePage[] pages = new BasePage[config.getPageCount()];
        int count = 0;
        for (int i = 0; i < pages.length; i++) {
            BasePage page = createPage(config.getPage(i).getId(), -1);
            if (page != null) {
                pages[count++] = page;
            }
        }
        if (count < pages.length) {
            BasePage[] created = new BasePage[count];
            System.arraycopy(pages, 0, created, 0, count);
            pages = created;
        }
        queue.addPages(pages, currentPageId);
        FrameController frame = RequestDispatcher.getUiManager();
        if (frame != null) {
            PageCacheManager.getInstance().putPage(frame.getCurrentTabId(), queue);
        }
        return queue;
    }

    private BasePage createWrapper(PageConfig config) {
        ViewGroup root = inflate(config);
        if (root == null) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(config, root);
        for (int i = 0; i < config.getPageCount(); i++) {
            BasePage page = createPage(config.getPage(i).getId(), -1);
            if (page != null) {
                wrapper.addPage(config.getListId(i), page);
            }
        }
        return wrapper;
    }
}
