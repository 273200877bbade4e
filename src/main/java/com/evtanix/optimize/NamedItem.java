/*
 * Exposes a private name field through a getter only; the class has no setter.
 */
package com.evtanix.optimize;

public class NamedItem {
	private String name;

	public String getName() {
		return name;
	}
}
