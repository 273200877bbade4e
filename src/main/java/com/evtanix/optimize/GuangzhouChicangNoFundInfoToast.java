package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;

/**
 * Runnable that shows the "no fund information" toast using the list's context.
 */
public class GuangzhouChicangNoFundInfoToast implements Runnable
{
	final WeituoChicangListGuangzhou list;
	public GuangzhouChicangNoFundInfoToast(WeituoChicangListGuangzhou list2)
	{
		list = list2;
	}
	@Override
	public void run()
	{
		Toast.makeText(list.getContext(), "没有资金信息",
				Toast.LENGTH_LONG).show();		
	}

}
