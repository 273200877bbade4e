package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 获得焦点进程
 * 
 * 
 */
public class FocusUncheckRunnable implements Runnable {
    
    /**
     * 外壳对象
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 获得焦点的组件
     */
    final EditText editText;
    
    /**
     * 构造器
     */
    public FocusUncheckRunnable(RzrqFirstPage tmp, EditText edt) {
        this.firstPage = tmp;
        this.editText = edt;
    }

    @Override
    public void run() {
        // Focuses the given box and unticks remember, the opposite of RzrqFirstPageFillAccountRunnable, which
        // ticks it.
        editText.requestFocus();
        RzrqFirstPage.getRememberCheckBox(firstPage).setChecked(false);
    }
}
