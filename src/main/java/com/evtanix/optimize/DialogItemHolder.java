/*
 * Bundles four TextView references with the MicroLoanForKY screen that owns them; the constructor
 * sets only the owner, so the views start as null.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class DialogItemHolder {

	TextView zygs2View;

	TextView zyzqView;

	TextView yhjeView;

	TextView zygsView;
final MicroLoanForKY owner;

	public DialogItemHolder(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}
}
