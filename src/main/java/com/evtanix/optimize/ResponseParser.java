package com.evtanix.optimize;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a small XML reply of the trading server (e.g. {@code <ret code="0" msg="" passwd=".."/>})
 * into a {@link NewsTable}: every attribute becomes an array by its name, one entry per element
 * that carries it, and the text of an element without attributes becomes a value by its tag.
 */
public final class ResponseParser {
	private ResponseParser() {
	}

	/**
	 * @param tag only elements of this name give rows (null: every element with attributes)
	 * @return the table, or null when the XML cannot be read
	 */
	public static ParsedData parse(String tag, InputStream in) {
		Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();
		Hashtable<String, String> values = new Hashtable<String, String>();
		int rows = 0;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String pending = null;
			String pendingText = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.TEXT && pending != null) {
					pendingText = pendingText == null ? parser.getText() : pendingText + parser.getText();
					continue;
				}
				if (event == XmlPullParser.END_TAG && pending != null) {
					if (pendingText != null && pendingText.trim().length() > 0) {
						values.put(pending, pendingText.trim());
					}
					pending = null;
					continue;
				}
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				pending = null;
				pendingText = null;
				if (parser.getAttributeCount() == 0) {
					pending = name;
				} else if (tag == null || tag.equals(name)) {
					rows++;
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						List<String> column = columns.get(parser.getAttributeName(i));
						if (column == null) {
							column = new ArrayList<String>();
							columns.put(parser.getAttributeName(i), column);
						}
						column.add(parser.getAttributeValue(i));
					}
				}
			}
		} catch (Exception e) {
			Logger.logError("ResponseParser", "parse: " + e);
			return null;
		}
		NewsTable table = new NewsTable();
		table.values = values;
		table.arrays = new Hashtable<String, String[]>();
		for (Map.Entry<String, List<String>> column : columns.entrySet()) {
			table.arrays.put(column.getKey(), column.getValue().toArray(new String[0]));
		}
		table.rowCount = rows;
		table.fieldCount = table.arrays.size();
		return table;
	}
}
