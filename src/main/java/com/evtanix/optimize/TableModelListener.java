/*
 * Callback run by TableDataModel.notifyObservers with the changed model itself.
 */
package com.evtanix.optimize;

public interface TableModelListener {

    void onModelChanged(TableDataModel model);
}
