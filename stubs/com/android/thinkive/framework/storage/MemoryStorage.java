/*
 * Stand-in for the Thinkive framework's MemoryStorage (no registry serves the framework).
 */
package com.android.thinkive.framework.storage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value store shared by the native side and the H5 pages. Every instance sees
 * the same data; it is lost when the process ends.
 */
public class MemoryStorage {
    private static final ConcurrentHashMap<String, String> DATA = new ConcurrentHashMap<String, String>();

    public void saveData(String key, String value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    /** The stored value, or null. */
    public String loadData(String key) {
        return DATA.get(key);
    }
}
