package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * The securities of a credit order form's list whose code starts with what is typed
 * (RzrqTransaction's messages 4 and 12): their codes and names.
 */
public class SearchResult {
    public final String prefix;
    public final List<String> codes = new ArrayList<String>();
    public final List<String> names = new ArrayList<String>();

    public SearchResult(String prefix) {
        this.prefix = prefix;
    }

    public void add(String code, String name) {
        codes.add(code);
        names.add(name);
    }

    public int size() {
        return codes.size();
    }
}
