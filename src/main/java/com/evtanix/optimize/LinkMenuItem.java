package com.evtanix.optimize;

/**
 * One entry of a {@link LinkMenu}: the label ("label" or "label&lt;separator&gt;command"), the
 * page it opens and the function (data) id sent with it.
 */
public class LinkMenuItem {

    private final String name;
    private final int pageId;
    private final int functionId;

    public LinkMenuItem(String name, int pageId, int functionId) {
        this.name = name;
        this.pageId = pageId;
        this.functionId = functionId;
    }

    public String getName() {
        return name;
    }

    public int getPageId() {
        return pageId;
    }

    public int getFunctionId() {
        return functionId;
    }
}
