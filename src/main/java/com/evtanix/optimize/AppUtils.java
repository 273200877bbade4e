/*
 * Static helpers shared by the updater and payment code: reading a stream to text, changing a
 * file's mode through a shell chmod, showing a progress dialog, and turning delimited key=value
 * text into JSON.
 */
package com.evtanix.optimize;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class AppUtils {
	
	/**
	 * Joins all lines without their line breaks, using the platform default charset. The stream is
	 * closed in every case, and a read error returns whatever was read so far.
	 */
	public static String readStream(InputStream is) {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder builder = new StringBuilder();
		String line;
		try {
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	public static void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(command);
			// waitFor blocks until chmod ends. An interrupt restores the thread's interrupted flag
			// instead of discarding it.
			process.waitFor();
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		
	}
	
	public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message, 
			boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(new NoopCancelListener());
		dialog.show();
		return dialog;
	}
	
	public static JSONObject parseToJson(String str, String delimiter) {
		JSONObject jsonObj = new JSONObject();
		try {
			// The delimiter is a regular expression. For example, "a=1&b=x=y" with "&" gives
			// {a:"1", b:"x=y"}, because only the first '=' splits a part; parts with no '=' are
			// skipped.
			String[] params = str.split(delimiter);
			for(int i = 0; i < params.length; i++) {
				if (params[i].indexOf('=') < 0) {
					continue;
				}
				String spKey = params[i].substring(0, params[i].indexOf('='));
				String spValue = params[i].substring(spKey.length() + 1);
				jsonObj.put(spKey, spValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
