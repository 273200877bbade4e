/*
 * Runnable that shows the login-first toast for the ghrqfy page. Since it shows a toast, it must
 * run on a thread with a Looper, usually by posting it to the UI thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqGhrqfy;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 显示需要登录提示的轮询
 * 
 * 
 */
public class GhrqfyLoginFirstRunnable implements Runnable {
    
    /**
     * 外壳对象引用
     */
    final RzrqGhrqfy ghrqfy;
    
    /**
     * 构造器
     */
    public GhrqfyLoginFirstRunnable(RzrqGhrqfy tmp){
        this.ghrqfy = tmp;
    }

    @Override
    public void run() {
        // The string is resolved from the page's resources at run time, not at construction.
        ToastMaker.makeText(ghrqfy.getContext(),
                ghrqfy.getContext().getResources().getString(R.string.login_first),
                4000, 1).show();
    }
}
