/*
 * Rebuilds the move list's header when run. The header receives the table model and the header
 * texts paired with the owner's header ids, and is then installed on the list view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

public class ChicangMoveHeaderUpdateTask implements Runnable {

    final WeiTuoChicangStockListMove owner;
    final ChicangMoveTableModel model;
    final String[] headers;

    public ChicangMoveHeaderUpdateTask(WeiTuoChicangStockListMove move, ChicangMoveTableModel tableModel, String[] headerValues) {
        owner = move;
        model = tableModel;
        headers = headerValues;
    }

    @Override
    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(headers, WeiTuoChicangStockListMove.getHeaderIds(owner));
        owner.listview.setListHeader(owner.header);
        // The row adapter is redrawn only if it has been created; a null adapter is skipped.
        if (owner.simpleListAdapter != null) {
            owner.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
