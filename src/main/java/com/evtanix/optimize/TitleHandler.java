package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.hangqing.HangQingHGTTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the data of the HGT header on the main thread: what 1 the quota value, what 2 the
 * trading-day JSON, what 3 the formatted update time.
 */
public class TitleHandler extends Handler {

    private final HangQingHGTTitle title;

    public TitleHandler(HangQingHGTTitle title) {
        this.title = title;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        String text = msg.obj.toString();
        switch (msg.what) {
        case 1:
            HangQingHGTTitle.getErduValueView(title).setText(text);
            break;
        case 2:
            String jyr = null;
            try {
                jyr = new JSONObject(text).optString("jyr", null);
            } catch (JSONException e) {
                Logger.logError("TitleHandler", "bad trading-day data " + text);
            }
            HangQingHGTTitle.getTradeDayView(title).setText(HangQingHGTTitle.formatTradeDay(title, jyr));
            break;
        case 3:
            HangQingHGTTitle.getUpdateTimeView(title).setText(text);
            break;
        default:
            break;
        }
    }
}
