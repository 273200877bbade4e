/*
 * Builds a newline-separated text request from a name=key pair plus numbered control id/value
 * pairs. Values sit in a map from control id to text. Ids can be fixed first with setKeys or
 * setParams, so that setValues and setIntValues fill them by position. count follows the map size
 * and is recomputed in build.
 */
package com.evtanix.optimize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TextParam implements Cloneable {

	protected String paramName = "";
	protected String reqKey = "";
	protected int[] keys;
	public int count = 0;
	private HashMap<Integer, String> params = new HashMap<Integer, String>();
	protected StringBuilder builder = new StringBuilder();

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}
	
	public TextParam() {
		
	}

	public TextParam(String paramName, String reqKey) {
		this.paramName = paramName;
		this.reqKey = reqKey;
	}

	public TextParam putParam(int keyid, String value) {
		if (value != null && !"".equals(value)) {
			this.params.put(keyid, value);
			this.count = params.size();
		}
		return this;
	}

	/**
	 * Replaces all pairs only when both arrays have the same length; otherwise nothing changes.
	 * The ids array is kept by reference as the keys for later setValues calls.
	 */
	public TextParam setParams(int[] controlids, String[] values) {
		if(values != null && values.length == controlids.length) {
			this.params.clear();
			this.keys = controlids;
			int length = this.keys.length;
			for (int i = 0; i < length; i++) {
				this.params.put(this.keys[i], values[i]);
			}
			this.count = params.size();
		}
		return this;
	}
	
	/**
	 * Needs keys set earlier through setKeys or setParams. A null array or a length mismatch
	 * leaves the current values untouched.
	 */
	public TextParam setValues(String[] values) {
		if(values != null && values.length == keys.length) {
			this.params.clear();
			int length = keys.length;
			for (int i = 0; i < length; i++) {
				this.params.put(keys[i], values[i]);
			}
			this.count = params.size();
		}
		return this;
	}
	
	public TextParam setIntValues(int[] values) {
		String[] strs = new String[values.length];
		for(int i = 0; i < values.length; i++) {
			strs[i] = String.valueOf(values[i]);
		}
		return setValues(strs);
	}
	
	/**
	 * Keeps every id but blanks its value, so build still lists each one with an empty value and
	 * count stays the same.
	 */
	public void clearValues() {
		for (Map.Entry<Integer, String> entry : params.entrySet()) {
			entry.setValue("");
		}
	}

	/**
	 * Example: name "cmd", key "q" and map {7:"a"} give
	 * "cmd=q\nctrlcount=1\nctrlid_0=7\nctrlvalue_0=a". trim drops the final newline, and HashMap
	 * iteration order decides the numbering.
	 */
	public String build() {
		builder.setLength(0);
		if (!"".equals(paramName)) {
			builder.append(paramName).append("=")
			.append(reqKey).append("\n");
		}
		appendControls();
		return builder.toString().trim();
	}

	protected void appendControls() {
		this.count = this.params.size();
		if (this.count > 0) {
			builder.append("ctrlcount").append("=").append(this.count).append("\n");
			int i = 0;
			for (Map.Entry<Integer, String> entry : this.params.entrySet()) {
				builder.append("ctrlid_").append(i).append("=")
				.append(entry.getKey()).append("\n");
				builder.append("ctrlvalue_").append(i).append("=")
				.append(entry.getValue()).append("\n");
				i++;
			}
		}
	}
	
	public String toPairString() {
		return paramName + "=" + reqKey;
	}
	

	/**
	 * Only the map is duplicated; the keys array and the builder stay shared with the copy.
	 */
	protected TextParam deepCopy() throws CloneNotSupportedException {
		TextParam newParam = (TextParam)super.clone();
		newParam.params = (HashMap<Integer, String>) this.params.clone();
		return newParam;
	}

	public TextParam setKeys(int[] keys) {
		this.keys = keys;
		return this;
	}

	@Override
	public String toString() {
		return "TextParam [reqKey=" + reqKey
				+ ", keys=" + Arrays.toString(keys) + ", count=" + count
				+ ", params=" + params + "]";
	}
}
