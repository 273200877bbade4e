package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/** A list of messages a content page was opened with, and the one shown (currentIndex). */
public class PageData {
    public int currentIndex;
    private final List<FundInfo> list = new ArrayList<FundInfo>();

    public List<FundInfo> getList() {
        return list;
    }
}
