package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * Table model of the LOF split page (LOFJJFC): the page fills ids, names and rows from each table
 * reply.
 */
public class JjfcTableModel extends BaseListModel {
    final LOFJJFC owner;

    public JjfcTableModel(LOFJJFC owner) {
        super(owner);
        this.owner = owner;
    }
}
