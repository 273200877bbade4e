/*
 * Handles OK on the transaction message dialog. For the two reload codes it first asks for the
 * list again, using the transaction's list instance id and an empty body, then it closes the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

class RzrqDbpMessageOkListener implements View.OnClickListener
{
    final RzrqDbpMessageDialogTask parent;
    final Dialog dialog;
    
    RzrqDbpMessageOkListener(RzrqDbpMessageDialogTask parent,Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // for result codes 3004 and 3006, reload the list after the message is confirmed
        if( parent.code == 3006 || parent.code == 3004  ){
            // Transfer type 2 reloads with id 2010. Every other type reads the saved
            // wt_rzrq_dbpzr_table setting and uses 20110 when it is 0 or absent, or 2019 for any
            // other value.
            if(RzrqDbpTransaction.getTransferType(parent.transaction) == 2){
                RequestDispatcher.sendRequestDefault(2604, 2010,RzrqDbpTransaction.getListInstanceId(parent.transaction), "");
            }
            else{
                if(RequestDispatcher.getSettings().getInt("wt_rzrq_dbpzr_table", 0) == 0 ){
                    RequestDispatcher.sendRequestDefault(2604,20110,RzrqDbpTransaction.getListInstanceId(parent.transaction), "");
                }else{
                    RequestDispatcher.sendRequestDefault(2604,2019,RzrqDbpTransaction.getListInstanceId(parent.transaction), "");
                }
            }
        }
        // Dismissal happens for every code, including those that send nothing.
        dialog.dismiss();
    }

}
