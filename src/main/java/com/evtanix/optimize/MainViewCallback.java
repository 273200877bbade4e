package com.evtanix.optimize;

/**
 * What the frame controller asks of the main activity.
 */
public interface MainViewCallback {

    /** The tab bar selection moved from oldIndex to newIndex (equal when a tab is tapped again). */
    void onTabChanged(int oldIndex, int newIndex);

    /** Shows the dialog of a page that implements DialogHolder, queued behind other dialogs. */
    void showComponentDialog(BasePage page);

    /** Sends the task to the background when flag is true. */
    void onMoveTaskToBack(boolean flag);
}
