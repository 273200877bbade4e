/*
 * Saves the verification's HTML content as a UTF-8 private file, then signals the verification's
 * handler with what 1 so that it loads the file.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class VerificationFileWriter implements Runnable {

	final MicroLoanVerification verification;

	FileOutputStream outputStream;

	OutputStreamWriter writer;

	public VerificationFileWriter(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	@Override
	public void run() {
		try {
			// MODE_PRIVATE replaces any earlier file of the same name, and openFileOutput writes
			// under getFilesDir, the directory that VerificationHandler builds its file URL from.
			outputStream = verification.getContext().openFileOutput(MicroLoanVerification.getHtmlFileName(verification), Context.MODE_PRIVATE);
			writer = new OutputStreamWriter(outputStream, "UTF-8");
			writer.write(MicroLoanVerification.getHtmlContent(verification));
			writer.flush();
			writer.close();
			// Reached only when every write succeeded; on an IOException no load message is sent.
			MicroLoanVerification.getHandler(verification).sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null)
					writer.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
