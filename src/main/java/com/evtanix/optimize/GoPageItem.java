/*
 * Holds one page-menu entry: its label, the id that PageItemClickListener sends as a request, and
 * its icon, with -1 meaning unset.
 */
package com.evtanix.optimize;

public class GoPageItem {
    public String label="";
    public int id = -1;
    public int iconRes = -1;

}
