package com.evtanix.android.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.HttpAnswer;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recommended apps of the settings page (R.string.recommend_app_url:
 * {"apps":[{"name":..,"desc":..,"url":..}]}), one row each; a tap opens the app's download page.
 */
public class HXRecommendApp extends LinearLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean setData;
    private volatile boolean listening = true;

    public HXRecommendApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether the list has been shown. */
    public boolean isSetData() {
        return setData;
    }

    /** Asks for the list in the background. */
    public void requestData() {
        listening = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpAnswer answer = HttpRequestHelper.request(
                            getResources().getString(R.string.recommend_app_url), null, true);
                    if (answer.code != 200 || answer.contentBytes == null) {
                        return;
                    }
                    final JSONArray apps = new JSONObject(new String(answer.contentBytes, "UTF-8")).getJSONArray("apps");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listening) {
                                show(apps);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.logWarn("HXRecommendApp", "recommended apps: " + e);
                }
            }
        }, "recommend_app").start();
    }

    private void show(JSONArray apps) {
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            if (app == null) {
                continue;
            }
            final String url = app.optString("url", "");
            TextView row = new TextView(getContext());
            row.setText(app.optString("name") + "  " + app.optString("desc"));
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setData = true;
        changeBackage();
    }

    /** The page leaves: a late answer is not shown. */
    public void clearListener() {
        listening = false;
    }

    /** Colours of the theme. */
    public void changeBackage() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            }
        }
    }
}
