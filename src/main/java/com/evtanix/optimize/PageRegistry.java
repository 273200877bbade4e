package com.evtanix.optimize;

import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The frames config: tabs and pages by id, read from assets/resource.dat, plus page titles from
 * R.array.eqnode_qs_page_id/_title.
 *
 * Records (see ResourceReader):
 * <pre>
 * tab|index|key|rootPageId|title[|mine]
 * page|id|resId|level|title[|marketId|codeId]
 * plugin|id|resId|level|title
 * queue|id|resId|level|title|childId,childId,...
 * wrapper|id|resId|level|title|listId:childId,childId;listId:childId
 * login|frameId,frameId,...      frames that need the trading login
 * userlogin|frameId,...          frames shown in the user login screen (LoginAndRegisterActivity)
 * drawer|frameId,frameId,...     frames the side menu (and options menu) offers
 * landscape|portraitId|landscapeId   the frame shown when the screen turns
 * param|frameId|paramType|targetId  a request for frameId that carries a parameter of paramType
 *                                opens targetId instead (with the parameter)
 * linkmenu|id|name|defaultIndex|label:pageId:functionId;label:pageId:functionId
 *                                a ButtonBar's row of buttons (LinkMenu, by the bar's link menu id)
 * </pre>
 */
public class PageRegistry {

    private final SparseArray<MenuNode> nodes = new SparseArray<MenuNode>();
    private final SparseArray<String> titles = new SparseArray<String>();
    private final List<TabModel> tabs = new ArrayList<TabModel>();
    private final List<Integer> loginFrames = new ArrayList<Integer>();
    private final List<Integer> userLoginFrames = new ArrayList<Integer>();
    private TabModel mineTab;
    private final List<Integer> drawerFrames = new ArrayList<Integer>();
    private final SparseArray<Integer> landscapeFrames = new SparseArray<Integer>();
    /** (frameId << 16 | paramType) to the frame opened instead. */
    private final Map<Long, Integer> paramTargets = new HashMap<Long, Integer>();

    public void registerTitle(int pageId, String title) {
        titles.put(pageId, title);
    }

    /** The registered title of a page, else its config title, else null. */
    public String getTitle(int pageId) {
        String title = titles.get(pageId);
        if (title == null) {
            MenuNode node = nodes.get(pageId);
            if (node != null) {
                title = node.getTitle();
            }
        }
        return title;
    }

    public void register(MenuNode node) {
        nodes.put(node.getId(), node);
    }

    public MenuNode getPageConfig(int pageId) {
        return nodes.get(pageId);
    }

    /** Whether the page with this key (its id as text) needs the trading login. */
    public boolean isRegistered(String pageKey) {
        try {
            return loginFrames.contains(Integer.valueOf(Integer.parseInt(pageKey)));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the frame shows in the user login screen rather than in a tab. */
    public boolean isUserLoginFrame(int pageId) {
        return userLoginFrames.contains(Integer.valueOf(pageId));
    }

    public boolean needsLogin(int pageId) {
        return loginFrames.contains(Integer.valueOf(pageId));
    }

    /** Whether this is the "mine" tab (the user's own pages, with its login check). */
    public boolean isMineTab(TabModel tab) {
        return tab == mineTab;
    }

    /** The landscape twin of a portrait frame, 0 when it has none. */
    public int getLandscapeFrameId(int portraitFrameId) {
        Integer id = landscapeFrames.get(portraitFrameId);
        return id != null ? id.intValue() : 0;
    }

    /** The portrait frame of a landscape one, 0 when it is none. */
    public int getPortraitFrameId(int landscapeFrameId) {
        for (int i = 0; i < landscapeFrames.size(); i++) {
            if (landscapeFrames.valueAt(i).intValue() == landscapeFrameId) {
                return landscapeFrames.keyAt(i);
            }
        }
        return 0;
    }

    /**
     * The frame a request for frameId opens when it carries a parameter of paramType, or frameId
     * itself when the config names none.
     */
    public int getParamTarget(int frameId, int paramType) {
        Integer target = paramTargets.get(Long.valueOf(((long) frameId << 16) | (paramType & 0xffff)));
        return target != null ? target.intValue() : frameId;
    }

    /** Frames of the side menu, in order. */
    public List<Integer> getDrawerFrames() {
        return drawerFrames;
    }

    public List<TabModel> getTabs() {
        return tabs;
    }

    /** Index of the tab whose bottom page has this id, or -1. */
    public int indexOfTab(int rootPageId) {
        for (TabModel tab : tabs) {
            if (tab.getRootPageId() == rootPageId) {
                return tab.getComponentIndex();
            }
        }
        return -1;
    }

    /**
     * Reads the whole config. Child references are resolved at the end, so records may come in
     * any order; an unknown child id is skipped with a log line.
     */
    public void load(ResourceReader reader) throws IOException {
        Map<PageConfig, String> pending = new HashMap<PageConfig, String>();
        String[] f;
        while ((f = reader.nextRecord()) != null) {
            String kind = f[0];
            if ("tab".equals(kind)) {
                TabModel tab = new TabModel(Integer.parseInt(f[1]), f[2], f[4], Integer.parseInt(f[3]));
                tabs.add(tab);
                if (f.length > 5 && "mine".equals(f[5])) {
                    mineTab = tab;
                }
            } else if ("landscape".equals(kind)) {
                landscapeFrames.put(Integer.parseInt(f[1]), Integer.valueOf(f[2]));
            } else if ("drawer".equals(kind)) {
                for (String id : f[1].split(",")) {
                    drawerFrames.add(Integer.valueOf(id.trim()));
                }
            } else if ("userlogin".equals(kind)) {
                for (String id : f[1].split(",")) {
                    userLoginFrames.add(Integer.valueOf(id.trim()));
                }
            } else if ("login".equals(kind)) {
                for (String id : f[1].split(",")) {
                    loginFrames.add(Integer.valueOf(id.trim()));
                }
            } else if ("param".equals(kind)) {
                paramTargets.put(Long.valueOf(((long) Integer.parseInt(f[1]) << 16)
                        | (Integer.parseInt(f[2]) & 0xffff)), Integer.valueOf(f[3]));
            } else if ("linkmenu".equals(kind)) {
                register(parseLinkMenu(f));
            } else if ("page".equals(kind) || "plugin".equals(kind) || "queue".equals(kind)
                    || "wrapper".equals(kind)) {
                int k = "page".equals(kind) ? PageConfig.KIND_SINGLE
                        : "plugin".equals(kind) ? PageConfig.KIND_PLUGIN
                        : "queue".equals(kind) ? PageConfig.KIND_QUEUE : PageConfig.KIND_WRAPPER;
                PageConfig page = new PageConfig(k, Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                        Integer.parseInt(f[3]), f[4]);
                if (k == PageConfig.KIND_SINGLE && f.length >= 7) {
                    page.setMarket(Integer.parseInt(f[5]), Integer.parseInt(f[6]));
                } else if ((k == PageConfig.KIND_QUEUE || k == PageConfig.KIND_WRAPPER)
                        && f.length >= 6) {
                    pending.put(page, f[5]);
                }
                register(page);
            } else {
                Logger.logError("PageRegistry", "unknown record " + kind);
            }
        }
        reader.close();
        for (Map.Entry<PageConfig, String> e : pending.entrySet()) {
            PageConfig page = e.getKey();
            if (page.getKind() == PageConfig.KIND_QUEUE) {
                addChildren(page, -1, e.getValue());
            } else {
                for (String list : e.getValue().split(";")) {
                    int colon = list.indexOf(':');
                    addChildren(page, Integer.parseInt(list.substring(0, colon).trim()),
                            list.substring(colon + 1));
                }
            }
        }
    }

    private static LinkMenu parseLinkMenu(String[] f) {
        LinkMenu menu = new LinkMenu(Integer.parseInt(f[1]), f[2]);
        menu.setDefaultIndex(f.length > 3 ? Integer.parseInt(f[3].trim()) : 0);
        if (f.length > 4) {
            for (String item : f[4].split(";")) {
                // The label may hold ':' itself, so the two ids are taken from the end.
                int b = item.lastIndexOf(':');
                int a = item.lastIndexOf(':', b - 1);
                if (a <= 0) {
                    Logger.logError("PageRegistry", "link menu " + f[1] + ": bad item " + item);
                    continue;
                }
                menu.addItem(new LinkMenuItem(item.substring(0, a),
                        Integer.parseInt(item.substring(a + 1, b).trim()),
                        Integer.parseInt(item.substring(b + 1).trim())));
            }
        }
        return menu;
    }

    private void addChildren(PageConfig page, int listId, String ids) {
        for (String id : ids.split(",")) {
            MenuNode child = nodes.get(Integer.parseInt(id.trim()));
            if (child instanceof PageConfig) {
                page.addPage(listId, (PageConfig) child);
            } else {
                Logger.logError("PageRegistry", "page " + page.getId() + ": unknown child " + id);
            }
        }
    }
}
