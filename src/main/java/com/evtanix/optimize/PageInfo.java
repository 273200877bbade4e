/*
 * Paging counts from a reply, total pages and total messages, read by PushMessageLoader.
 */
package com.evtanix.optimize;

public class PageInfo {

	public int pageCount;
	public int totalCount;
	
	public PageInfo() {
		super();
	}
}
