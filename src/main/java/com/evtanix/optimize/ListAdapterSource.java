package com.evtanix.optimize;

import android.view.View;

/**
 * The rows of a list drawn inside a scrolling page (the stock-option order page's positions and
 * cancellable orders): how many there are and the view of each, made anew or refilled from the
 * row view shown before.
 */
public interface ListAdapterSource {

    int getCount();

    /** The row's view; convertView is the view the row had before, or null. */
    View getView(int position, View convertView);
}
