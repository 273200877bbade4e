/*
 * Runnable that refreshes the WithDrawalsHK list and, when the response's URL string is not empty,
 * shows that string without its last character in the page's notice view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

public class RefreshTextTask implements Runnable {
    final WithDrawalsHK withDrawals;
    final MessageResponse data;

    public RefreshTextTask(WithDrawalsHK withDrawals, MessageResponse data) {
        this.withDrawals = withDrawals;
        this.data = data;
    }

    public void run() {
        WithDrawalsHK.getAdapter(withDrawals).notifyDataSetChanged();
        // The non-empty check makes the length at least 1, so the substring end is never negative.
        // For example, "abc;" is shown as "abc".
        if(data.getUrl() != null && !"".equals(data.getUrl())) {
            WithDrawalsHK.getNoticeView(withDrawals).setText(data.getUrl().substring(0, data.getUrl().length() - 1));
        }
    }
}
