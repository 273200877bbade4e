/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library; not served by any
 * registry). Only what the app calls.
 */
package com.handmark.pulltorefresh.library;

/** The texts of a pull header. */
public interface ILoadingLayout {
    void setRefreshingLabel(CharSequence label);
}
