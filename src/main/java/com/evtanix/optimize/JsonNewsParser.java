/*
 * Reads a stream as text and turns one JSON object into a ModelResult that wraps a PdfShareData.
 * parse(InputStream) calls readText and then parseJson. It returns null for a null stream, a
 * missing or null title or pdf, or any JSONException. The three-argument parse always returns
 * null.
 */
package com.evtanix.optimize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsParser implements NewsParser {

	@Override
	public ParsedData parse(InputStream stream, String url, String jsonstr) {
		return null;
	}

	@Override
	public ParsedData parse(InputStream stream) {
		String jstr = readText(stream);
		if (jstr != null) {
			ParsedData data = parseJson(jstr);
			if (data != null) {
				return data;
			}
		}
		return null;
	}

	private ParsedData parseJson(String jsonstr) {
		if (jsonstr != null) {
			try {
				JSONObject json = new JSONObject(jsonstr);
				ModelResult mr = new ModelResult();
				PdfShareData model = new PdfShareData();
				// time, date and memory are read with getString, so a missing key throws
				// JSONException and the method returns null; doctype and jiedu are optional.
				model.time = json.getString("time");
				model.date = json.getString("date");
				if (json.isNull("title")) {
					return null;
				} else {
					model.title = json.getString("title");
				}
				if (json.isNull("pdf")) {
					return null;
				} else {
					model.pdf = json.getString("pdf");
				}
				model.docType = json.optString("doctype");
				JSONObject jbj = json.optJSONObject("jiedu");
				if (jbj != null) {
					model.longText = jbj.optString("long");
				}
				model.setMemory(json.getString("memory"));
				mr.setModel(model);
				return mr;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 读取输入流的全部文本（各行直接拼接，不保留换行）。
	 * @return String，输入流为空时返回null
	 */
	private String readText(InputStream inStream) {
		if (inStream == null) {
			Logger.logError("NewsDataTouTiaoImageProcessor",
					"getJSONString:inStream is null");
			return null;
		}
		StringBuilder sb = new StringBuilder();
		String line = "";
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(inStream));
			// An IOException during reading is printed, and the text read up to that point is
			// still returned.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
