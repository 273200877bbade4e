package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.zjZjdb;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 页面消息响应器
 */

public class ZjdbMessageHandler extends Handler {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	public ZjdbMessageHandler(zjZjdb panel) {
		this.panel = panel;
	}
	
    /**
     * Message 7 resets both spinners, the amount and both indexes, sets pendingQuery and posts a
     * refresh. ZjdbListHeaderUpdater later sees the flag and sends message 8, which posts the 20521
     * load. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                if (msg.obj instanceof CtrlDataReply) {
                    zjZjdb.handleResponse(panel, (CtrlDataReply) msg.obj);
                }
                break;
            case 6:
                ToastMaker.makeText(panel.getContext(), 
                		panel.getContext().getResources().getString(R.string.login_first), 4000, ToastMaker.TYPE_INFO).show();
                break;
            case 8:
            	post(new PanelLoadRunnable(this));
            	break;
            case 7:
            	zjZjdb.updateSpinnerText(panel, zjZjdb.getFirstSpinnerItems(panel), zjZjdb.getFirstSpinnerLayout(panel), 0);
            	zjZjdb.updateSpinnerText(panel, zjZjdb.getSecondSpinnerItems(panel), zjZjdb.getSecondSpinnerLayout(panel), 0);
            	zjZjdb.getAmountInput(panel).setText("");
            	zjZjdb.setFirstSelectedIndex(panel, 0);
            	zjZjdb.setSecondSelectedIndex(panel, 0);
            	zjZjdb.setPendingQuery(panel ,true);
            	post(new PanelRefreshRunnable(this));
            	break;
        }
    }
}
