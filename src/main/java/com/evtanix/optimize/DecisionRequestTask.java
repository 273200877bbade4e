package com.evtanix.optimize;

import com.evtanix.android.component.v14.PageDecision;

/**
 * Loads the decision code list: today's cached copy, else the list address (R.string.jc_request_url);
 * a failed request falls back to any cached copy.
 */
public class DecisionRequestTask implements Runnable {

    private final PageDecision page;
    private final String url;

    public DecisionRequestTask(PageDecision page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public void run() {
        String cached = PageDecision.getTodaysCache(page, false);
        if (cached != null) {
            PageDecision.onDataArrived(page, cached, false);
            return;
        }
        try {
            HttpAnswer answer = HttpRequestHelper.request(url, null, true);
            if (answer.code == 200 && answer.contentBytes != null) {
                PageDecision.onDataArrived(page, new String(answer.contentBytes, "utf-8"), true);
                return;
            }
        } catch (Exception e) {
            Logger.logWarn("PageDecision", url + ": " + e);
        }
        cached = PageDecision.getTodaysCache(page, true);
        if (cached != null) {
            PageDecision.onDataArrived(page, cached, false);
        }
    }
}
