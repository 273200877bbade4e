/*
 * Reads an XML broker list into a NewsTable holding parallel name, today and url arrays.
 * parse(InputStream) walks the pull-parser events and adds the text of each name, today and url
 * element to its own list. A brokerforbidden element removes the last entry from each list that is
 * not empty. When the document ends, the lists are copied into arrays stored under those three
 * keys. The stream is closed in a finally block, a parse failure is printed and returns null, and
 * the three-argument parse always returns null.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BrokerListParser implements NewsParser {

	@Override
	public ParsedData parse(InputStream stream) {
		final InputStream is;
		// A null stream returns before the try block, so the finally block that closes the stream
		// never runs for it.
		if (stream == null) {
			return null;
		} else {
			is = stream;
		}
		try {
			String name = null;
			ArrayList<String> nameList = null;
			ArrayList<String> todayList = null;
			ArrayList<String> urlList = null;
			Hashtable<String, String[]> arrayAttrs = null;
			Hashtable<String, String> attrs = null;
			XmlPullParser mXmlPullParser = Xml.newPullParser();
			mXmlPullParser.setInput(is, "UTF-8");
			int eventType = mXmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				name = mXmlPullParser.getName();
				switch (eventType) {
				// The lists are created only on START_DOCUMENT, which the pull parser reports
				// first, and every later START_TAG branch depends on them being non-null.
				case XmlPullParser.START_DOCUMENT:
					attrs = new Hashtable<String, String>();
					nameList = new ArrayList<String>();
					todayList = new ArrayList<String>();
					urlList = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					if ("name".equals(name)) {
						nameList.add(mXmlPullParser.nextText());
					} else if ("today".equals(name)) {
						todayList.add(mXmlPullParser.nextText());
					} else if ("url".equals(name)) {
						urlList.add(mXmlPullParser.nextText());
					} else if ("brokerforbidden".equals(name)) {
						// Each list loses its own last entry; for example, names [A, B] with urls
						// [a] become [A] and [] after one brokerforbidden.
						if (!nameList.isEmpty())
							nameList.remove(nameList.size() - 1);
						if (!todayList.isEmpty())
							todayList.remove(todayList.size() - 1);
						if (!urlList.isEmpty())
							urlList.remove(urlList.size() - 1);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = mXmlPullParser.next();
			}
			// No branch writes to attrs, so values is always an empty table.
			NewsTable response = new NewsTable();
			arrayAttrs = new Hashtable<String, String[]>();
			String[] allnames = new String[nameList.size()];
			nameList.toArray(allnames);
			String[] todays = new String[todayList.size()];
			todayList.toArray(todays);
			String[] urls = new String[urlList.size()];
			urlList.toArray(urls);
			arrayAttrs.put("name", allnames);
			arrayAttrs.put("today", todays);
			arrayAttrs.put("url", urls);
			response.values = attrs;
			response.arrays = arrayAttrs;
			// count is the number of names, which may differ from the number of todays or urls.
			// fieldCount is always 3.
			response.rowCount = nameList.size();
			response.fieldCount = arrayAttrs.size();
			return response;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after a return or any caught exception; a failure to close is only printed.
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
