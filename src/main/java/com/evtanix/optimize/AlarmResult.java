/*
 * Holds the fields XmlResponseParser.parseAlarmResult reads from one alarm reply, together with
 * the parser that built it.
 */
package com.evtanix.optimize;

public class AlarmResult {
	private String newId;
	private String message;
	private int success;
	final XmlResponseParser owner;

	public AlarmResult(XmlResponseParser parser) {
		owner = parser;
		// -1 remains when the reply had no success tag holding an integer.
		success = -1;
	}

	public String getNewId() {
		return newId;
	}

	public void setNewId(String newId) {
		this.newId = newId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

}
