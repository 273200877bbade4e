/*
 * Main-thread handler of the risk test page, dispatching on msg.what: 1 loads the written offline
 * page file, 2 shows the reply text in a dialog, and 3 passes an answer pair to the page's script.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.RiskTestForNormal;

/**
 * 风测页面主线程Handler
 */
public class RiskTestHandler  extends Handler {
    final RiskTestForNormal riskTest;
	private RiskTestHandler(RiskTestForNormal riskTest) {
		super();
		this.riskTest = riskTest;
	}

	public RiskTestHandler(RiskTestForNormal riskTest, RiskFileWriter writer) {
		this(riskTest);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			final String url = "file://" + riskTest.getContext().getFilesDir() + "/" + RiskTestForNormal.getFileName(riskTest);
			RiskTestForNormal.getWebView(riskTest).loadUrl(url);
			break;
		case 2:
			if(msg.obj != null){
				riskTest.showRetMsgDialog((String)msg.obj);
			}
			break;
		case 3:
			if(msg.obj != null){
				String [] data = (String[]) msg.obj;
				// msg.obj must be a String array; its first two items go into the script call
				// unquoted, so they act as raw script values.
				if(data.length >= 2){
					RiskTestForNormal.getWebView(riskTest).loadUrl("javascript:displayAnswer("+data[0]+","+data[1]+")");
				}
			}
			break;
		default:
			break;
		}
	}

}
