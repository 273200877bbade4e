package com.evtanix.optimize;

/**
 * Opens a page (frame) by id, for example {@code new RequestPacket(1, 2205)} with a type 1
 * RuntimeParam holding the stock.
 */
public class RequestPacket extends RequestBase {

    public RequestPacket(int type, int pageId) {
        super(type, pageId);
    }

    public RequestPacket(int type, int pageId, boolean needAnimation) {
        super(type, pageId);
        setNeedAnimation(needAnimation);
    }

    /** Opens pageId created under parentId (a menu or container page). */
    public RequestPacket(int type, int pageId, int parentId) {
        super(type, pageId);
        setExtraId(parentId);
    }

    @Override
    public int getActionType() {
        return ACTION_GOTO_PAGE;
    }
}
