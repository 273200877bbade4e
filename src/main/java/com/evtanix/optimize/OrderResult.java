/*
 * Holds the fields XmlResponseParser.parseOrderResult reads from one reply; strings it never sees
 * stay null.
 */
package com.evtanix.optimize;

public class OrderResult {
	private String title;
	private String buyType;
	private String content;
	private int success;
	private int money;
	final XmlResponseParser owner;

	public OrderResult(XmlResponseParser parser) {
		owner = parser;
		// -1 remains when no success tag with integer text was read, and money keeps 0 in the same
		// way.
		success = -1;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBuyType() {
		return buyType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

}
