package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Shows the agreements of the reserve-modify mode: the names (3887) and addresses (3888) of the
 * account reply become the page's "name,url;..." list and its agreement links.
 */
public class OpenStopModifyInfoTask implements Runnable {

    final SxzlXinanOpenAndStop page;
    final String[] names;
    final String[] urls;

    public OpenStopModifyInfoTask(SxzlXinanOpenAndStop page, String[] names, String[] urls) {
        this.page = page;
        this.names = names;
        this.urls = urls;
    }

    @Override
    public void run() {
        if (names == null || names.length == 0) {
            return;
        }
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                list.append(';');
            }
            list.append(names[i]).append(',').append(urls != null && i < urls.length && urls[i] != null ? urls[i] : "");
        }
        page.parseAgreementUrl(list.toString());
        page.createTextViewDynamic();
    }
}
