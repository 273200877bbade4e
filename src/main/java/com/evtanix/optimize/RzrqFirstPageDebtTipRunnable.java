package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 显示操作提示信息的轮询
 * 
 * 
 */
public class RzrqFirstPageDebtTipRunnable implements Runnable {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public RzrqFirstPageDebtTipRunnable(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void run() {
        // The tip string is looked up from resources when run, then shown through the shell's
        // message dialog.
        firstPage.showRetMsgDialog(0, firstPage.getResources().getString(
                R.string.guojin_fz_tip));
    }
}
