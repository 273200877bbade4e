/*
 * Dialog button listener that closes whichever dialog raised the click, using the DialogInterface
 * argument rather than a stored reference, so one instance can serve several dialogs.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 关闭对话框的监听器
 * 
 * 
 */
public class DismissFirstPageClickListener implements
        android.content.DialogInterface.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public DismissFirstPageClickListener(RzrqFirstPage paramFirstPage) {
        firstPage = paramFirstPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button this is attached to simply dismisses.
        dialog.dismiss();
    }
}
