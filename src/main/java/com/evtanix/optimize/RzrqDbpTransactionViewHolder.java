/*
 * Per-row holder for the transaction screen's list, keeping a row's view, item data and position
 * alongside the owning transaction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpTransactionViewHolder
{
    public ItemData model;
    public int position;
    public View view;
    
    final RzrqDbpTransaction transaction;
    
    public RzrqDbpTransactionViewHolder(RzrqDbpTransaction transaction){
        this.transaction = transaction;
    }
}
