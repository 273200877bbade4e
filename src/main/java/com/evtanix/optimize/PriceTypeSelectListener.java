/*
 * Applies a price-type choice from the dialog to the transaction. A list click stores the chosen
 * index on the transaction and copies the name, label text and code for that index from the
 * current market type's lists, then dismisses the dialog. The cancel button instead reapplies the
 * index already stored on the transaction, so name, label and code return to the last confirmed
 * choice. Market types other than "1", "2", "4" and "5", or a null one, change at most the stored
 * index.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class PriceTypeSelectListener implements DialogInterface.OnClickListener {
    
    final FjjjTransaction transaction;
    /**
     * Set from the constructor and then on each choice or cancel. The lookups below read the index
     * stored on the transaction, not this field.
     */
    private int selectedIndex;
    
    public PriceTypeSelectListener(FjjjTransaction winTransaction, int i)
    {
        super();
        transaction = winTransaction;
        selectedIndex = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        // DialogInterface reports list items as positions counted from 0 and buttons as negative
        // constants, so this sign test separates a choice from a button.
        if (which >= 0) {
            selectedIndex = which;
            // The index is stored before the lookups, so every read below uses the new choice. For
            // example, choosing item 2 under market "1" sets the name and label to the third
            // market-1 name and the code to element 2 of the market-1 codes.
            FjjjTransaction.setPriceTypeIndex(transaction, selectedIndex);
            if(null != FjjjTransaction.getMarketType(transaction)){
                if(FjjjTransaction.getMarketType(transaction).equals("2")){
                    transaction.priceTypeName = FjjjTransaction.getMarket2PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                    FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket2PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                    // Names come from an array and codes from a list read with elementAt. For the
                    // current market, both must hold an entry at the chosen index.
                    FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket2PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                }else if(FjjjTransaction.getMarketType(transaction).equals("1")){
                    transaction.priceTypeName = FjjjTransaction.getMarket1PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                    FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket1PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                    FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket1PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                }else if(FjjjTransaction.getMarketType(transaction).equals("5")){
                    transaction.priceTypeName = FjjjTransaction.getMarket5PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                    FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket5PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                    FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket5PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                }else if(FjjjTransaction.getMarketType(transaction).equals("4")){
                    transaction.priceTypeName = FjjjTransaction.getMarket4PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                    FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket4PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                    FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket4PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                }
            }
            // Only a list click is dismissed here; a button press closes an AlertDialog by itself.
            dialog.dismiss();

        } else {
            // Other negative values, such as a positive or neutral button, change nothing.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // cancel keeps the previously selected price type
                selectedIndex = FjjjTransaction.getPriceTypeIndex(transaction);
                // Same per-market lookups as the choice branch, run with the unchanged stored
                // index so the views match it again.
                if(null != FjjjTransaction.getMarketType(transaction)){
                    if(FjjjTransaction.getMarketType(transaction).equals("2")){
                        transaction.priceTypeName = FjjjTransaction.getMarket2PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                        FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket2PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                        FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket2PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                    }else if(FjjjTransaction.getMarketType(transaction).equals("1")){
                        transaction.priceTypeName = FjjjTransaction.getMarket1PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                        FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket1PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                        FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket1PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                    }else if(FjjjTransaction.getMarketType(transaction).equals("5")){
                        transaction.priceTypeName = FjjjTransaction.getMarket5PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                        FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket5PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                        FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket5PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                    }else if(FjjjTransaction.getMarketType(transaction).equals("4")){
                        transaction.priceTypeName = FjjjTransaction.getMarket4PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)];
                        FjjjTransaction.getPriceTypeView(transaction).setText(FjjjTransaction.getMarket4PriceTypes(transaction)[FjjjTransaction.getPriceTypeIndex(transaction)]);
                        FjjjTransaction.setPriceTypeCode(transaction, FjjjTransaction.getMarket4PriceCodes(transaction).elementAt(FjjjTransaction.getPriceTypeIndex(transaction)));
                    }
                }
            }
        }

    }

}
