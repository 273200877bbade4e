package com.evtanix.optimize;

import org.json.JSONObject;

/**
 * One node of the home page from the node config (firstpage_nodes_qs.txt): its kind, title, the
 * address of its data, its title icon, the page its "more" link opens and its place on the page.
 */
public class FirstpageNodeEntity {
    public String type;
    public String title;
    public String url;
    public String iconUrl;
    public String moreUrl;
    public int order;

    static FirstpageNodeEntity fromJson(JSONObject o) {
        FirstpageNodeEntity e = new FirstpageNodeEntity();
        e.type = o.optString("type", null);
        e.title = o.optString("title", "");
        e.url = o.optString("url", null);
        e.iconUrl = o.optString("icon", null);
        e.moreUrl = o.optString("more", null);
        e.order = o.optInt("order", 0);
        return e;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FirstpageNodeEntity)) {
            return false;
        }
        FirstpageNodeEntity e = (FirstpageNodeEntity) other;
        return order == e.order && same(type, e.type) && same(title, e.title) && same(url, e.url)
                && same(iconUrl, e.iconUrl) && same(moreUrl, e.moreUrl);
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.hashCode()) * 31 + order;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
