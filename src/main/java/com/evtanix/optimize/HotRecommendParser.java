/*
 * Parses a JSON array of recommendation objects into a NewsTable whose five columns (id, title,
 * imageUrl, url, productuseintroduction) hold one entry per array element. Only the three-argument
 * parse does work. With both log arguments, the raw body is also written to a UTF-8 file, and the
 * current time is stored through PreferenceStore under the log file name. Any read, JSON or null
 * failure returns null.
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

public class HotRecommendParser 
		implements NewsParser {

	@Override
	public DataResult parse(InputStream is) {
		// Always null; callers must use the logging overload, passing null log arguments to skip
		// logging.
		return null;
	}

	@Override
	public DataResult parse(InputStream is, String logPath, String logFile) {
		if (is == null) {
			return null;
		}

		NewsTable nt = null;
		FileOutputStream out = null;
		StringBuilder xStrBuilder = new StringBuilder();

		BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		try {
			// Without both log arguments the body is read line by line, dropping line breaks and
			// decoding with the platform default charset.
			if (logPath == null || logFile == null) {
				for (line = bufReader.readLine(); line != null; line = bufReader
						.readLine()) {
					xStrBuilder.append(line);
				}
			} else {
				// The two strings are concatenated directly, so logPath needs its own trailing
				// separator.
				String path = logPath + logFile;
				out = new FileOutputStream(path);
				OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;

				while (-1 != (len = is.read(buffer))) {
					bos.write(buffer, 0, len);
				}

				// The whole body is buffered so the same text can be both logged and parsed.
				String content = new String(bos.toByteArray(), "utf-8");

				xStrBuilder.append(content);
				writer.write(content);
				writer.flush();
				writer.close();

				// The request time is recorded only after the log file is written and closed, so a
				// failed write skips it.
				out.close();
				//记录热点推荐请求时间
				PreferenceStore.putLong(RequestDispatcher.getActivityHost().getActivity(),
						 "_sp_recommend_request_time", 
						 logFile, System.currentTimeMillis());
			}
			Logger.logInfo("StuffHotRecommendStruct",xStrBuilder.toString());
			JSONArray jsonArray = new JSONArray(xStrBuilder.toString());
			JSONObject jsonObject = null;
			nt = new NewsTable();
			// values stays empty; only the column arrays carry data.
			Hashtable<String, String> values = new Hashtable<String, String>();
			ArrayList<String> arrayListID = new ArrayList<String>();
			ArrayList<String> arrayListTitle = new ArrayList<String>();
			ArrayList<String> arrayListImageUrl = new ArrayList<String>();
			ArrayList<String> arrayListUrl = new ArrayList<String>();
			ArrayList<String> arrayListProductuseintroductionUrl = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A null or non-object entry makes getJSONObject throw, caught below as a null result. A
				// missing key among the five makes getString throw, which discards the whole list.
				jsonObject = jsonArray.getJSONObject(i);
				arrayListID.add(jsonObject.getString("id"));
				arrayListTitle.add(jsonObject.getString("title"));
				arrayListImageUrl.add(jsonObject.getString("imageUrl"));
				arrayListUrl.add(jsonObject.getString("url"));
				arrayListProductuseintroductionUrl.add(jsonObject.getString("productuseintroduction"));
			}
			
			Hashtable<String, String[]> valueArray = new Hashtable<String, String[]>();// 保存数组值
			String[] arrayListIDs = arrayListID.toArray(new String[0]);
			String[] arrayListTitles = arrayListTitle.toArray(new String[0]);
			String[] arrayListImageUrls = arrayListImageUrl.toArray(new String[0]);
			String[] arrayListUrls = arrayListUrl.toArray(new String[0]);
			String[] arrayListProductuseintroductionUrls = arrayListProductuseintroductionUrl.toArray(new String[0]);

			valueArray.put("title", arrayListTitles);
			valueArray.put("id", arrayListIDs);
			valueArray.put("imageUrl", arrayListImageUrls);
			valueArray.put("url", arrayListUrls);
			valueArray.put("productuseintroduction", arrayListProductuseintroductionUrls);

			nt.values = values;
			nt.arrays = valueArray;
			// Every column gets one entry per element, so all five arrays share this row count; an
			// empty array gives zero rows.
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
			// The file stream may be open if the failure came after it was created, so it is
			// closed here before returning null.
			if (out != null) {
				try {
					out.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			return null;
		}
		return nt;
		
	}

}
