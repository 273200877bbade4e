/*
 * Mutable holder of a mode number and a label tied to one StockOptionTransaction, read and written
 * through static helpers. Each setter returns the value it just stored, so a caller can store and
 * use it in one expression.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class TransactionState
{
    
    private int mode;


    private String label;

    final StockOptionTransaction transaction;

    public TransactionState(StockOptionTransaction tran)
    {
        this.transaction = tran;
    }
    
    public static int getMode(TransactionState t)
    {
        return t.mode;
    }
    
    public static int setMode(TransactionState t, int mode)
    {
        t.mode = mode;
        return t.mode;
    }
    
    public static String setLabel(TransactionState t, String l)
    {
        t.label = l;
        return t.label;
    }
    
    public static String getLabel(TransactionState t)
    {
        return t.label;
    }
}
