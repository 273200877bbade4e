/*
 * Handles every click in the transfer-in choice dialog, reading the items and the target field
 * through the transaction it was built with.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpChoiceListener implements DialogInterface.OnClickListener
{
    final RzrqDbpTransaction transaction;
    
    public RzrqDbpChoiceListener( RzrqDbpTransaction code ) {
        this.transaction = code;
    }
    /**
     * Button clicks arrive with negative constants such as DialogInterface.BUTTON_NEGATIVE, so the
     * index guard lets only list taps read the items array.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //which是列表点击的列表项的下标索引，从0开始
        if(which > -1){
            //将选择的列表项赋值到转入证券框
            RzrqDbpTransaction.getTransferInStockView(transaction).setText(
                    RzrqDbpTransaction.getChoiceItems(transaction)[which]);
        }
        //无论选择哪一个，点击后都需关闭对话框
        dialog.dismiss();
    }

}
