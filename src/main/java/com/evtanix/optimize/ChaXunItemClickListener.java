/*
 * Turns a tap on the WeituoChaXun menu into a page request by building a RequestPacket for the
 * item's pageId and submitting it through RequestDispatcher.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.WeituoChaXun;

public class ChaXunItemClickListener implements AdapterView.OnItemClickListener
{
	final WeituoChaXun chaXun;
	public ChaXunItemClickListener(WeituoChaXun chaXun)
	{
		this.chaXun = chaXun;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Every clicked item must be a ListMenuItemModel. Its pageId picks the page to open.
		int pageId = ((ListMenuItemModel) chaXun.adapter.getItem(position)).pageId;
		RequestPacket packet = new RequestPacket(0, pageId);
		// For 3006, 3008 and 3074 the packet is sent to page 3005 instead, carrying the tapped id
		// in RuntimeParam(5, id). For example, tapping 3074 opens 3005 with 3074 as its parameter.
		if (pageId == 3006 || pageId == 3008 || pageId == 3074)
		{
			RuntimeParam rp = new RuntimeParam(5, Integer.valueOf(pageId));
			packet.setParam(rp);
			packet.setPageId(3005);
		}
		else if (pageId == 3056)
		{
			RuntimeParam rp = new RuntimeParam(5, Integer.valueOf(pageId));
			packet.setParam(rp);
			packet.setPageId(3063);
		}
		RequestDispatcher.submitTask(packet);
	}

}
