package com.evtanix.optimize;

/**
 * A row of buttons that switches the page's content (a page's button bar): which button is
 * selected, by position or for a page id, and the data id each button stands for.
 */
public interface PageLifecycle {

    /** Selects the button that belongs to the page with this id. */
    void initSelectedIndex(int pageId);

    /** Position of the button that belongs to the page with this id. */
    int getSelectedIndex(int pageId);

    int getSelectedIndex();

    /** The data id of the button at this position. */
    int getDataId(int index);

    /** Selects the button at this position. */
    void setButtonFocus(int index);

    void initThemeAndView();

    void setSelectedChangeListener(SelectedChangeListener listener);

    /** Whether the next selection comes from the user (taps) rather than from the code. */
    void setIsUserAction(boolean userAction);
}
