package com.evtanix.optimize;

/**
 * Lifecycle of a page's component (the custom view at the root of the page's layout), called by
 * the page that holds it.
 */
public interface ComponentLifecycle {

    /** The page was inflated and attached to its page object. */
    void onPageFinishInflate();

    /** The page comes to the front. */
    void onForeground();

    /** The page leaves the front (another page, another tab, or the app paused). */
    void onBackground();

    /** The page is destroyed. */
    void onRemove();

    /** The user touched the app while the page is shown. */
    void onActivity();

    /** Input is blocked, for example while the page queue scrolls. */
    void lock();

    void unlock();

    /** The parameter of the action that opened (or re-opened) the page. */
    void parseRuntimeParam(RuntimeParam param);
}
