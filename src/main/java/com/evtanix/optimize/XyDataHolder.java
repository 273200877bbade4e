/*
 * Static, mutable slot for one TableData that any code can read or replace.
 */
package com.evtanix.optimize;

public class XyDataHolder {
    public static TableData xyData;
}
