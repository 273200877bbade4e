package com.evtanix.optimize;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The note under a calendar day: the holiday on that day, from holidayDate.txt (saved from the
 * server's holiday list, else the bundled one). The list holds entries yyyyMMdd or yyyyMMdd:name
 * separated by commas, semicolons or line breaks; a day without a name shows "休".
 */
public class LunarProvider {

    private static final String HOLIDAY_MARK = "休";

    private final HashMap<String, String> holidays = new HashMap<String, String>();

    public LunarProvider(Context context) {
        String text = read(AssetStreams.openInput(context, "holidayDate.txt"));
        if (text == null) {
            return;
        }
        for (String entry : text.split("[,;\\s]+")) {
            entry = entry.trim();
            if (entry.length() < 8) {
                continue;
            }
            int colon = entry.indexOf(':');
            String date = colon > 0 ? entry.substring(0, colon) : entry;
            String name = colon > 0 && colon + 1 < entry.length() ? entry.substring(colon + 1) : HOLIDAY_MARK;
            holidays.put(date, name);
        }
    }

    /**
     * The note of the day (month 1..12; 0 and 13 are the months around the year), or "" when there
     * is none or show is 0.
     */
    public String getLunarText(int year, int month, int day, int show) {
        if (show == 0 || holidays.isEmpty()) {
            return "";
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        String key = String.format(Locale.ROOT, "%04d%02d%02d", date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        String name = holidays.get(key);
        return name == null ? "" : name;
    }

    private static String read(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // read already done or failed
            }
        }
    }
}
