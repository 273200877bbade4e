/*
 * Parsed form of a message list reply: the messages, the paging counts and a status text.
 * PushMessageLoader reads both messages and pageInfo without a check, so a parser must set both.
 */
package com.evtanix.optimize;

import java.util.ArrayList;

public class PushMessageResponse {

	private String statusText;
	private ArrayList<PushMessageItem> messages;
	private PageInfo pageInfo;
	
	public ArrayList<PushMessageItem> getMessages() {
		return messages;
	}
	public void setMessages(ArrayList<PushMessageItem> messages) {
		this.messages = messages;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
