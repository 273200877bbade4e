package com.evtanix.optimize;

/**
 * A runtime parameter meant for one page of a page queue, the one whose page id is key, or for
 * all of them (key ANY_PAGE_KEY).
 */
public class KeyedRuntimeParam extends RuntimeParam {

    public static int ANY_PAGE_KEY = -1;

    public int key;

    public KeyedRuntimeParam(int valueType, Object value, int key) {
        super(valueType, value);
        this.key = key;
    }
}
