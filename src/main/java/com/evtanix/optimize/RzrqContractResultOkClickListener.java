package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqHTComfirm;

/**
 * 确认窗口的OK监听器
 * 
 * 
 */
public class RzrqContractResultOkClickListener implements
        android.content.DialogInterface.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqHTComfirm comfirm;
    
    /**
     * 构造器
     */
    public RzrqContractResultOkClickListener(RzrqHTComfirm tmp) {
        this.comfirm = tmp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses first, then dispatches the agreement event, for any button; the shell
        // reference is stored but not used.
        dialog.dismiss();
        RequestDispatcher.submitTask(
                new UiEvent(
                0));
    }
}
