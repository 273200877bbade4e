package com.evtanix.optimize;

/**
 * Mutable holder for one string key and its string value.
 */
public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
