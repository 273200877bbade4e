/*
 * Turns a JSON news listing into a NewsTable: each object in nlist becomes a row with seq, title,
 * ctime, indextime, source, stocks and a detail url built from seq, while count and every codemap
 * entry go into the single-value map. The constructor picks the url format from resources by
 * request type. The raw body can first be copied to a UTF-8 log file, and the input stream is
 * closed on every path, including early returns and failures, which yield null.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsJsonParser extends AbstractNewsParser  {

	private String detailUrlFormat;
	
	public NewsJsonParser(Context context, int reqType) {
		// Types 2 and 3 pick their own format resources; every other value, including 0 or
		// negatives, falls back to the default one.
		switch (reqType) {
		case 2:
			detailUrlFormat = context.getString(R.string.self_stock_yb_detail);
			break;
		case 3:
			detailUrlFormat = context.getString(R.string.self_stock_gg_detail);
			break;
		default:
			detailUrlFormat = context.getString(R.string.self_stock_xw_detail);
			break;
		}
	}
	
	@Override
	public DataResult parse(InputStream is, String logPath, String logFile) {
		
		if(is == null){
			return null;
		}
		
		NewsTable nt = null;
		
		try {
			
			Hashtable<String, String> values = new Hashtable<String, String>();
			ArrayList<String> seqList = new ArrayList<String>();
			ArrayList<String> titleList = new ArrayList<String>();
			ArrayList<String> cTimeList = new ArrayList<String>();
			ArrayList<String> indextimeList = new ArrayList<String>();
			ArrayList<String> sourceList = new ArrayList<String>();
			ArrayList<String> stocksList = new ArrayList<String>();
			ArrayList<String> urlList = new ArrayList<String>();
			StringBuilder xStrBuilder = new StringBuilder();

			BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			
			// Line-by-line reading drops line breaks and uses the platform default charset; the
			// logging branch decodes as UTF-8 instead.
			if (logPath == null || logFile == null) {
				for (line = bufReader.readLine(); line!=null; line = bufReader.readLine()) {
					xStrBuilder.append(line);
				}
			} else {
				// The directory is created first so the FileOutputStream below can open the file;
				// logPath must end with a separator because the path is plain concatenation.
				File dir = new File(logPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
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
				// Closed in finally so a read or write failure cannot leave the file open.
				out.close();
				}
			}
			
			JSONObject root = new JSONObject(xStrBuilder.toString());

			// optString yields an empty string when count is missing, so the key is always
			// present.
			String count = root.optString("count");
			values.put("count", count);
			String seq = null;
			JSONArray nArray = root.optJSONArray("nlist");
			if (nArray == null) {
				// A missing or non-array nlist returns null; the finally block still closes the
				// stream.
				return null;
			}
			int lenArray = nArray.length();
			for (int i = 0; i < lenArray; i++) {
				JSONObject obj = nArray.optJSONObject(i);
				// Non-object entries are skipped entirely, so every column list grows together and
				// stays aligned.
				if (obj == null) {
					continue;
				}
				seq = obj.optString("seq");
				seqList.add(seq);
				cTimeList.add(obj.optString("ctime"));
				indextimeList.add(obj.optString("indextime"));
				titleList.add(obj.optString("title"));
				sourceList.add(obj.optString("source"));
				stocksList.add(obj.optString("stocks"));
				
				// Missing fields read as empty strings through optString, and seq is the only
				// argument given to the resource format.
				String detailUrl = String.format(detailUrlFormat, seq);
				urlList.add(detailUrl);
				
			}
			
			JSONObject codeobj = root.optJSONObject("codemap");
			if (codeobj != null) {
				Iterator<String> itcodeobj = codeobj.keys();
				while (itcodeobj.hasNext()) {
					String key = itcodeobj.next();
					// codemap entries share the map with count, so a codemap key named count
					// replaces it.
					values.put(key, codeobj.optString(key));
				}
			}

			nt = new NewsTable();
			Hashtable<String, String[]> valueArray = new Hashtable<String, String[]>();//保存数组值
			String[] seqNames = seqList.toArray(new String[0]);
			String[] titleNames = titleList.toArray(new String[0]);
			String[] cTimeNames = cTimeList.toArray(new String[0]);
			String[] indextimeNames = indextimeList.toArray(new String[0]);
			String[] sourceNames = sourceList.toArray(new String[0]);
			String[] stocksNames = stocksList.toArray(new String[0]);
			String[] urlNames = urlList.toArray(new String[0]);

			valueArray.put("seq", seqNames);
			valueArray.put("title", titleNames);
			valueArray.put("ctime", cTimeNames);
			valueArray.put("indextime", indextimeNames);
			valueArray.put("source", sourceNames);
			valueArray.put("stocks", stocksNames);
			valueArray.put("url", urlNames);

			nt.values = values;
			nt.arrays = valueArray;
			nt.rowCount = seqList.size();
			nt.fieldCount = valueArray.size();

		} catch (IOException e) {
			Logger.logError("AM_NEWS", "NewsDataZiXunProcessor_stuffNews:IOException="+e);
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			Logger.logError("AM_NEWS", "NewsDataZiXunProcessor_stuffNews:Exception="+e);
			e.printStackTrace();
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return nt;
	}

	@Override
	public DataResult parse(InputStream is) {
		return parse(is, null, null);
	}

}
