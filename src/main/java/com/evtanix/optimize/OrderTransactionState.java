package com.evtanix.optimize;

import com.evtanix.android.weituo.component.yywt.OrderTransaction;

/**
 * 委托界面的状态记录对象
 */
public class OrderTransactionState {
	
	private String text;
	
	private int count;
	
    public OrderTransactionState(OrderTransaction transaction) {
    	this.transaction = transaction;
	}
    
    final OrderTransaction transaction;
    
    /**
     * The static accessors take the state as a parameter, and the setters return the value just
     * stored. count starts at 0 and text at null.
     */
    public static int getCount(OrderTransactionState state) {
    	return state.count;
    }
    
    public static String setText(OrderTransactionState state, String text) {
    	state.text = text;
    	return state.text;
    }
    
    public static String getText(OrderTransactionState state) {
    	return state.text;
    }
    
    public static int setCount(OrderTransactionState state, int count) {
    	state.count = count;
    	return state.count;
    }
}
