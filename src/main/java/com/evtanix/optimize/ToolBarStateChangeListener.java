package com.evtanix.optimize;

/**
 * Told when the user picks an item of a K-line tool bar popup (a period or an indicator).
 */
public interface ToolBarStateChangeListener {

    /**
     * @param type which list (period or indicator)
     * @param index the item picked
     * @param lastIndex the item selected before
     */
    void onSelectedIndexChange(int type, int index, int lastIndex);
}
