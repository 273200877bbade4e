/*
 * Dialog button handler that moves focus to an input: target 1 selects the price field, target 2
 * the amount field, and any other value does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouFocusListener implements DialogInterface.OnClickListener {
    final XinguShengou owner;
    final int focusTarget;

    public XinguShengouFocusListener(XinguShengou owner, int focusTarget) {
        this.owner = owner;
        this.focusTarget = focusTarget;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (focusTarget) {
        case 1:
            // Focus is cleared on the page first, so the following requestFocus lands on the
            // chosen field.
            owner.clearFocus();
            XinguShengou.getPriceInput(owner).requestFocus();
            break;
        case 2:
            owner.clearFocus();
            XinguShengou.getAmountInput(owner).requestFocus();
            break;
        }
    }
}
