package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on an item of a list inside a component, with the id of the list that was clicked.
 */
public interface ComponentContainerListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id, int listId);
}
