/*
 * Click listener that closes the page's login dialog and then clears the page's reference to it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 隐藏Dialog的监听器
 * 
 * 
 */
public class HideDialogClickListener implements View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public HideDialogClickListener(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void onClick(View v) {
        // Precondition: the page currently holds a login dialog. It is dismissed before the
        // reference is set to null so the page no longer keeps a closed dialog.
        RzrqFirstPage.getLoginDialog(firstPage).dismiss();
        RzrqFirstPage.setLoginDialog(firstPage, (Dialog) null);
    }
}
