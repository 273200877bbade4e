/*
 * Reads a whole response into a string, expects exactly two #-separated key=value pairs, and
 * returns a one-row NewsTable with a cmd and a num column; any other shape yields null.
 */
package com.evtanix.optimize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 针对返回格式cmd=cmdvalue#num=numvalue格式
 */
public class CmdNumParser implements NewsParser {

	@Override
	public DataResult parse(InputStream is) {
		if (is == null) {
			return null;
		}
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;

			while (-1 != (len = is.read(buffer))) {
				bos.write(buffer, 0, len);
			}

			// Decodes with the platform default charset.
			String content = new String(bos.toByteArray());
			// 解析返回的cmd和num
			String cmd = null;
			String num = null;
			if (content != null) {
				// Example: "cmd=a#num=5" splits into two parts giving cmd "a" and num "5"; a third
				// #-part fails the length check and the result is null.
				String[] parts = content.split("#");
				if (parts != null && parts.length == 2) {
					for (int i = 0; i < parts.length; i++) {
						// Text after a second '=' is dropped, since only p[1] is kept.
						String[] p = parts[i].split("=");
						if (p.length < 2) {
							continue;
						}
						if ("cmd".equals(p[0])) {
							cmd = p[1];
						} else if ("num".equals(p[0])) {
							num = p[1];
						}
					}
				}
			}

			// 填充到NewsTable
			if (cmd != null && num != null) {
				NewsTable nt = new NewsTable();
				Hashtable<String, String[]> arrays = new Hashtable<String, String[]>();
				String[] cmds = { cmd };
				String[] nums = { num };
				arrays.put("cmd", cmds);
				arrays.put("num", nums);

				nt.arrays = arrays;
				nt.rowCount = 1;
				nt.fieldCount = arrays.size();

				return nt;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public DataResult parse(InputStream is, String logPath, String logFile) {
		return null;
	}
}
