/*
 * Runnable that installs a header model and values on a WeituoChicangListGuangzhou's header view,
 * attaches that header to the list view, and then refreshes the adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;

public class HeaderUpdateTask implements Runnable
{
	final WeituoChicangListGuangzhou list;
	final ChicangHeaderModel model;
	final String[] values;

	public HeaderUpdateTask(WeituoChicangListGuangzhou list,
			ChicangHeaderModel model, String[] values)
	{
		this.list = list;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run()
	{
		list.header.setModel(model);
		list.header.setValues(values, WeituoChicangListGuangzhou.getHeaderIds(list));
		list.listview.setListHeader(list.header);
		// The adapter may not exist yet, in which case only the header is updated.
		if (list.simpleListAdapter != null)
		{
			list.simpleListAdapter.notifyDataSetChanged();
		}
	}

}
