/*
 * Runnable that sets the page's title text from control 36838 of a reply, trimmed. When that value
 * is null or empty, it uses a client property instead.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ResponseTextRunnable implements Runnable {
    final WeituoFirstPage page;
    final CtrlDataReply ctrldata;

    public ResponseTextRunnable(WeituoFirstPage page, CtrlDataReply ctrldata) {
        this.page = page;
        this.ctrldata = ctrldata;
    }

    @Override
    public void run() {
        // Whitespace-only text is not empty, so it passes this check and is trimmed to an empty
        // title.
        String res1 = this.ctrldata.getString(36838);
        if (res1 == null || res1.equals("")) {
            // Fall back to the "qs" property of the client info
            String s_param = new ParamParser(AppContext.getInstance().getContext()).getProperty("qs");
            // If the title bar is null or the property is missing, the title is left unchanged.
            if (WeituoFirstPage.getTitleBar(this.page) != null && s_param != null) {
                WeituoFirstPage.getTitleTextView(this.page).setText(s_param);
                return;
            }
            return;
        }
        WeituoFirstPage.getTitleTextView(this.page).setText(res1.trim());
    }
}
