/*
 * A plain holder of five strings for an automatic order. Each setter stores its argument
 * unchanged, and nothing is parsed or checked; amount, direction and name have getters.
 */
package com.evtanix.optimize;

public class AutoOrderFields {
	private String amount;
	private String code;
	private String price;
	private String direction;
	private String name;
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String a) {
		this.amount = a;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
