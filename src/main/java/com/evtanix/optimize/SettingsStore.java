package com.evtanix.optimize;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The function switches of this build, read from function.xml (files/ first, then assets):
 * {@code <function name="is_support_hgt" value="10000"/>}. Most switches are 10000 for on and 0
 * for off; a switch that is not in the file gives the caller's default.
 */
public class SettingsStore {

    private final Context context;
    private final HashMap<String, Integer> values = new HashMap<String, Integer>();

    public SettingsStore(Context context) {
        this.context = context;
    }

    /** Reads the file; a missing or broken file leaves every switch at its default. */
    public void load() {
        InputStream in = AssetStreams.openInput(context, "function.xml");
        if (in == null) {
            Logger.logError("SettingsStore", "function.xml is missing");
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "function".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    if (name != null && value != null) {
                        try {
                            values.put(name, Integer.valueOf(value.trim()));
                        } catch (NumberFormatException e) {
                            Logger.logError("SettingsStore", "not a number: " + name + "=" + value);
                        }
                    }
                }
            }
        } catch (XmlPullParserException e) {
            Logger.logError("SettingsStore", "function.xml: " + e.getMessage());
        } catch (IOException e) {
            Logger.logError("SettingsStore", "function.xml: " + e.getMessage());
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Logger.logError("SettingsStore", "close: " + e.getMessage());
            }
        }
    }

    public int getInt(String key, int defaultValue) {
        Integer value = values.get(key);
        return value != null ? value.intValue() : defaultValue;
    }

    /** Whether trading runs in the web trading page (frame 3200) instead of the native pages. */
    public boolean isWebTransactionEnabled() {
        return getInt("web_transaction", 0) == 10000;
    }
}
