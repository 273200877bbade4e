/*
 * Dialog click listener that moves focus: action 1 to the owner's price field, action 2 to its
 * amount field, any other action nothing. It ignores which and never calls dismiss itself.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqFocusListener implements DialogInterface.OnClickListener {
    final int action;
    final RzrqZxMqhq owner;

    public RzrqZxMqhqFocusListener(RzrqZxMqhq rzrqZxMqhq, int i) {
        this.owner = rzrqZxMqhq;
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 1:
                this.owner.clearFocus();
                RzrqZxMqhq.getPriceEdit(this.owner).requestFocus();
                return;
            case 2:
                this.owner.clearFocus();
                RzrqZxMqhq.getAmountEdit(this.owner).requestFocus();
                return;
            default:
                return;
        }
    }
}
