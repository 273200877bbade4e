package com.evtanix.optimize;

/**
 * A page component made of inner components of its own (a stock page of charts and tables).
 */
public interface PageContent {

    /** Whether all of the page's inner components are inside its own view. */
    boolean containsAllInsideComponent();
}
