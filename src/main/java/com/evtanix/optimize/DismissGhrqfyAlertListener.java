/*
 * Click listener for the ghrqfy page that dismisses the AlertDialog given at construction, if one
 * was given; no request is sent.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqGhrqfy;

/**
 * 关闭弹出框的监听器
 * 
 * 
 */
public class DismissGhrqfyAlertListener implements android.view.View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqGhrqfy ghrqfy;
    
    /**
     * 弹出框对象
     */
    final AlertDialog dialog;

    /**
     * 构造器
     */
    public DismissGhrqfyAlertListener(RzrqGhrqfy tmp, AlertDialog dia) {
        this.ghrqfy = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // A null dialog leaves the click without effect instead of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
