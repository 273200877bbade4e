package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * One grid entry: an icon resource, a label, and the target passed to gotoEntry.
 */
public class FirstPageForZsEntryItem {
	public int iconRes;

    public String text;

    public int targetId;
    
    final FirstPageForZs firstPage;
	
	public FirstPageForZsEntryItem(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

}
