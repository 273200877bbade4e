/*
 * A Runnable that writes items[index] into the spinner_view text of the given layout. Unlike the
 * sign variant, it records no selection index.
 */
package com.evtanix.optimize;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractUnsignSpinnerUpdater implements Runnable {
    final JhlcContractUnsign unsign;
    final String[] items;
    final RelativeLayout layout;
    final int index;

    public ContractUnsignSpinnerUpdater(JhlcContractUnsign unsign, String[] items, RelativeLayout layout, int index) {
        this.unsign = unsign;
        this.items = items;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void run() {
        // Null or empty items leave the text unchanged; otherwise index must be within range.
        if (items != null && items.length > 0) {
            ((TextView) layout.findViewById(R.id.spinner_view)).setText(items[index]);
        }
    }
}
