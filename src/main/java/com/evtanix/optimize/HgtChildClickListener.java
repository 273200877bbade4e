/*
 * Handles a tap on a row of the HGTPage list. It stores the group's full parallel name and code
 * lists, with the tapped index, through RequestDispatcher.setCurrentSettings. It then submits a
 * 2327 request for the tapped row with marketId "31" and returns true to mark the click as
 * handled.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.component.hangqing.HGTPage;

public class HgtChildClickListener implements ExpandableListView.OnChildClickListener{
	
	final HGTPage page;

	public HgtChildClickListener(HGTPage aPage)
	{
		page = aPage;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)
	{
		// The group is non-null whenever HgtListAdapter has shown a child for it, since that
		// adapter reports no children for a null group.
		QuoteData qd = page.groupData[groupPosition];
		String name = qd.getValue(childPosition,55);
		String code = qd.getValue(childPosition,4);
		
		StockListRequest slr = new StockListRequest();
		StringList sl1 = new StringList();
		StringList sl2 = new StringList();
		for (int i = 0; i < qd.rowCount; i++)
		{
			sl1.add(qd.getValue(i, 55));
			sl2.add(qd.getValue(i,4));
		}
		slr.setIndex(childPosition);
		slr.setNames(sl1);
		slr.setCodes(sl2);
		RequestDispatcher.setCurrentSettings(slr);
		
		RequestPacket reqPk = new RequestPacket(1,2327);
		StockInfo info = new StockInfo(name, code);
		info.marketId = "31";
		RuntimeParam req = new RuntimeParam(1, info);
		req.prepare();
		reqPk.setParam(req);
		RequestDispatcher.submitTask(reqPk);
		
		return true;
	}

}
