/*
 * Parses a JSON array of recommendation objects into a NewsTable with id, title, imageUrl and url
 * columns, one entry per element. Only the three-argument parse does work, and the body can be
 * copied to a UTF-8 log file before parsing. Null, JSON and read failures all return null.
 */
package com.evtanix.optimize;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListParser 
		implements NewsParser {

	@Override
	public DataResult parse(InputStream is) {
		// Always null; pass null log arguments to the other overload to parse without logging.
		return null;
	}

	@Override
	public DataResult parse(InputStream is, String logPath, String logFile) {
		if (is == null) {
			return null;
		}

		NewsTable nt = null;
		StringBuilder xStrBuilder = new StringBuilder();

		BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		try {
			// Without both log arguments, lines are joined with their breaks dropped and decoded
			// in the platform default charset.
			if (logPath == null || logFile == null) {
				for (line = bufReader.readLine(); line != null; line = bufReader
						.readLine()) {
					xStrBuilder.append(line);
				}
			} else {
				// Plain concatenation, so logPath needs a trailing separator.
				String path = logPath + logFile;
				FileOutputStream out = new FileOutputStream(path);
				try {
				OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;

				while (-1 != (len = is.read(buffer))) {
					bos.write(buffer, 0, len);
				}

				String content = new String(bos.toByteArray(), "utf-8");

				xStrBuilder.append(content);
				writer.write(content);
				writer.flush();
				writer.close();

				} finally {
				// Runs even if reading or writing fails, so the file handle is released before the
				// IOException reaches the catch.
				out.close();
				}
			}
			Logger.logInfo("StuffIHXRecommendStruct",xStrBuilder.toString());
			JSONArray jsonArray = new JSONArray(xStrBuilder.toString());
			JSONObject jsonObject = null;
			nt = new NewsTable();
			// values stays empty; only the column arrays carry data.
			Hashtable<String, String> values = new Hashtable<String, String>();
			ArrayList<String> arrayListID = new ArrayList<String>();
			ArrayList<String> arrayListTitle = new ArrayList<String>();
			ArrayList<String> arrayListImageUrl = new ArrayList<String>();
			ArrayList<String> arrayListUrl = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A null entry makes the cast give null and getString throw NullPointerException,
				// which is caught as a null result; a missing key throws JSONException and drops
				// the whole list.
				jsonObject = (JSONObject) jsonArray.opt(i);
				arrayListID.add(jsonObject.getString("id"));
				arrayListTitle.add(jsonObject.getString("title"));
				arrayListImageUrl.add(jsonObject.getString("imageUrl"));
				arrayListUrl.add(jsonObject.getString("url"));
			}
			
			Hashtable<String, String[]> valueArray = new Hashtable<String, String[]>();// 保存数组值
			String[] arrayListIDs = arrayListID.toArray(new String[0]);
			String[] arrayListTitles = arrayListTitle.toArray(new String[0]);
			String[] arrayListImageUrls = arrayListImageUrl.toArray(new String[0]);
			String[] arrayListUrls = arrayListUrl.toArray(new String[0]);

			valueArray.put("title", arrayListTitles);
			valueArray.put("id", arrayListIDs);
			valueArray.put("imageUrl", arrayListImageUrls);
			valueArray.put("url", arrayListUrls);

			nt.values = values;
			nt.arrays = valueArray;
			// All four columns grow once per element, so they share this count; an empty array
			// yields zero rows.
			nt.rowCount = arrayListTitle.size();
			nt.fieldCount = valueArray.size();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return nt;
		
	}
}
