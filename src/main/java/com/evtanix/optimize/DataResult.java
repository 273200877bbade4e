/*
 * Base result holding string key-value pairs, which subclasses fill through putValue.
 */
package com.evtanix.optimize;

import java.util.Hashtable;

public class DataResult implements ParsedData {
	protected Hashtable<String, String> values = new Hashtable<String, String>();
	
	protected DataResult() {}
	
	public String getString(String key) {
		if(values != null && values.size() > 0){
			Object obj = values.get(key);
			if(obj instanceof String){
				return (String)obj;
			}
		}
		return null;
	}
	
	public Hashtable<String, String> getValues() {
		return values;
	}
	
	/**
	 * Null keys or values are skipped because Hashtable rejects them with a NullPointerException.
	 */
	protected void putValue(String key, String value){
		if (key != null && value != null) {
			values.put(key, value);
		}
	}
}
