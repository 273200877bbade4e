package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 请先登入的消息提示
 * 
 * 
 */
public class FinancingMarkLoginFirstToastRunnable implements Runnable {
    
    /**
     * 外壳对象引用句柄
     */
    final RzrqFinancingMark financingMark;
    
    /**
     * 构造器
     */
    public FinancingMarkLoginFirstToastRunnable(RzrqFinancingMark tmp) {
        this.financingMark = tmp;
    }

    @Override
    public void run() {
        // Both the context and the login-first string are looked up when run, not when
        // constructed.
        ToastMaker.makeText(financingMark.getContext(), financingMark.getContext()
                .getResources().getString(R.string.login_first),
                4000, 1).show();
    }
}
