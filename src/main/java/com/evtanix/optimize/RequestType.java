/*
 * Lists three request kinds: Reqtype, Reqctrl and NULL.
 */
package com.evtanix.optimize;

public enum RequestType{
	
	Reqtype, Reqctrl, NULL;
	
}
