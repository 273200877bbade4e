package com.evtanix.optimize;

import android.content.Context;
import android.util.Xml;

import com.evtanix.plat.android.HexinApplication;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a broker's trading host menu from an asset (host.xml: {@code <item name="" pageid=""
 * image=""/>} elements). {@link #getItemLists()} gives three lists, the names, the page ids (as
 * text) and the image names; all empty when the asset is missing, and the host then uses its
 * resource arrays.
 */
public final class HostItemParser {

    private static HostItemParser instance;

    private final List<List<String>> itemLists = new ArrayList<List<String>>();

    private HostItemParser() {
    }

    public static synchronized HostItemParser getInstance() {
        if (instance == null) {
            instance = new HostItemParser();
        }
        return instance;
    }

    /** Reads the asset (again). */
    public void parse(String assetName) {
        itemLists.clear();
        List<String> names = new ArrayList<String>();
        List<String> pageIds = new ArrayList<String>();
        List<String> images = new ArrayList<String>();
        Context context = HexinApplication.getInstance();
        if (context == null) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    names.add(parser.getAttributeValue(null, "name"));
                    pageIds.add(parser.getAttributeValue(null, "pageid"));
                    String image = parser.getAttributeValue(null, "image");
                    images.add(image == null ? "" : image);
                }
            }
        } catch (IOException e) {
            return;
        } catch (XmlPullParserException e) {
            Logger.logError("HostItemParser", assetName + ": " + e.getMessage());
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (!names.isEmpty()) {
            itemLists.add(names);
            itemLists.add(pageIds);
            itemLists.add(images);
        }
    }

    public List<List<String>> getItemLists() {
        return itemLists;
    }
}
