package com.evtanix.optimize;

import com.evtanix.android.weituo.component.yywt.OrderTransaction;

/**
 * 委托界面的状态记录对象
 */
public class TransactionState2 {
	
	private String text;
	
	private int count;
	
    public TransactionState2(OrderTransaction transaction) {
    	this.transaction = transaction;
	}
    
    final OrderTransaction transaction;
    
    /**
     * The static accessors take the state as a parameter, and the setters return the value just
     * stored. count starts at 0 and text at null.
     */
    public static int getCount(TransactionState2 state) {
    	return state.count;
    }
    
    public static String setText(TransactionState2 state, String text) {
    	state.text = text;
    	return state.text;
    }
    
    public static String getText(TransactionState2 state) {
    	return state.text;
    }
    
    public static int setCount(TransactionState2 state, int count) {
    	state.count = count;
    	return state.count;
    }
}
