package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;

/**
 * Click handler that asks the list to refresh its data.
 */
public class GuangzhouChicangRefreshClickListener implements View.OnClickListener
{
	final WeituoChicangListGuangzhou list;
	public GuangzhouChicangRefreshClickListener(WeituoChicangListGuangzhou list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View view)
	{
		list.requestRefresh();
	}
}
