/*
 * Watches the transaction's stock code field and sends one lookup request once the text is exactly
 * six characters long. A need-request flag on the transaction gates this. Any shorter text re-arms
 * the flag and clears the extra control value, and sending clears the flag, so further edits that
 * keep six characters send nothing more. The transfer type picks which request id is sent.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpCodeWatcher implements TextWatcher 
{
    final RzrqDbpTransaction transaction;
    
    public RzrqDbpCodeWatcher(RzrqDbpTransaction transaction){
        this.transaction = transaction;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){}

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back through the transaction's edit, not from the Editable passed in.
        if( RzrqDbpTransaction.getStockCodeEdit(transaction).getText() != null ){
            String stockcode = RzrqDbpTransaction.getStockCodeEdit(transaction).getText().toString();
            if(stockcode.length() < 6){
                RzrqDbpTransaction.setNeedRequest(transaction, true);
                RzrqDbpTransaction.setExtraCtrlValue(transaction, (String)null);
            }
            // Example: typing 60000 (five characters) sets the flag to true. The sixth digit then
            // sends one request and clears the flag, and deleting back to five characters re-arms
            // it.
            if(stockcode.length() == 6 && RzrqDbpTransaction.isNeedRequest(transaction)){
                RzrqDbpTransaction.setNeedRequest(transaction, false);
                String request="";
                // Without an extra value only control 2102 carries the code. Otherwise control
                // 2106 adds the extra value, so ctrlcount becomes 2.
                if(RzrqDbpTransaction.getExtraCtrlValue(transaction) == null){
                    request = "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + stockcode;
                }else{
                    request = "reqtype=262144\nctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + stockcode + 
                            "\nctrlid_1=2106\nctrlvalue_1=" + RzrqDbpTransaction.getExtraCtrlValue(transaction);
                }
                RzrqDbpTransaction.setCurrentView(transaction,(View)null);
                // Type 1 sends with id 1959 and type 2 with 1961. Any other type sends nothing,
                // yet the flag was already cleared above.
                if(RzrqDbpTransaction.getTransferType(transaction) == 1){
                    RequestDispatcher.sendRequestDefault(2604,1959,RzrqDbpTransaction.getInstanceId(transaction),request);
                }
                else if(RzrqDbpTransaction.getTransferType(transaction) == 2){
                    RequestDispatcher.sendRequestDefault(2604,1961,RzrqDbpTransaction.getInstanceId(transaction),request);
                }
            }
        }
    }

}
