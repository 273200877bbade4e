/*
 * Click listener for a confirm button. When it was given a dialog, it submits a RequestPacket
 * built from 0 and 3924 through RequestDispatcher.submitTask and then dismisses that dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 确认菜单弹出框的监听器
 * 
 */
public class AlertDialogAckListener implements android.view.View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 弹出框对象
     */
    final AlertDialog dialog;
    
    /**
     * 构造器
     */
    public AlertDialogAckListener(RzrqFirstPage tmp, AlertDialog dia) {
        this.firstPage = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // With a null dialog the click does nothing, so no request is submitted either.
        if (dialog != null) {
            RequestDispatcher.submitTask(new RequestPacket(0,
                    3924));
            // The dialog closes only after the request has been handed to the dispatcher.
            dialog.dismiss();
        }
    }
}
