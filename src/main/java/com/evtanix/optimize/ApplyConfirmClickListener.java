/*
 * Click listener for a confirm button on the apply page. It hides the soft keyboard through the
 * page's static helper, then dismisses the dialog it was given, if there is one.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;

/**
 * 确认弹出框的监听器
 * 
 * 
 */
public class ApplyConfirmClickListener implements android.view.View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    
    final RzrqHyzqApply apply;
    
    /**
     * 弹出框对象引用
     */
    final Dialog dialog;
    
    /**
     * 构造器
     */
    public ApplyConfirmClickListener(RzrqHyzqApply tmp, Dialog dia) {
        this.apply = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // This sits outside the null check, so the keyboard is hidden even when no dialog was
        // supplied.
        RzrqHyzqApply.hideSoftKeyboard(apply);

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
