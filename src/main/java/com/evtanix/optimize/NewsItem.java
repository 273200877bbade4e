package com.evtanix.optimize;

import com.evtanix.android.component.NewsTouTiao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One headline of a news list: sequence number, title, publish time, source, link and picture,
 * the page it came from and whether the user has read it. Type -1 is a plain news item.
 */
public class NewsItem {

    private static final String[] TIME_FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss"
    };

    private String seq;
    private String title;
    private String ctime;
    private Date date;
    private String source;
    private String url;
    private String imageUrl;
    private String imageFileName;
    private int page;
    private boolean read;
    private int type = -1;
    private int id;

    /**
     * @param owner the headline list the item is shown in, or null
     */
    public NewsItem(NewsTouTiao owner) {
    }

    public static String seqOf(NewsItem item) {
        return item.seq;
    }

    public static String titleOf(NewsItem item) {
        return item.title;
    }

    /**
     * Parses a JSON array of news objects (keys seq, title, ctime, source, url, imgurl). Objects
     * without a title or url are left out; malformed text gives an empty list.
     */
    public static List<NewsItem> parseList(String json) {
        List<NewsItem> list = new ArrayList<NewsItem>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                NewsItem item = new NewsItem(null);
                item.setSeq(obj.optString("seq", obj.optString("id", "")));
                item.setTitle(obj.optString("title", "").trim());
                item.setCtime(obj.optString("ctime", obj.optString("time", null)));
                item.setSource(obj.optString("source", ""));
                item.setUrl(obj.optString("url", ""));
                String img = obj.optString("imgurl", "");
                if (img.length() > 0) {
                    item.setImageUrl(img);
                    item.setImageFileName(img.substring(img.lastIndexOf('/') + 1));
                }
                if (item.title.length() > 0 && item.url.length() > 0) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            Logger.logError("NewsItem", "parseList: " + e.getMessage());
        }
        return list;
    }

    /**
     * Sets the publish time text and the date parsed from it: seconds or milliseconds since
     * 1970, or one of the usual date formats. An unreadable text leaves the date null.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
        this.date = parseDate(ctime);
    }

    private static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.length() == 0) {
            return null;
        }
        boolean digits = true;
        for (int i = 0; i < t.length(); i++) {
            if (!Character.isDigit(t.charAt(i))) {
                digits = false;
                break;
            }
        }
        if (digits && t.length() != 14) {
            long v = Long.parseLong(t);
            return new Date(t.length() <= 10 ? v * 1000L : v);
        }
        for (String f : TIME_FORMATS) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(t);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    public String getCtime() {
        return ctime;
    }

    public Date getDate() {
        return date;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * -1 for news; other values mark pushed messages identified by {@link #getId()}.
     */
    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
