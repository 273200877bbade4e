/*
 * On popup dismissal, clears the unsign object's popupView data and releases the reference.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;

public class ContractUnsignDismissListener implements PopupWindow.OnDismissListener {
    final JhlcContractUnsign unsign;

    public ContractUnsignDismissListener(JhlcContractUnsign unsign) {
        this.unsign = unsign;
    }

    @Override
    public void onDismiss() {
        // Skipped when no popup view is held, so a repeated dismissal does nothing.
        if (unsign.popupView != null) {
            unsign.popupView.clearData();
            unsign.popupView = null;
        }
    }
}
