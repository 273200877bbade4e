package com.evtanix.optimize;

/**
 * Told when another page comes to the front of the main screen.
 */
public interface PageChangeListener {

    /**
     * @param page the page now on top
     * @param animation -1 show directly, 3 slide the old screen out, 1 and 2 rotate
     */
    void onPageChanged(BasePage page, int animation);
}
