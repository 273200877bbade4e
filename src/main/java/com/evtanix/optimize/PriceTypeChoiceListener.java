/*
 * Click listener for the price-type choice dialog. A list tap (which >= 0) saves the index on the
 * owner, shows the matching name, stores the matching code and closes the dialog. Button -2, the
 * negative button, reapplies the owner's saved index instead, so the label and code go back to the
 * last committed choice. Price type "0" uses the A names and codes and "1" the B ones; any other
 * or null type changes only the index.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class PriceTypeChoiceListener implements DialogInterface.OnClickListener {

    final RzrqZxFinancingBuy owner;

    /**
     * Last index this listener applied. It is written on each click, but only the owner's copy is
     * read back.
     */
    private int selectedIndex;

    public PriceTypeChoiceListener(RzrqZxFinancingBuy owner, int selectedIndex) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Non-negative values are list positions; the dialog's button constants are negative.
        if (which >= 0) {
            this.selectedIndex = which;
            RzrqZxFinancingBuy.setSelectedPriceTypeIndex(owner, this.selectedIndex);
            if (RzrqZxFinancingBuy.getPriceType(owner) != null) {
                // The name and code are looked up with the same index, so each type's name array
                // and code list must match in length and order. For example, index 2 shows
                // names[2] and stores codes.elementAt(2).
                if (RzrqZxFinancingBuy.getPriceType(owner).equals("0")) {
                    RzrqZxFinancingBuy.getPriceTypeView(owner).setText(
                        RzrqZxFinancingBuy.getPriceTypeNamesA(owner)[RzrqZxFinancingBuy
                            .getSelectedPriceTypeIndex(owner)]);

                    RzrqZxFinancingBuy.setPriceCode(owner, RzrqZxFinancingBuy
                        .getPriceTypeCodesA(owner)
                        .elementAt(RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner)));
                } else if (RzrqZxFinancingBuy.getPriceType(owner).equals("1")) {
                    RzrqZxFinancingBuy.getPriceTypeView(owner).setText(
                        RzrqZxFinancingBuy.getPriceTypeNamesB(owner)[RzrqZxFinancingBuy
                            .getSelectedPriceTypeIndex(owner)]);

                    RzrqZxFinancingBuy.setPriceCode(owner, RzrqZxFinancingBuy
                        .getPriceTypeCodesB(owner)
                        .elementAt(RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner)));
                }
            }

            // Only a list choice dismisses here; the -2 branch leaves closing to the dialog.
            dialog.dismiss();
        } else if (which != -1 && which == -2) {
            // Re-reads the owner's saved index so the label and code are rewritten with the last
            // committed choice.
            this.selectedIndex = RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner);
            if (RzrqZxFinancingBuy.getPriceType(owner) != null) {
                if (RzrqZxFinancingBuy.getPriceType(owner).equals("0")) {
                    RzrqZxFinancingBuy.getPriceTypeView(owner).setText(
                        RzrqZxFinancingBuy.getPriceTypeNamesA(owner)[RzrqZxFinancingBuy
                            .getSelectedPriceTypeIndex(owner)]);

                    RzrqZxFinancingBuy.setPriceCode(owner, RzrqZxFinancingBuy
                        .getPriceTypeCodesA(owner)
                        .elementAt(RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner)));
                } else if (RzrqZxFinancingBuy.getPriceType(owner).equals("1")) {
                    RzrqZxFinancingBuy.getPriceTypeView(owner).setText(
                        RzrqZxFinancingBuy.getPriceTypeNamesB(owner)[RzrqZxFinancingBuy
                            .getSelectedPriceTypeIndex(owner)]);

                    RzrqZxFinancingBuy.setPriceCode(owner, RzrqZxFinancingBuy
                        .getPriceTypeCodesB(owner)
                        .elementAt(RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner)));
                }
            }
        }
    }
}
