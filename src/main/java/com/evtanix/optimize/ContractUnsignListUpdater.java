/*
 * A Runnable that pushes received records into the unsign screen. It sets the header's model and
 * then its values, attaches the header to the list view, refreshes the spinner and notifies the
 * adapter. The steps run in that order each time.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractUnsignListUpdater implements Runnable {
    final JhlcContractUnsign unsign;
    final ContractUnsignPanel model;
    final String[] records;

    public ContractUnsignListUpdater(JhlcContractUnsign unsign, ContractUnsignPanel model, String[] records) {
        this.unsign = unsign;
        this.model = model;
        this.records = records;
    }

    @Override
    public void run() {
        unsign.header.setModel(model);
        unsign.header.setValues(records, JhlcContractUnsign.getHeaderTypes(unsign));
        unsign.listview.setListHeader(unsign.header);
        // When items exist, the spinner shows the first one. When there are none, a long no-record
        // toast appears and the first default item is shown instead.
        if (JhlcContractUnsign.getItems(unsign) != null && JhlcContractUnsign.getItems(unsign).length > 0) {
            JhlcContractUnsign.updateSpinner(unsign, JhlcContractUnsign.getSpinnerLayout(unsign),
                    JhlcContractUnsign.getItems(unsign), 0);
        } else {
            Toast.makeText(unsign.getContext(), unsign.getResources().getString(R.string.no_record_return), Toast.LENGTH_LONG)
                    .show();
            JhlcContractUnsign.updateSpinner(unsign, JhlcContractUnsign.getSpinnerLayout(unsign),
                    JhlcContractUnsign.getDefaultItems(unsign), 0);
        }
        // The adapter is notified only if one exists, so a run before it is created still updates
        // the header and spinner.
        if (JhlcContractUnsign.getAdapter(unsign) != null) {
            JhlcContractUnsign.getAdapter(unsign).notifyDataSetChanged();
        }
    }
}
