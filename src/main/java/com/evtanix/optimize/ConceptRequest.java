package com.evtanix.optimize;

/** The concept (sector) a concept page is opened for: name, code and category (e.g. 4081). */
public class ConceptRequest {
	private final String name;
	private final String code;
	private int category;

	public ConceptRequest(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public void setCategory(int category) {
		this.category = category;
	}



}
