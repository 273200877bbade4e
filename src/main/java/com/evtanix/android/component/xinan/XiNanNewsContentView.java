package com.evtanix.android.component.xinan;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evtanix.optimize.HttpHostSetting;

/**
 * Shows an information article: title, subtitle and body as a page, or a document (PDF) by its
 * address; the text size is one of five steps.
 */
public class XiNanNewsContentView extends WebView {

    /** Text zoom of the size steps 0 (smallest) to 4. */
    static final int[] ZOOMS = {80, 90, 100, 120, 140};

    public XiNanNewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadContent(String title, String subtitle, String content) {
        String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body><h3>" + TextUtils.htmlEncode(title == null ? "" : title) + "</h3><p style=\"color:#999\">"
                + TextUtils.htmlEncode(subtitle == null ? "" : subtitle) + "</p><div>" + (content == null ? "" : content)
                + "</div></body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** A document: shown from its address (fixed addresses follow the h5.host setting). */
    public void loadPDF(String title, String subtitle, String url) {
        loadUrl(HttpHostSetting.apply(url));
    }

    public void changeTextSize(int step) {
        getSettings().setTextZoom(ZOOMS[Math.max(0, Math.min(ZOOMS.length - 1, step))]);
    }
}
