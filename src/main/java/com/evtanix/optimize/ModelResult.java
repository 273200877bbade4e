/*
 * Extends the key-value result with one settable ContentModel.
 */
package com.evtanix.optimize;

public class ModelResult extends DataResult {
	private ContentModel model;

	public ContentModel getModel() {
		return model;
	}

	public void setModel(ContentModel model) {
		this.model = model;
	}
}
