/*
 * Runnable that focuses the given field and unticks the page's save-account checkbox, the opposite
 * of FocusHideTask, which leaves it checked.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class FocusUncheckTask implements Runnable
{
	final WeituoFirstPage page;
	final EditText input;
	public FocusUncheckTask(WeituoFirstPage page, EditText input)
	{
		this.page = page;
		this.input = input;
	}

	@Override
	public void run()
	{
		input.requestFocus();
		WeituoFirstPage.getSaveAccountCheckBox(page).setChecked(false);
	}

}
