/*
 * List model for the transaction screen. It takes its column ids and titles from the transaction
 * when the model is constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpTransactionModel extends BaseListModel
{
    final RzrqDbpTransaction transaction;
    
    public RzrqDbpTransactionModel(RzrqDbpTransaction transaction) {
        super(transaction);
        this.transaction = transaction;
        ids = RzrqDbpTransaction.getDataIds(transaction);
        names = RzrqDbpTransaction.getDataTitles(transaction);
    }
}
