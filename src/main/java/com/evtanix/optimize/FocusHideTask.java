/*
 * Runnable that focuses the given password field, then hides the page's save-account checkbox
 * while still setting it checked, so the hidden box keeps a checked state.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class FocusHideTask implements Runnable
{
	final WeituoFirstPage page;
	final EditText input;
	public FocusHideTask(WeituoFirstPage page, EditText passwordEditText)
	{
		this.page = page;
		this.input = passwordEditText;
	}

	@Override
	public void run()
	{
		input.requestFocus();
		WeituoFirstPage.getSaveAccountCheckBox(page).setVisibility(View.GONE);
		WeituoFirstPage.getSaveAccountCheckBox(page).setChecked(true);
	}

}
