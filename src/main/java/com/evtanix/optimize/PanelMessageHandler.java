package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.zjGfdb;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 页面消息响应器
 */

public class PanelMessageHandler extends Handler {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	public PanelMessageHandler(zjGfdb panel) {
		this.panel = panel;
	}
	
    /**
     * Message 4 hands a CtrlDataReply to the panel and ignores other objects. Message 6 shows the
     * login prompt. Message 8 posts a 2028 control request. Message 7 clears the inputs, resets
     * the spinner to item 0 and posts a reload. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                if (msg.obj instanceof CtrlDataReply) {
                    CtrlDataReply response = (CtrlDataReply) msg.obj;
                    zjGfdb.handleResponse(panel, response);
                }
                break;
            case 6:
                ToastMaker.makeText(panel.getContext(), panel.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 8:
            	post(new PanelCtrlRunnable(this));
            	break;
            case 7:
            	zjGfdb.getCodeInput(panel).setText("");
            	zjGfdb.getQuantityInput(panel).setText("");
            	zjGfdb.getNameView(panel).setText("");
            	zjGfdb.getPriceView(panel).setText("");
            	zjGfdb.getAmountView(panel).setText("");
            	zjGfdb.setSelectedIndex(panel, 0);
            	zjGfdb.updateSpinnerText(panel, zjGfdb.getSpinnerItems(panel), zjGfdb.getSpinnerLayout(panel), 0);
            	// The request is posted rather than sent inline, so it runs after this handler
            	// returns and the fields are already cleared.
            	post(new PanelClearRunnable(this));
            	break;
        }
    }
}
