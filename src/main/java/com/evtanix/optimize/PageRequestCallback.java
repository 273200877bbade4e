package com.evtanix.optimize;

/** A paged list asks its owner to empty the list or to fetch a page (page id, request text). */
public interface PageRequestCallback {
    void clearList();

    void requestPage(int subId, String data);
}
