/*
 * Reuses the shared withdrawals container of the same simple name, hence the fully qualified
 * superclass, and differs from it only in returning no title bar struct.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.PageViewState;

public class WithDrawalsContainer extends com.evtanix.android.weituo.component.WithDrawalsContainer {

	public WithDrawalsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WithDrawalsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WithDrawalsContainer(Context context) {
		super(context);
	}
	@Override
	public PageViewState getTitleStruct() {
		return null;
	}
}
