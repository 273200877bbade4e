/*
 * Handles clicks from the entrust choice dialog. A tapped item becomes the owner's entrust index,
 * and the label and entrust code are refreshed from the item list and code vector that match the
 * market type. The cancel button reapplies the stored index instead, so the view and code match
 * the last choice.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkChoiceListener implements DialogInterface.OnClickListener {
    private int selectedIndex;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkChoiceListener(RzrqZxMqhk rzrqZxMqhk, int selectedIndex) {
        this.owner = rzrqZxMqhk;
        this.selectedIndex = selectedIndex;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // List items report their position as which (0, 1, …), while dialog buttons report
        // negative constants, so this test separates item taps from buttons.
        if (which >= 0) {
            this.selectedIndex = which;
            RzrqZxMqhk.setEntrustIndex(this.owner, this.selectedIndex);
            if (RzrqZxMqhk.getMarketType(this.owner) != null) {
                if (RzrqZxMqhk.getMarketType(this.owner).equals("0")) {
                    // The item array and code vector share positions: picking index 2 shows item 2
                    // and stores code element 2.
                    RzrqZxMqhk.getEntrustTypeView(this.owner).setText(RzrqZxMqhk.getFirstEntrustItems(this.owner)[RzrqZxMqhk.getEntrustIndex(this.owner)]);
                    RzrqZxMqhk.setEntrustCode(this.owner, RzrqZxMqhk.getFirstEntrustCodes(this.owner).elementAt(RzrqZxMqhk.getEntrustIndex(this.owner)));
                } else if (RzrqZxMqhk.getMarketType(this.owner).equals("1")) {
                    RzrqZxMqhk.getEntrustTypeView(this.owner).setText(RzrqZxMqhk.getSecondEntrustItems(this.owner)[RzrqZxMqhk.getEntrustIndex(this.owner)]);
                    RzrqZxMqhk.setEntrustCode(this.owner, RzrqZxMqhk.getSecondEntrustCodes(this.owner).elementAt(RzrqZxMqhk.getEntrustIndex(this.owner)));
                }
            }
            // A single-choice list does not close its dialog when an item is tapped, so it is
            // dismissed here.
            dialog.dismiss();
        } else if (which != -1 && which == -2) {
            this.selectedIndex = RzrqZxMqhk.getEntrustIndex(this.owner);
            if (RzrqZxMqhk.getMarketType(this.owner) != null) {
                if (RzrqZxMqhk.getMarketType(this.owner).equals("0")) {
                    RzrqZxMqhk.getEntrustTypeView(this.owner).setText(RzrqZxMqhk.getFirstEntrustItems(this.owner)[RzrqZxMqhk.getEntrustIndex(this.owner)]);
                    RzrqZxMqhk.setEntrustCode(this.owner, RzrqZxMqhk.getFirstEntrustCodes(this.owner).elementAt(RzrqZxMqhk.getEntrustIndex(this.owner)));
                } else if (RzrqZxMqhk.getMarketType(this.owner).equals("1")) {
                    RzrqZxMqhk.getEntrustTypeView(this.owner).setText(RzrqZxMqhk.getSecondEntrustItems(this.owner)[RzrqZxMqhk.getEntrustIndex(this.owner)]);
                    RzrqZxMqhk.setEntrustCode(this.owner, RzrqZxMqhk.getSecondEntrustCodes(this.owner).elementAt(RzrqZxMqhk.getEntrustIndex(this.owner)));
                }
            }
        }
    }
}
