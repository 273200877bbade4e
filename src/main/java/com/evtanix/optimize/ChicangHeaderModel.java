/*
 * Header-only model with zero rows, whose column ids and names are read from the given
 * WeituoChicangListGuangzhou when it is constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;

public class ChicangHeaderModel extends BaseListModel {
	
	final WeituoChicangListGuangzhou list;

	public ChicangHeaderModel(WeituoChicangListGuangzhou list)
	{
		super(list);
		this.list = list;
		rowCount = 0;
		ids = WeituoChicangListGuangzhou.getColumnIds(list);
		names = WeituoChicangListGuangzhou.getColumnNames(list);
	}

}
