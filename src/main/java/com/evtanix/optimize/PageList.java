/*
 * Ordered list of pages for one queue id, with an owning wrapper and a remembered current
 * position. setCurrentIndex ignores positions outside the list, and getPage returns null for them.
 * indexOfPageId scans linearly by page id and returns -1 when the id is absent.
 */
package com.evtanix.optimize;

import java.util.ArrayList;

class PageList {

	private int currentIndex;
	private ArrayList<BasePage> pages;
	final PageWrapper owner;
	int queueId;

	public PageList(PageWrapper owner, int queueId) {
		this.owner = owner;
		// -1 means no page is current, so getCurrentPage throws IndexOutOfBoundsException until a
		// valid setCurrentIndex call.
		currentIndex = -1;

		this.queueId = queueId;
		pages = new ArrayList<BasePage>(3);
	}

	public int getPageCount() {
		return pages.size();
	}

	public ArrayList<BasePage> getPages() {
		return pages;
	}

	public int getQueueId() {
		return queueId;
	}

	public void addPage(BasePage page) {
		pages.add(page);
	}

	public void setCurrentIndex(int index) {
		if (0 <= index && index < pages.size()) {
			currentIndex = index;
		}
	}

	public BasePage getCurrentPage() {
		return pages.get(currentIndex);
	}

	public BasePage getPage(int i) {
		if (0 <= i && i < pages.size()) {
			return pages.get(i);
		}
		return null;
	}

	public int indexOfPageId(int pageId) {
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			BasePage page = pages.get(i);
			if (page.getPageId() == pageId) {
				return i;
			}
		}
		return -1;
	}

}
