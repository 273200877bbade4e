/*
 * Stores up to six string values for one loan row, each keyed by a fixed numeric id that setValue
 * and getValue map to the same array slot.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class LoanInputStore {

	private String[] values;
final MicroLoanForKY owner;

	public LoanInputStore(MicroLoanForKY owner) {
	this.owner = owner;
		values = null;
		// The array is sized by the owner's field-name count; if that count is below six, the ids
		// mapped to the later slots throw ArrayIndexOutOfBoundsException.
		int len = MicroLoanForKY.getFieldNames(owner).length;
		values = new String[len];
	}

	/**
	 * Ids not listed in the switch are ignored.
	 */
	public void setValue(int id, String value) {
		switch (id) {
			case 2103:
				values[0] = value;
				break;
			case 2102:
				values[1] = value;
				break;
			case 2125:
				values[2] = value;
				break;
			case 2121:
				values[3] = value;
				break;
			case 2718:
				values[4] = value;
				break;
			case 2124:
				values[5] = value;
				break;
			default:
				break;
		}
	}

	public String getValue(int id) {
		// Ids not listed, or listed but never set, return null.
		String result = null;
		switch (id) {
			case 2103:
				result = values[0];
				break;
			case 2102:
				result = values[1];
				break;
			case 2125:
				result = values[2];
				break;
			case 2121:
				result = values[3];
				break;
			case 2718:
				result = values[4];
				break;
			case 2124:
				result = values[5];
				break;
			default:
				break;
		}
		return result;
	}
}
