/*
 * Handles a dialog click for the unsign flow, choosing its action from the code given at
 * construction. Code 3094 resends the default query for the unsign object's frame and page. Code
 * 3004 sends an unsign request for the selected code to page 20254. Every click, whatever the
 * code, then clears the selected code and item.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;

public class ContractUnsignDialogClickListener implements DialogInterface.OnClickListener {
    final JhlcContractUnsign unsign;
    final int which;

    public ContractUnsignDialogClickListener(JhlcContractUnsign unsign, int which) {
        this.unsign = unsign;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int clickWhich) {
        if (which == 3094) {
            RequestDispatcher.sendRequestDefault(JhlcContractUnsign.getFrameId(unsign), JhlcContractUnsign.getPageId(unsign),
                    JhlcContractUnsign.getQueryInstanceId(unsign), "");
        } else if (which == 3004) {
            // The request body is built as prefix, the digit 1, separator and selected code, in
            // that order.
            final StringBuffer buffer = new StringBuffer();
            buffer.append(JhlcContractUnsign.getRequestPrefix()).append(1).append(JhlcContractUnsign.getRequestSeparator())
                    .append(JhlcContractUnsign.getSelectedCode(unsign));
            RequestDispatcher.sendRequestDefault(JhlcContractUnsign.getFrameId(unsign), 20254,
                    JhlcContractUnsign.getUnsignInstanceId(unsign), buffer.toString());
        }
        // These resets run after any request has been built, so getSelectedCode above still sees
        // the chosen value.
        JhlcContractUnsign.setSelectedCode(unsign, null);
        JhlcContractUnsign.setSelectedItem(unsign, null);
    }
}
