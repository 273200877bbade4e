/*
 * Click listener that closes the Dialog handed to it at construction when one of its views is
 * clicked; it has no other effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 关闭对话框的监听器
 * 
 * 
 */
public class DismissDialogClickListener10 implements android.view.View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFinancingMark financingMark;
    
    /**
     * Dialog引用
     */
    final Dialog dialog;
    
    /**
     * 构造器
     */
    public DismissDialogClickListener10(RzrqFinancingMark tmp, Dialog dia) {
        this.financingMark = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // Guarding against null makes a click with no dialog a silent no-op rather than a crash.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
