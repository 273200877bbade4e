/*
 * Plain data holder for one first-page entry: an icon resource, a title as text or as a resource
 * id, and body text, tied to its owning page.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.caitong.FirstPageCT;

public class FirstPageItem {
    public int iconResId;
    public String title;
    public int titleResId;
    public String text;
    final FirstPageCT page;

    private FirstPageItem(FirstPageCT page) {
        this.page = page;
    }

    public FirstPageItem(FirstPageCT page, FirstPageRefreshRunnable runnable) {
        this(page);
    }
}
