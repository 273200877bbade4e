/*
 * Builds and shows a single-choice dialog of price types for the transaction's market type. Market
 * types "1", "2", "4" and "5" each supply their own list. Each list starts on the transaction's
 * current index and shares one listener with the cancel button. With a null market type no dialog
 * is shown.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class PriceTypeDialogRunnable implements Runnable {
    final FjjjTransaction transaction;
    public PriceTypeDialogRunnable(FjjjTransaction winTransaction)
    {
        super();
        transaction = winTransaction;
    }
    @Override
    public void run() {
        AlertDialog.Builder priceTypeDia = new AlertDialog.Builder(transaction.getContext());
        priceTypeDia.setTitle("市价委托方式");
        // Any other non-null market type still shows the dialog, with its title and cancel button
        // but no choices.
        if(null != FjjjTransaction.getMarketType(transaction)){
            if(FjjjTransaction.getMarketType(transaction).equals("2")){
                priceTypeDia.setSingleChoiceItems(FjjjTransaction.getMarket2PriceTypes(transaction), FjjjTransaction.getPriceTypeIndex(transaction), FjjjTransaction.getPriceTypeListener(transaction));
            }else if(FjjjTransaction.getMarketType(transaction).equals("1")){
                priceTypeDia.setSingleChoiceItems(FjjjTransaction.getMarket1PriceTypes(transaction), FjjjTransaction.getPriceTypeIndex(transaction), FjjjTransaction.getPriceTypeListener(transaction));
            }else if(FjjjTransaction.getMarketType(transaction).equals("5")){
                priceTypeDia.setSingleChoiceItems(FjjjTransaction.getMarket5PriceTypes(transaction), FjjjTransaction.getPriceTypeIndex(transaction), FjjjTransaction.getPriceTypeListener(transaction));
            }else if(FjjjTransaction.getMarketType(transaction).equals("4")){
                priceTypeDia.setSingleChoiceItems(FjjjTransaction.getMarket4PriceTypes(transaction), FjjjTransaction.getPriceTypeIndex(transaction), FjjjTransaction.getPriceTypeListener(transaction));
            }
            // Cancel reports through the same listener as the choices, so that listener has to
            // tell a button from a list item by the value of which.
            priceTypeDia.setNegativeButton("取消", FjjjTransaction.getPriceTypeListener(transaction));
            priceTypeDia.show();
         }
        }
}
