/*
 * List model for the unsign screen that takes its column ids and names from the unsign object.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;

public class ContractUnsignPanel extends BaseListModel {
    final JhlcContractUnsign unsign;

    public ContractUnsignPanel(JhlcContractUnsign unsign) {
        super(unsign);
        this.unsign = unsign;
        // Every instance gets the same fixed table id before the columns are copied.
        tableId = 0x1388;
        ids = JhlcContractUnsign.getColumnIds(unsign);
        names = JhlcContractUnsign.getColumnNames(unsign);
    }
}
