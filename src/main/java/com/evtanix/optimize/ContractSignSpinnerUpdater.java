/*
 * A Runnable that, when run, writes items[index] into the spinner_view text inside the given
 * layout and records the selection on the sign object.
 */
package com.evtanix.optimize;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.jhlc.JhlcContractSign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractSignSpinnerUpdater implements Runnable {
    final JhlcContractSign sign;
    final String[] items;
    final RelativeLayout layout;
    final int index;
    final boolean clearSelection;

    public ContractSignSpinnerUpdater(JhlcContractSign sign, String[] items, RelativeLayout layout, int index,
                                      boolean clearSelection) {
        this.sign = sign;
        this.items = items;
        this.layout = layout;
        this.index = index;
        this.clearSelection = clearSelection;
    }

    @Override
    public void run() {
        // A null or empty item array leaves both the text and the stored selection untouched;
        // otherwise index must lie within items.
        if (items != null && items.length > 0) {
            ((TextView) layout.findViewById(R.id.spinner_view)).setText(items[index]);
            // With clearSelection set, items[index] is still displayed but -1 is stored. For
            // example, index 0 with true shows the first item while reporting no selection.
            if (!clearSelection) {
                JhlcContractSign.setSelectedIndex(sign, index);
            } else {
                JhlcContractSign.setSelectedIndex(sign, -1);
            }
        }
    }
}
