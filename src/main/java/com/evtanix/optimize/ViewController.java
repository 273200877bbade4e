package com.evtanix.optimize;

/**
 * Puts a page on the main screen; implemented by the frame controller for its tab stacks.
 */
public interface ViewController {

    void showPage(BasePage page, int requestOrientation);

    /** Shows a plugin page over the current one. */
    void showPluginPage(BasePage page);

    /** The page shown (a queue that moved to another of its pages) shows its title again. */
    void updateTitle(BasePage page);
}
