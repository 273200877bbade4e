/*
 * List model for the sign screen; its column ids and names are copied from the sign object at
 * construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractSignPanel extends BaseListModel {
    final JhlcContractSign sign;

    public ContractSignPanel(JhlcContractSign sign) {
        super(sign);
        this.sign = sign;
        ids = JhlcContractSign.getColumnIds(sign);
        names = JhlcContractSign.getColumnNames(sign);
    }
}
