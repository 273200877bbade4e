/*
 * Holds the views of one cell in the nine-cell grid that GuzhiListAdapter builds, so a cell can be
 * filled, reset or hidden without repeated view lookups.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.component.hangqing.GuzhiPage;

/**
 * 估值列表子项
 *
 */
public class GuzhiCellHolder{
	
	final GuzhiPage page;

	LinearLayout column;

	ImageView arrowImage;

	View dividerLine;

	DigitalTextView nameView;

	DigitalTextView priceView;

	DigitalTextView riseView;

	DigitalTextView percentView;

	GuzhiCellHolder(GuzhiPage page)
	{
		this.page = page;
	}
}
