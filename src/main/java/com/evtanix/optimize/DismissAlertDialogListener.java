/*
 * Click listener that closes the AlertDialog passed to its constructor and does nothing else on
 * click.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * Alter Dialog框的监听器
 * 
 * 
 */
public class DismissAlertDialogListener implements View.OnClickListener {
    
    /**
     * 持有对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * AlertDialog对象引用
     */
    final AlertDialog dialog;
    
    /**
     * 构造器
     */
    public DismissAlertDialogListener(RzrqFirstPage tmp, AlertDialog dia) {
        this.firstPage = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // A null dialog turns the click into a no-op instead of a NullPointerException, so the
        // listener can be built before the dialog exists.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
