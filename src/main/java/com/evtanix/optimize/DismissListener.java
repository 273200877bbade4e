/*
 * Dialog button listener that dismisses the dialog that fired the click, whatever button was
 * pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 界面消除的监听器
 * 
 * 
 */
public class DismissListener implements
        android.content.DialogInterface.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public DismissListener(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog comes from the callback argument, so no dialog reference has to be kept.
        dialog.dismiss();
    }
}
