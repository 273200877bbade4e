/*
 * When the popup closes, clears the sign object's popupView data and drops the reference to it.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractSignDismissListener implements PopupWindow.OnDismissListener {
    final JhlcContractSign sign;

    public ContractSignDismissListener(JhlcContractSign sign) {
        this.sign = sign;
    }

    @Override
    public void onDismiss() {
        // The null check means a second dismissal, after the view was released, does nothing.
        if (sign.popupView != null) {
            sign.popupView.clearData();
            sign.popupView = null;
        }
    }
}
