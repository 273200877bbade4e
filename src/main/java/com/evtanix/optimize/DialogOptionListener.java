/*
 * Forwards the chosen dialog option index to the owner's handler as message 0, with arg1 set to
 * that index. ZiXunDetailHandler treats message 0 as a text size change.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.os.Message;

import com.evtanix.android.component.xinan.ZiXunDetailXINan;

/**
 * 弹出框选项点击监听
 */
public class DialogOptionListener implements DialogInterface.OnClickListener {
	
	final ZiXunDetailXINan owner;

	public DialogOptionListener(ZiXunDetailXINan owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
        // obtainMessage takes a pooled Message that is already bound to this handler.
        Message msg = ZiXunDetailXINan.getHandler(owner).obtainMessage();
        msg.arg1 = i;
        msg.what = 0;
        ZiXunDetailXINan.getHandler(owner).sendMessage(msg);
    }

}
