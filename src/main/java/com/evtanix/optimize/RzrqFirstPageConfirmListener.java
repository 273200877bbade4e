package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 确认窗口的监听器
 * 
 * 
 */
public class RzrqFirstPageConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public RzrqFirstPageConfirmListener(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shell's confirm step runs before the dialog is dismissed, and runs for any button
        // pressed.
        RzrqFirstPage.onConfirm(firstPage);
        dialog.dismiss();
    }
}
