package com.evtanix.optimize;

/**
 * Yes-or-no test applied to one MenuListItem.
 */
public interface ItemFilter {
    public boolean accept(MenuListItem item);
}
