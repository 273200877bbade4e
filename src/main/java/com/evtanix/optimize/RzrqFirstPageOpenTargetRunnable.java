package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 发送查询action线程
 * 
 * 
 */
public class RzrqFirstPageOpenTargetRunnable implements Runnable {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public RzrqFirstPageOpenTargetRunnable(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void run() {
        RequestPacket req = new RequestPacket(
                0,
                2672);
        // The target id is read from the shell when run, not when the runnable is created.
        req.setParam(new RuntimeParam(5,
                RzrqFirstPage.getTargetId(firstPage)));
        RequestDispatcher.submitTask(req);
    }
}
