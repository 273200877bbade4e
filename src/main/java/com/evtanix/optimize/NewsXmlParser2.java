/*
 * Walks an XML news feed with a pull parser, collecting header fields (columnName, total, pages,
 * currentPage) into a single-value map and per-item fields (seq, title, ctime, source, url,
 * digest, imgurl) into lists that become NewsTable columns. A brokerforbidden element removes the
 * last collected value from every list. Only the one-argument parse does work, and it closes the
 * input stream whatever the outcome; every failure returns null.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsXmlParser2 implements NewsParser {

	@Override
	public DataResult parse(InputStream is) {
		if (is == null)
			return null;

		NewsTable nt = null;
		try {

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			// The first event is START_DOCUMENT, so the lists are created in the loop's first pass
			// before any START_TAG uses them.
			int eventType = parser.getEventType();// 取得事件类型
			Hashtable<String, String> values = null;
			ArrayList<String> seqList = null;
			ArrayList<String> titleList = null;
			ArrayList<String> cTimeList = null;
			ArrayList<String> sourceList = null;
			ArrayList<String> urlList = null;
			ArrayList<String> digestList = null;
			ArrayList<String> imgurlList = null;
			String nodeName;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events; the equals checks below are written
				// constant-first, so a null name just matches nothing.
				nodeName = parser.getName();// 获取节点名
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					values = new Hashtable<String, String>();
					seqList = new ArrayList<String>();
					titleList = new ArrayList<String>();
					cTimeList = new ArrayList<String>();
					sourceList = new ArrayList<String>();
					urlList = new ArrayList<String>();
					digestList = new ArrayList<String>();
					imgurlList = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					if ("columnName".equals(nodeName)) {
						// nextText reads the element's text and leaves the parser on its END_TAG,
						// which the next() at the bottom of the loop then steps past.
						values.put("columnName", parser.nextText());
					} else if ("total".equals(nodeName)) {
						values.put("total", parser.nextText());
					} else if ("pages".equals(nodeName)) {
						values.put("pages", parser.nextText());
					} else if ("currentPage".equals(nodeName)) {
						values.put("currentPage", parser.nextText());

					} else if ("seq".equals(nodeName)) {
						seqList.add(parser.nextText());
					} else if ("title".equals(nodeName)) {
						titleList.add(parser.nextText());
					} else if ("ctime".equals(nodeName)) {
						cTimeList.add(parser.nextText());
					} else if ("source".equals(nodeName)) {
						sourceList.add(parser.nextText());
					} else if ("url".equals(nodeName)) {
						urlList.add(parser.nextText());
					} else if ("digest".equals(nodeName)) {
						digestList.add(parser.nextText());
					} else if ("imgurl".equals(nodeName)) {
						imgurlList.add(parser.nextText());
					} else if ("brokerforbidden".equals(nodeName)) {
						// 经纪介入权限控制
						if (!seqList.isEmpty()) {
							// Drops the newest value from each non-empty list, discarding the item
							// just read. Example: seq a, then b, then brokerforbidden leaves seq
							// [a]; lists that are already empty are left as they are.
							seqList.remove(seqList.size() - 1);
						}
						if (!titleList.isEmpty()) {
							titleList.remove(titleList.size() - 1);
						}
						if (!cTimeList.isEmpty()) {
							cTimeList.remove(cTimeList.size() - 1);
						}
						if (!sourceList.isEmpty()) {
							sourceList.remove(sourceList.size() - 1);
						}
						if (!urlList.isEmpty()) {
							urlList.remove(urlList.size() - 1);
						}
						if (!digestList.isEmpty()) {
							digestList.remove(digestList.size() - 1);
						}
						if (!imgurlList.isEmpty()) {
							imgurlList.remove(imgurlList.size() - 1);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				// 如果xml没有结束，则导航到下一个节点
				eventType = parser.next();
			}

			// Lists fill independently, so a tag missing from an item makes its column shorter
			// than seq, while rowCount follows seq only.
			nt = new NewsTable();
			Hashtable<String, String[]> valueArray = new Hashtable<String, String[]>();// 保存数组值
			String[] seqNames = seqList.toArray(new String[0]);
			String[] titleNames = titleList.toArray(new String[0]);
			String[] cTimeNames = cTimeList.toArray(new String[0]);
			String[] sourceNames = sourceList.toArray(new String[0]);
			String[] urlNames = urlList.toArray(new String[0]);
			String[] digestNames = digestList.toArray(new String[0]);
			String[] imgurlNames = imgurlList.toArray(new String[0]);

			valueArray.put("seq", seqNames);
			valueArray.put("title", titleNames);
			valueArray.put("ctime", cTimeNames);
			valueArray.put("source", sourceNames);
			valueArray.put("url", urlNames);
			valueArray.put("digest", digestNames);
			valueArray.put("imgurl", imgurlNames);

			nt.values = values;
			nt.arrays = valueArray;
			nt.rowCount = seqList.size();
			nt.fieldCount = valueArray.size();

		} catch (XmlPullParserException e) {
			// Malformed XML, read errors and any other exception all give null after logging.
			DebugLog.log("NewsDataZiXunProcessor_stuffNews:XmlPullParserException="
					+ e);
			Logger.logError("AM_NEWS", "NewsDataZiXunProcessor_stuffNews:XmlPullParserException="+e);
			e.printStackTrace();
			return null;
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
				// Closing here covers the normal return and every catch path.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return nt;
	}

	@Override
	public DataResult parse(InputStream is, String logPath, String logFile) {
		// Always null; this parser does nothing in the logging overload.
		return null;
	}

}
