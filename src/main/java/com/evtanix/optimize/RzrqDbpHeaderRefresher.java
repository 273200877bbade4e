/*
 * Applies a model and a row of values to the transaction screen's list header and re-attaches the
 * header to the list view. When an adapter exists, it tells the adapter the data changed so the
 * list redraws.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpHeaderRefresher implements Runnable
{
    final RzrqDbpTransaction transaction;
    final RzrqDbpTransactionModel model;
    final String[] values;
    
    public RzrqDbpHeaderRefresher(RzrqDbpTransaction transaction, RzrqDbpTransactionModel model, String[] values) {
        this.transaction = transaction;
        this.model = model;
        this.values = values;
    }
    @Override
    public void run() {
        transaction.header.setModel(model);
        // Values are passed together with the transaction's header ids, which header uses to place
        // them.
        transaction.header.setValues(values, 
                RzrqDbpTransaction.getHeaderIds(transaction));
        transaction.listview.setListHeader(transaction.header);
        // If no adapter exists yet, the header is still installed but nothing is notified.
        if(transaction.simpleListAdapter!=null){
            transaction.simpleListAdapter.notifyDataSetChanged();
        }
    }

}
