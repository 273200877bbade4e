/*
 * Configures the base list model for table 4444. When constructed, it fills ids and names from the
 * owner's row and column arrays.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class CompanyAdapter extends BaseListModel {

    final KFSJJjjdtxxcx owner;

    public CompanyAdapter(KFSJJjjdtxxcx owner) {
        super(owner);
        this.owner = owner;
        this.tableId = 4444;

        this.ids = KFSJJjjdtxxcx.getRows(owner);
        this.names = KFSJJjjdtxxcx.getCols(owner);
    }

}
