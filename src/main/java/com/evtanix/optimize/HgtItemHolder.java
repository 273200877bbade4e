/*
 * Caches the row views of one HgtListAdapter child, so rebinding avoids repeated findViewById
 * lookups.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.DigitalTextView;

public class HgtItemHolder {
	
	View dividerLine;
	
	View backView;

	DigitalTextView nameView;

	DigitalTextView codeView;

	DigitalTextView priceView;

	DigitalTextView percentView;

	HgtItemHolder() {}

}
