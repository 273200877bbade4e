package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The new shares being issued (today_subscribe_stock_url: GB2312 text, one share a line,
 * code|name|price|limit in 10000 shares|subscription date|market), each as key/value items for
 * the new-share issue pages (XinGuFaXing, XinGuInfo). Keys: sgdm (subscription code), stockname,
 * fxjg (issue price), sgsx (limit), sgrq (date), jysc (market).
 */
public final class NewShareFeed {

    /** The keys of the fields of a line, in their order. */
    public static final String[] KEYS = {"sgdm", "stockname", "fxjg", "sgsx", "sgrq", "jysc"};

    private NewShareFeed() {
    }

    /**
     * Fetches the shares (off the UI thread).
     *
     * @throws IOException when the feed can't be fetched
     */
    public static List<List<KeyValueItem>> load(Context context) throws IOException {
        HttpAnswer response = HttpRequestHelper.request(
                context.getResources().getString(R.string.today_subscribe_stock_url), null, true);
        List<List<KeyValueItem>> shares = new ArrayList<List<KeyValueItem>>();
        if (response.contentBytes == null) {
            return shares;
        }
        for (String line : new String(response.contentBytes, "gb2312").split("\n")) {
            String[] fields = line.trim().split("\\|");
            if (fields.length < KEYS.length) {
                continue;
            }
            List<KeyValueItem> share = new ArrayList<KeyValueItem>();
            for (int i = 0; i < KEYS.length; i++) {
                KeyValueItem item = new KeyValueItem();
                item.key = KEYS[i];
                item.value = fields[i];
                share.add(item);
            }
            shares.add(share);
        }
        return shares;
    }

    /** The value of a key among a share's items, or null. */
    public static String valueOf(List<KeyValueItem> share, String key) {
        for (KeyValueItem item : share) {
            if (item.key.equals(key)) {
                return item.value;
            }
        }
        return null;
    }
}
