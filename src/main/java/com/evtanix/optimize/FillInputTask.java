/*
 * Runnable that puts the given text into one EditText, moves focus to a second field and ticks the
 * page's save-account checkbox. It touches views, so it has to run on the UI thread.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class FillInputTask implements Runnable
{
	final WeituoFirstPage page;
	final EditText input;
	final String text;
	final EditText secondInput;
	public FillInputTask(WeituoFirstPage page, EditText input,
			String text, EditText secondInput)
	{
		this.page = page;
		this.input = input;
		this.text = text;
		this.secondInput = secondInput;
	}

	@Override
	public void run()
	{
		input.setText(text);
		secondInput.requestFocus();
		WeituoFirstPage.getSaveAccountCheckBox(page).setChecked(true);
	}

}
