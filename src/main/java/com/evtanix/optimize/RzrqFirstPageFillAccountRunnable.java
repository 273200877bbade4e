package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 设置账号到登录对话框的进程
 * 
 * 
 */
public class RzrqFirstPageFillAccountRunnable implements Runnable {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 账号编辑框
     */
    final EditText editText;
    
    /**
     * 设置的文本
     */
    final String text;
    
    /**
     * 下一个编辑框
     */
    final EditText nextEditText;
    
    /**
     * 构造器
     */
    public RzrqFirstPageFillAccountRunnable(RzrqFirstPage tmp, EditText edt, String str,
            EditText nextEdt) {
        this.firstPage = tmp;
        this.editText = edt;
        this.text = str;
        this.nextEditText = nextEdt;

    }

    @Override
    public void run() {
        // Fills the account, then moves focus to the next box, then ticks remember;
        // FocusUncheckRunnable does the opposite tick.
        editText.setText(text);
        nextEditText.requestFocus();
        RzrqFirstPage.getRememberCheckBox(firstPage).setChecked(true);
    }
}
