package com.evtanix.optimize;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjZjdb;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 修改Spinner显示的文字的任务
 */

public class ZjdbSpinnerTextUpdater implements Runnable {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	final String[] items;
	
	final RelativeLayout layout;
	
	final int index;
	
    public ZjdbSpinnerTextUpdater(zjZjdb panel, String[] items,
    		RelativeLayout layout, int index) {
        this.panel = panel;
        this.items = items;
        this.layout = layout;
        this.index = index;
    }
    
    /**
     * Sets spinner_view to items[index]; null or empty items leave the text unchanged. index must
     * lie within items, or run throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void run() {
        if (items != null && items.length > 0) {
            TextView text = (TextView) layout.findViewById(R.id.spinner_view);
            text.setText(items[index]);
        }
    }
    
}
