/*
 * Background task that writes the risk test page's text as UTF-8 to an app-private file. It then
 * sends message 1 to the page's handler, which loads that file.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.component.zheshang.RiskTestForNormal;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 *  风测页面写入离线web页面文件线程
 *
 */
public class RiskFileWriter implements Runnable {
    final RiskTestForNormal riskTest;

	public RiskFileWriter(RiskTestForNormal riskTest) {
		super();
		this.riskTest = riskTest;
	}

	FileOutputStream out;
	OutputStreamWriter sw;
	@Override
	public void run() {
		try {
			out = riskTest.getContext().openFileOutput(RiskTestForNormal.getFileName(riskTest), Context.MODE_PRIVATE);
			sw = new OutputStreamWriter(out, "UTF-8") ;
			sw.write(RiskTestForNormal.getPage(riskTest));
			sw.flush();
			// The writer is flushed and closed before the message is sent so the WebView reads the
			// whole file; on an IOException no message goes out.
			sw.close();
			RiskTestForNormal.getHandler(riskTest).sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				if(sw != null)sw.close();
				if(out!= null)out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
