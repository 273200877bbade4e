/*
 * Mutable holder for one string. It stays null until text is assigned.
 */
package com.evtanix.optimize;

public class StringHolder {

    public String text;

}
