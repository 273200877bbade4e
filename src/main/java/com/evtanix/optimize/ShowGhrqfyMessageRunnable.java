/*
 * Runnable that shows the ghrqfy page's message in its message dialog with type 0. The message is
 * read when run executes, not when the runnable is created.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqGhrqfy;

/**
 * 显示消息的轮询
 * 
 * 
 */
public class ShowGhrqfyMessageRunnable implements Runnable {

    /**
     * 外壳对象引用
     */
    final RzrqGhrqfy ghrqfy;
    
    /**
     * 构造器
     */
    public ShowGhrqfyMessageRunnable(RzrqGhrqfy tmp) {
        this.ghrqfy = tmp;
    }

    @Override
    public void run() {
        ghrqfy.showMsgDialog(0, RzrqGhrqfy.getMessage(ghrqfy));
    }
}
