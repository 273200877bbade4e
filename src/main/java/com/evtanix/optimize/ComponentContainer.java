package com.evtanix.optimize;

import android.view.MenuItem;

/**
 * A component that owns the title bar and bottom bar while its page is shown and hears the
 * container (page) lifecycle.
 */
public interface ComponentContainer {

    /** Title bar settings for the page, or null for the page title from the frames config. */
    PageViewState getTitleStruct();

    /** Whether the tab bar stays visible under the page. */
    boolean getBottomVisiable();

    void onComponentContainerForeground();

    void onComponentContainerBackground();

    void onComponentContainerRemove();

    /** An options menu item was chosen while the page is shown; true when it was handled. */
    boolean onMenuItemSelected(MenuItem item);
}
