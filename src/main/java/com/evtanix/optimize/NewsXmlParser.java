/*
 * Parses a news XML list into a NewsTable with parallel title, link and source arrays. The pull
 * loop adds the text of each title, ctime, source and url element to its own list. A
 * brokerforbidden element removes the last entry from each list that is not empty. Afterwards each
 * ctime is joined with the source at the same index to form one display string. Errors are logged
 * and printed and return null, and the stream is closed in a finally block.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml解析器
 * 
 */
public class NewsXmlParser implements NewsParser {

	@Override
	public ParsedData parse(InputStream stream) {
		final InputStream is;
		if (stream == null) {
			// A null stream is logged and returns before the try block, so no close is attempted.
			Logger.logError("AM_NEWS",
					"NewsDataHQListProcessor_stuffNews:inStream == null");
			return null;
		} else {
			is = stream;
		}
		try {
			String name = null;
			ArrayList<String> nameList = null;
			ArrayList<String> urlList = null;
			ArrayList<String> ctimelist = null;
			ArrayList<String> sourcelist = null;
			ArrayList<String> sourceStrList = null;
			Hashtable<String, String[]> arrayAttrs = null;
			Hashtable<String, String> attrs = null;
			XmlPullParser mXmlPullParser = Xml.newPullParser();
			mXmlPullParser.setInput(is, "UTF-8");
			int eventType = mXmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				name = mXmlPullParser.getName();
				switch (eventType) {
				// The lists exist only after this first event, and the START_TAG branches rely on
				// them.
				case XmlPullParser.START_DOCUMENT:
					attrs = new Hashtable<String, String>();
					urlList = new ArrayList<String>();
					nameList = new ArrayList<String>();
					ctimelist = new ArrayList<String>();
					sourcelist = new ArrayList<String>();
					sourceStrList = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					if ("title".equals(name)) {
						nameList.add(mXmlPullParser.nextText());
					} else if ("ctime".equals(name)) {
						ctimelist.add(mXmlPullParser.nextText());
					} else if ("source".equals(name)) {
						sourcelist.add(mXmlPullParser.nextText());
					} else if ("url".equals(name)) {
						urlList.add(mXmlPullParser.nextText());
					} else if ("brokerforbidden".equals(name)) {
						// For example, titles [A, B] with urls [a] become [A] and [] after one
						// brokerforbidden.
						if (!nameList.isEmpty())
							nameList.remove(nameList.size() - 1);
						if (!ctimelist.isEmpty())
							ctimelist.remove(ctimelist.size() - 1);
						if (!sourcelist.isEmpty())
							sourcelist.remove(sourcelist.size() - 1);
						if (!urlList.isEmpty())
							urlList.remove(urlList.size() - 1);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = mXmlPullParser.next();
			}
			NewsTable response = new NewsTable();
			// The loop count comes from the sources but reads ctimelist at the same index, so
			// fewer ctimes than sources throws IndexOutOfBoundsException, which the generic catch
			// turns into null. For example, ctime "09:30" with source "X" gives "09:30 来源:X".
			int n = sourcelist.size();
			for (int i = 0; i < n; i++) {
				String ctime = ctimelist.get(i);
				String sss = ctime + " 来源:" + sourcelist.get(i);
				sourceStrList.add(sss);
			}
			arrayAttrs = new Hashtable<String, String[]>();
			String[] links = new String[urlList.size()];
			// toArray fills the presized array and returns it, so the reassignment keeps the same
			// array.
			links = urlList.toArray(links);
			String[] titles = new String[nameList.size()];
			titles = nameList.toArray(titles);
			String[] sources = new String[sourceStrList.size()];
			sources = sourceStrList.toArray(sources);
			// url texts are stored under "link". rowCount is the number of titles. fieldCount is
			// always 3.
			arrayAttrs.put("title", titles);
			arrayAttrs.put("link", links);
			arrayAttrs.put("source", sources);
			response.values = attrs;
			response.arrays = arrayAttrs;
			response.rowCount = nameList.size();
			response.fieldCount = arrayAttrs.size();
			return response;
		} catch (XmlPullParserException e) {
			// XML errors are written to both DebugLog and Logger.
			DebugLog.log("NewsDataHQListProcessor_stuffNews:XmlPullParserException=" + e);
			Logger.logError("AM_NEWS",
					"NewsDataHQListProcessor_stuffNews:XmlPullParserException="
							+ e);
			e.printStackTrace();
		} catch (IOException e) {
			Logger.logError("AM_NEWS",
					"NewsDataHQListProcessor_stuffNews:IOException=" + e);
			e.printStackTrace();
		} catch (Exception e) {
			Logger.logError("AM_NEWS",
					"NewsDataHQListProcessor_stuffNews:Exception=" + e);
			e.printStackTrace();
		} finally {
			// Runs after the return or any caught exception; a failure to close is only printed.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	public ParsedData parse(InputStream stream, String url, String jsonstr) {
		return null;
	}
}
