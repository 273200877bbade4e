package com.evtanix.optimize;

import java.util.ArrayList;

/** A list of strings (stock codes, names, button labels) with an insert that takes the text first. */
public class StringList extends ArrayList<String> {

    public StringList() {
    }

    public StringList(int capacity) {
        super(capacity);
    }

    /** Inserts value at index. */
    public void add(String value, int index) {
        add(index, value);
    }
}
