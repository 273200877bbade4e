/*
 * Mutable key/value pair; the adapters and listeners here match key with equals.
 */
package com.evtanix.optimize;

public class KeyValueItem {
    public String key;
    public String value;
}
