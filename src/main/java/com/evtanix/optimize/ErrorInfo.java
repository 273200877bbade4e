/*
 * Pairs an integer error code with a message text.
 */
package com.evtanix.optimize;

public class ErrorInfo {
	public int code;
	public String message;
	public ErrorInfo(int code, String message){
		this.code=code;
		this.message=message;
	}
}
