package com.evtanix.optimize;

/** The concept (sector) a concept page is opened for: as a stock (name, code) and its category (e.g. 4081). */
public class ConceptRequest extends StockInfo {
	private int category;

	public ConceptRequest(String name, String code) {
		super(name, code);
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getCategory() {
		return category;
	}
}
