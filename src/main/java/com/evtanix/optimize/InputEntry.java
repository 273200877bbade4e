/*
 * Pairs an EditText with the id that InputFieldManager hands to the keyboard popup. It also holds
 * an enabled flag, false by default, which the done action reads.
 */
package com.evtanix.optimize;

import android.widget.EditText;

public class InputEntry {
	private EditText editText;
	private int id;
	private boolean enabled = false;
	
	public InputEntry(EditText edit, int id) {
		editText = edit;
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public EditText getEditText() {
		return editText;
	}
}
