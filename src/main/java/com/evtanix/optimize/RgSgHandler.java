/*
 * Main-thread receiver for the layout's replies. what 0 carries a query Response that is passed to
 * the layout, and what 1 carries a submit reply.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRgSgShLayout;

public class RgSgHandler extends Handler {

	final FjjjRgSgShLayout layout;
	
	public RgSgHandler(FjjjRgSgShLayout arg1) {
		this.layout = arg1;
	}

	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 0 matches the code that RgSgCodeTextWatcher passes to DialogHelper.sendRequest.
        switch (msg.what) {
            case 0:
                FjjjRgSgShLayout.handleQueryResult(layout, (Response) msg.obj);
                break;
            case 1:
            	// obj must be a MessageResponse. The message is shown before success handling, and other
            	// what values are ignored.
            	MessageResponse entry = (MessageResponse) msg.obj;
            	DialogHelper.showMessage(layout.getContext(), entry.getUrl());
            	
            	if(entry.getCount() == 3004){
            		FjjjRgSgShLayout.handleSubmitSuccess(layout);
            	}
                break;
        }
	}
}
