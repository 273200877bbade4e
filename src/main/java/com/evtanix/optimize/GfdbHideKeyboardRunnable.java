package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 隐藏软键盘的任务
 */

public class GfdbHideKeyboardRunnable implements Runnable {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	final View view;
	
    public GfdbHideKeyboardRunnable(zjGfdb panel, View view) {
        this.panel = panel;
        this.view = view;
    }
    
    /**
     * Hides the soft keyboard attached to view's window. HIDE_NOT_ALWAYS leaves it open if it was
     * shown with SHOW_FORCED.
     */
    public void run() {
    	((InputMethodManager) panel.getContext().getSystemService(
    			Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
}
