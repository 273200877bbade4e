/*
 * Sets the inherited tableId to 0, fills ids from the owner's getSortOrder and fills names from
 * its getHighlightRows. All three are read once, at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

//custom table model for chicang move stock list
public class ChicangMoveTableModel extends BaseListModel {

    final WeiTuoChicangStockListMove owner;

    public ChicangMoveTableModel(WeiTuoChicangStockListMove move) {
        super(move);
        owner = move;

        tableId = 0;
        ids = WeiTuoChicangStockListMove.getSortOrder(move);
        names = WeiTuoChicangStockListMove.getHighlightRows(move);
    }

}
