/*
 * Parses XML made of row elements into a NewsTableList that holds one NewsTable per row. A row
 * start tag creates new per-row state. A title goes into the row's values table, and the listname,
 * listtype, url and uptime texts go into parallel lists. A brokerforbidden element removes the
 * last entry from each of those lists. At the row end tag the lists become arrays in a new
 * NewsTable that is added to the result, and the per-row state is set back to null. Errors are
 * printed and return null, and the stream is closed in a finally block.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 列表解析器
 * 
 */
public class RowListParser implements NewsParser {

	/**
	 * Builds one NewsTable per row, holding the row title and parallel listname, listtype,
	 * url and uptime arrays. Returns a NewsTableList, or null on any failure.
	 */
	@Override
	public ParsedData parse(InputStream stream) {
		final InputStream is;
		// A null stream returns before the try block, so the finally block that closes the stream
		// never runs for it.
		if (stream != null) {
			is = stream;
		} else {
			return null;
		}
		NewsTableList mNewsList = null;
		try {
			mNewsList = new NewsTableList();
			Vector<NewsTable> rows = new Vector<NewsTable>();
			String tag = null;
			ArrayList<String> listnames = null;
			ArrayList<String> listtypes = null;
			ArrayList<String> urls = null;
			ArrayList<String> uptimes = null;
			Hashtable<String, String> titleAttrs = null;
			Hashtable<String, String[]> arrayAttrs = null;
			XmlPullParser mXmlPullParser = Xml.newPullParser();
			mXmlPullParser.setInput(is, "UTF-8");
			int eventType = mXmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				tag = mXmlPullParser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Every other field branch uses the state created here, so a title or listname
					// outside a row meets null state, throws NullPointerException, and the generic
					// catch returns null.
					if ("row".equals(tag)) {
						titleAttrs = new Hashtable<String, String>();
						listnames = new ArrayList<String>();
						listtypes = new ArrayList<String>();
						urls = new ArrayList<String>();
						uptimes = new ArrayList<String>();
					} else if ("title".equals(tag)) {
						String title = mXmlPullParser.nextText();
						titleAttrs.put("title", title);
					} else if ("item".equals(tag)) {
						// item只是包裹下面各字段的容器，本身无需处理
					} else if ("listname".equals(tag)) {
						listnames.add(mXmlPullParser.nextText());
					} else if ("listtype".equals(tag)) {
						listtypes.add(mXmlPullParser.nextText());
					} else if ("url".equals(tag)) {
						urls.add(mXmlPullParser.nextText());
					} else if ("uptime".equals(tag)) {
						uptimes.add(mXmlPullParser.nextText());
					} else if ("brokerforbidden".equals(tag)) {
						// For example, listnames [A, B] with urls [a] become [A] and [] after one
						// brokerforbidden.
						if (!listnames.isEmpty())
							listnames.remove(listnames.size() - 1);
						if (!listtypes.isEmpty())
							listtypes.remove(listtypes.size() - 1);
						if (!urls.isEmpty())
							urls.remove(urls.size() - 1);
						if (!uptimes.isEmpty())
							uptimes.remove(uptimes.size() - 1);
					}
					break;
				case XmlPullParser.END_TAG:
					// On END_TAG, getName returns the element name, so tag is non-null when equals
					// is called.
					if (tag.equals("row")) {
						NewsTable response = new NewsTable();
						arrayAttrs = new Hashtable<String, String[]>();
						String[] allListNames = new String[listnames.size()];
						listnames.toArray(allListNames);
						String[] allListTypes = new String[listtypes.size()];
						listtypes.toArray(allListTypes);
						String[] allUrls = new String[urls.size()];
						urls.toArray(allUrls);
						String[] allUptimes = new String[uptimes.size()];
						uptimes.toArray(allUptimes);
						arrayAttrs.put("listname", allListNames);
						arrayAttrs.put("listtype", allListTypes);
						arrayAttrs.put("url", allUrls);
						arrayAttrs.put("uptime", allUptimes);
						// Without a title tag, values is an empty table.
						response.values = titleAttrs;
						response.arrays = arrayAttrs;
						// rowCount follows listnames only. fieldCount is always 4.
						response.rowCount = listnames.size();
						response.fieldCount = arrayAttrs.size();
						rows.add(response);
						// Setting these to null forces the next row tag to allocate new lists; the
						// arrays already stored are separate copies made by toArray, so they keep
						// their contents.
						listnames = null;
						listtypes = null;
						urls = null;
						uptimes = null;
						titleAttrs = null;
					}
					break;
				}
				eventType = mXmlPullParser.next();
			}
			// Rows are attached only after the whole document has been read, so an error partway
			// through loses every row and returns null.
			if (mNewsList != null) {
				mNewsList.rows = rows;
			}
			return mNewsList;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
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
