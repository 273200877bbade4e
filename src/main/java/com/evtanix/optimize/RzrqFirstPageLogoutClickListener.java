package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 注销登入的监听器
 * 
 * 
 */
public class RzrqFirstPageLogoutClickListener implements View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public RzrqFirstPageLogoutClickListener(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void onClick(View v) {
        // The click only asks the first page to show its logout dialog; nothing is logged out
        // here.
        firstPage.showLogoutDialog();
    }
}
