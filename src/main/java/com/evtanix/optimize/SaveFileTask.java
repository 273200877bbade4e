/*
 * Writes OTCRiskTest's page content as UTF-8 to a private app file under the test's file name,
 * then sends message 1 to the test's handler so RiskTestHandler2 loads that file into the WebView.
 * The message is sent only after the write, flush and close succeed; an IOException skips it.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SaveFileTask implements Runnable {

	final OTCRiskTest test;

	/**
	 * Fields rather than locals so the finally block can close whatever was opened before a
	 * failure.
	 */
	FileOutputStream fileStream;
	OutputStreamWriter writer;

	public SaveFileTask(OTCRiskTest test) {
		this.test = test;
	}

	@Override
	public void run() {
		try {
			// MODE_PRIVATE replaces any earlier file with the same name.
			fileStream = test.getContext().openFileOutput(OTCRiskTest.getFileName(test),
                    Context.MODE_PRIVATE);
			writer = new OutputStreamWriter(fileStream, "UTF-8");
			writer.write(OTCRiskTest.getContent(test));
			writer.flush();
			writer.close();
			// notify the handler that the page file is ready to load
			OTCRiskTest.getHandler(test).sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				if(writer!=null){
					writer.close();
				}
				if(fileStream!=null){
					fileStream.close();
				}
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}
}
