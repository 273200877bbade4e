/*
 * Click listener for the first page that closes the Dialog given at construction; passing null
 * makes every click a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 关闭弹出框的监听器
 * 
 * 
 */
public class DismissOptionalDialogListener implements android.view.View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 弹出框对象引用
     */
    final Dialog dialog;
    
    /**
     * 构造器
     */
    public DismissOptionalDialogListener(RzrqFirstPage tmp, Dialog dia) {
        this.firstPage = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // The null check lets the listener exist even when no dialog was created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
